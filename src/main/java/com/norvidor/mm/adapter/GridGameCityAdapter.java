/*
 * Shows Province entries as grid cells holding the province name and its sum value, read straight
 * from the held list. getCount and getItem index al_data directly, so the list must be non-null.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.Province;

import java.util.List;

public class GridGameCityAdapter extends BaseAdapter {
	private List<Province> al_data;
	private Context context;
	private LayoutInflater inflater;

	public GridGameCityAdapter(Context context, List<Province> al_data) {
		this.al_data = al_data;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return al_data.size();
	}

	@Override
	public Province getItem(int position) {
		return al_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_city_pop_item, null);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder = new ViewHolder();
		// Both TextViews are looked up on each bind, not cached between calls.
		viewHolder.tv_city = (TextView) convertView.findViewById(R.id.textView_pop_location);
		viewHolder.tv_num = (TextView) convertView.findViewById(R.id.textView_pop_sum);
		viewHolder.tv_city.setText(al_data.get(position).getProvince());
		viewHolder.tv_num.setText(al_data.get(position).getSum());
		return convertView;
	}

	private class ViewHolder {
		TextView tv_city;
		TextView tv_num;
	}

	public List<Province> getAl_data() {
		return al_data;
	}

	/**
	 * Replaces only the list reference; the grid shows the new list after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setAl_data(List<Province> al_data) {
		this.al_data = al_data;
	}

}
