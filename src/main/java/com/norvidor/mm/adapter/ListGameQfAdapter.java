/*
 * Renders each QiuFang as a single-line row containing its title, reusing recycled rows through a
 * ViewHolder stored in the view's tag.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.QiuFang;

import java.util.List;

public class ListGameQfAdapter extends MyBaseAdapter<QiuFang> {

	public ListGameQfAdapter(Context context, List<QiuFang> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_game_qf_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.txtQfName = (TextView) findViewByIdX(convertView,
					R.id.txtQfName);
			// Keeping the holder in the tag means a recycled row only needs its text rebound, not
			// its view looked up again.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		QiuFang entity = getItem(position);
		// The title is reset on every bind, so a recycled row never keeps the previous item's
		// name.
		viewHolder.txtQfName.setText(entity.getTitle());

		return convertView;
	}

	private class ViewHolder {
		private TextView txtQfName;
	}

}
