/*
 * Lists TounamentNowCity entries in a popup, showing each entry's province and sum in one row. The
 * list is kept by reference and can be swapped with setAl_data.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.TounamentNowCity;

import java.util.ArrayList;

public class ListviewCityPOPAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<TounamentNowCity> al_data;

	public ListviewCityPOPAdapter(Context context,
			ArrayList<TounamentNowCity> al_data) {
		this.al_data = al_data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// al_data must not be null; the row count follows its current size.
		return al_data.size();
	}

	@Override
	public TounamentNowCity getItem(int position) {
		return al_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.listview_city_pop_item, null);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}
		// Views are looked up fresh from convertView on every call, so a recycled row is rebound
		// correctly whatever its tag holds.
		ViewHolder holder = new ViewHolder();
		holder.tv_city = (TextView) convertView
				.findViewById(R.id.textView_pop_location);
		holder.tv_num = (TextView) convertView
				.findViewById(R.id.textView_pop_sum);
		holder.tv_city.setText(al_data.get(position).getProvince());
		holder.tv_num.setText(al_data.get(position).getSum());
		return convertView;
	}

	public ArrayList<TounamentNowCity> getAl_data() {
		return al_data;
	}

	/**
	 * Replacing the list does not notify the adapter; the caller has to call notifyDataSetChanged
	 * so the list redraws.
	 */
	public void setAl_data(ArrayList<TounamentNowCity> al_data) {
		this.al_data = al_data;
	}

	private class ViewHolder {
		TextView tv_city;
		TextView tv_num;
	}
}
