/*
 * Binds the current tournament list to rows, one TounamentNow per row. getView fills the date
 * fields from starttime through Tools, the prize and title, the location, either a distance or a
 * view count, and chooses between an icon and the entry fee by getSupport_norvidor. The adapter
 * keeps only a reference to the list, so setAl_data swaps it without refreshing the rows.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.TounamentNow;
import com.norvidor.mm.tools.Tools;

import java.util.ArrayList;

/**
 * main 界面赛事列表适配器(同城)
 * 
 * 
 */
public class ListviewMainCityAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TounamentNow> al_data;

	private LayoutInflater inflater;

	public ListviewMainCityAdapter(Context context,
			ArrayList<TounamentNow> al_data) {
		this.al_data = al_data;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The row count follows the list size, so the list must not be null.
		return al_data.size();
	}

	@Override
	public Object getItem(int position) {
		return al_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not a field of the item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.listview_tounament_now_item, null);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A new holder is made and every view is found again on each call, for recycled and newly
		// inflated rows alike.
		viewHolder = new ViewHolder();
		viewHolder.tv_month = (TextView) convertView
				.findViewById(R.id.textView_tounament_now_month);
		viewHolder.tv_week = (TextView) convertView
				.findViewById(R.id.textView_tounament_now_week);
		viewHolder.tv_day = (TextView) convertView
				.findViewById(R.id.textView_tounament_now_day);
		viewHolder.tv_price = (TextView) convertView
				.findViewById(R.id.textView_tounament_now_price);
		viewHolder.tv_entry_fee = (TextView) convertView
				.findViewById(R.id.textView_tounament_now_entry_fee);
		viewHolder.tv_location = (TextView) convertView
				.findViewById(R.id.textView_tounament_now_location);
		viewHolder.tv_distance = (TextView) convertView
				.findViewById(R.id.textView_tounament_now_distance);
		viewHolder.img_norvidor = (ImageView) convertView
				.findViewById(R.id.imageView_tounament_now_norvidor);

		// The prize and the title are joined with a full-width comma.
		viewHolder.tv_price.setText(al_data.get(position).getGuanjunprice()
				+ "，" + al_data.get(position).getJctitle());
		viewHolder.tv_entry_fee.setText(al_data.get(position)
				.getEnd_bm_price());
		viewHolder.tv_day.setText(Tools.getDay(al_data.get(position)
				.getStarttime()));
		viewHolder.tv_month.setText(Tools.getMonth(al_data.get(position)
				.getStarttime()));
		viewHolder.tv_week.setText(Tools.getWeek(al_data.get(position)
				.getStarttime()));
		viewHolder.tv_location.setText(al_data.get(position).getQftitle());
		// A null or empty distance falls back to the hit count; for example, hits of 25 shows
		// "25人围观".
		if (al_data.get(position).getDistance()!= null&&!al_data.get(position).getDistance().equals("")){
			viewHolder.tv_distance.setText(al_data.get(position).getDistance());
		} 
		else {
			viewHolder.tv_distance.setText(al_data.get(position).getHits()+"人围观");
		}

		// Only a value of 1 shows the icon in place of the entry fee; any other value hides the
		// icon and shows the fee.
		if (al_data.get(position).getSupport_norvidor() == 1) {
			viewHolder.img_norvidor.setVisibility(View.VISIBLE);
			viewHolder.tv_entry_fee.setVisibility(View.GONE);
		} else {
			viewHolder.img_norvidor.setVisibility(View.GONE);
			viewHolder.tv_entry_fee.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public ArrayList<TounamentNow> getAl_data() {
		return al_data;
	}

	/**
	 * Replaces the list reference only; the caller must call notifyDataSetChanged for the rows to
	 * change.
	 */
	public void setAl_data(ArrayList<TounamentNow> al_data) {
		this.al_data = al_data;
	}

	/**
	 * Holds the row's views for one getView call.
	 */
	private class ViewHolder {
		TextView tv_month;
		TextView tv_week;
		TextView tv_day;
		TextView tv_price;
		TextView tv_entry_fee;
		TextView tv_address;
		TextView tv_location;
		TextView tv_distance;
		ImageView img_norvidor;
	}

}
