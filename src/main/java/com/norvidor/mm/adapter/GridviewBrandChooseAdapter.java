/*
 * Supplies a list of QiuGanBrand items to a grid and renders each title in the
 * gridview_estimate_choose_item layout, which the other choice grids also use. Recycled rows come
 * back through convertView, and a new row is inflated only when there is none. setAl_data swaps
 * the backing list, and the grid shows the new list only after the adapter is told its data
 * changed.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.QiuGanBrand;

import java.util.ArrayList;

public class GridviewBrandChooseAdapter extends BaseAdapter {

	/**
	 * Must be non-null, because getCount calls size on it directly.
	 */
	private ArrayList<QiuGanBrand> al_data;
	private LayoutInflater inflater;
	private Context context;

	public GridviewBrandChooseAdapter(Context context,
			ArrayList<QiuGanBrand> al_data) {
		this.al_data = al_data;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return al_data.size();
	}

	@Override
	public Object getItem(int position) {
		return al_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = inflater.inflate(
					R.layout.gridview_estimate_choose_item, null);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The holder lasts only for this call, so the title view is looked up again on every bind.
		viewHolder = new ViewHolder();
		viewHolder.tv_title = (TextView) convertView
				.findViewById(R.id.textView_estimate_choose_item);
		// Writing the title here replaces whatever text the recycled row showed before.
		viewHolder.tv_title.setText(al_data.get(position).getTitle());
		return convertView;
	}

	private class ViewHolder {
		TextView tv_title;
	}

	public ArrayList<QiuGanBrand> getAl_data() {
		return al_data;
	}

	/**
	 * Only the reference is replaced; notifyDataSetChanged must follow before the grid redraws.
	 */
	public void setAl_data(ArrayList<QiuGanBrand> al_data) {
		this.al_data = al_data;
	}

}
