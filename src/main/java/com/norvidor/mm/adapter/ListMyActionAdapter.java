/*
 * Adapter for MyAction rows that inflates list_my_action_item and caches its time, title and
 * content TextViews in a ViewHolder kept as the view's tag.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.MyAction;

import java.util.List;

public class ListMyActionAdapter extends MyBaseAdapter<MyAction> {

	public ListMyActionAdapter(Context context, List<MyAction> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_my_action_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.txtTime = (TextView) findViewByIdX(convertView,
					R.id.txtTime);
			viewHolder.txtTitle = (TextView) findViewByIdX(convertView,
					R.id.txtTitle);
			viewHolder.txtContent = (TextView) findViewByIdX(convertView,
					R.id.txtContent);
			// Recycled rows get their holder back from the tag instead of repeating the three
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	/**
	 * Holds the three views found when a row is first inflated, so they can be reached from a
	 * recycled row through its tag.
	 */
	private class ViewHolder {
		private TextView txtTime;
		private TextView txtTitle;
		private TextView txtContent;
	}

}
