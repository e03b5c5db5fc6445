/*
 * Shows TounamentInternational entries as rows with the title, the start time split into day,
 * month and weekday, the city, the province and a hit count. Each getView looks up its views again
 * on the inflated or recycled row and fills them from the entry at that position. The list is held
 * by reference and can be swapped with setAl_data.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.TounamentInternational;
import com.norvidor.mm.util.Util;

import java.util.ArrayList;

public class ListviewInternationalAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Held by reference, not copied, so changes the caller makes appear the next time a row is
	 * bound.
	 */
	private ArrayList<TounamentInternational> al_data;

	public ListviewInternationalAdapter(Context context,
			ArrayList<TounamentInternational> al_data) {
		this.al_data = al_data;
		this.context = context;
		inflater = LayoutInflater.from(context);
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

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.listview_tounament_international_item, null);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}

		// The holder is rebuilt on every call from convertView's own children, so a recycled row
		// is rebound without relying on its tag.
		ViewHolder holder = new ViewHolder();
		holder.tv_month = (TextView) convertView
				.findViewById(R.id.textView_tounament_international_month);
		holder.tv_week = (TextView) convertView
				.findViewById(R.id.textView_tounament_international_week);
		holder.tv_day = (TextView) convertView
				.findViewById(R.id.textView_tounament_international_day);
		holder.tv_name = (TextView) convertView
				.findViewById(R.id.textView_tounament_international_name);
		holder.tv_location = (TextView) convertView
				.findViewById(R.id.textView_tounament_international_location);
		holder.tv_type = (TextView) convertView
				.findViewById(R.id.textView_tounament_international_type);
		holder.tv_hits = (TextView) convertView
				.findViewById(R.id.textView_tounament_international_hits);

		holder.tv_name.setText(al_data.get(position).getTitle());
		// The same starttime goes to Util.getDay, getMonth and getWeek separately, so its format
		// must be one that all three accept.
		holder.tv_day.setText(Util.getDay(al_data.get(position).getStarttime()));
		holder.tv_month.setText(Util.getMonth(al_data.get(position)
				.getStarttime()));
		holder.tv_week.setText(Util.getWeek(al_data.get(position)
				.getStarttime()));
		// Goes by the code: the view named for type shows the city, and the location view shows
		// the province followed by five spaces.
		holder.tv_type.setText(al_data.get(position).getCity());
		holder.tv_location.setText(al_data.get(position).getProvince() + "     ");
		// Hits are joined with a suffix label, so the count is shown as text.
		holder.tv_hits.setText(al_data.get(position).getHits() + "人围观");

		return convertView;
	}

	public ArrayList<TounamentInternational> getAl_data() {
		return al_data;
	}

	/**
	 * Swapping the list does not redraw the rows; the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void setAl_data(ArrayList<TounamentInternational> al_data) {
		this.al_data = al_data;
	}

	private class ViewHolder {
		TextView tv_month;
		TextView tv_week;
		TextView tv_day;
		TextView tv_name;
		TextView tv_location;
		TextView tv_type;
		TextView tv_hits;
	}
}
