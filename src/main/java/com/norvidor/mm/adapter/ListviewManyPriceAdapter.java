/*
 * Shows a list of tournaments, one row per TounamentManyPrice, for an Android ListView. The list
 * is held by reference and can be replaced later through setAl_data. getView fills each row's five
 * text fields from the item at that position. The start time goes through Tools.getDate, and the
 * location and viewer count are built from several fields.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.obj.TounamentManyPrice;
import com.norvidor.mm.tools.Tools;

import java.util.ArrayList;

/**
 * getCount and getItem both read al_data directly, so the list must not be null once the adapter
 * is attached.
 */
public class ListviewManyPriceAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private ArrayList<TounamentManyPrice> al_data;
	private Context context;
	
	public ListviewManyPriceAdapter(Context ctx,
			ArrayList<TounamentManyPrice> al_data){
		this.al_data=al_data;
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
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
		// The row id is just the position, so ids are not stable if the list is reordered or
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when the ListView has no recycled view to offer; otherwise
		// the recycled view is refilled.
		if(convertView==null)
			convertView=inflater.inflate(R.layout.listview_tounament_many_price_item, null);
		else 
			holder = (ViewHolder)convertView.getTag();
			
		//new一个ViewHolder对象，用来缓存对象;   
		holder = new ViewHolder();
		holder.tv_name = (TextView) convertView.findViewById(R.id.textView_tounament_many_price_name);
		holder.tv_date = (TextView) convertView.findViewById(R.id.textView_tounament_many_price_date);
		holder.tv_hits = (TextView) convertView.findViewById(R.id.textView_tounament_many_price_hits);
		holder.tv_price = (TextView) convertView.findViewById(R.id.textView_tounament_many_price_price);
		holder.tv_location = (TextView) convertView.findViewById(R.id.textView_tounament_many_price_location);

		holder.tv_price.setText(al_data.get(position).getGuanjunprice());
		
		holder.tv_name.setText(al_data.get(position).getTitle());
		
		holder.tv_date.setText(Tools.getDate(al_data.get(position).getStarttime()));
		
		// Province and city are joined with a tab character, e.g. "A\tB".
		holder.tv_location.setText(al_data.get(position).getProvince()+"\t"+al_data.get(position).getCity());
		
		// The raw hits string is followed by a fixed suffix, so a hits value of "12" shows as "12"
		// plus that suffix.
		holder.tv_hits.setText(al_data.get(position).getHits()+"人围观");
		
		return convertView;
	}

	public ArrayList<TounamentManyPrice> getAl_data() {
		return al_data;
	}

	/**
	 * Replacing the list does not redraw anything by itself; the ListView refreshes only after
	 * notifyDataSetChanged is called.
	 */
	public void setAl_data(ArrayList<TounamentManyPrice> al_data) {
		this.al_data = al_data;
	}
	private class ViewHolder{
		TextView tv_name,tv_date,tv_location,tv_hits,tv_price;
	}

}
