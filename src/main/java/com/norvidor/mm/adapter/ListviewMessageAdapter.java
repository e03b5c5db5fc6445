/*
 * Shows MyMessage entries as rows holding each message's title and time. The list is kept by
 * reference, sized by getCount, and can be replaced with setAl_data.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.MyMessage;

import java.util.ArrayList;

public class ListviewMessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<MyMessage> al_data;

	public ListviewMessageAdapter(Context context, ArrayList<MyMessage> al_data) {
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
			convertView = inflater.inflate(R.layout.listview_message_item, null);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}

		// Views are looked up fresh on each call, whether the row was just inflated or recycled.
		ViewHolder holder = new ViewHolder();
		holder.tv_name = (TextView) convertView
				.findViewById(R.id.textView_message_title);
		holder.tv_time = (TextView) convertView
				.findViewById(R.id.textView_message_time);
		holder.tv_name.setText(al_data.get(position).getTitle());
		// The time is shown exactly as getTime returns it, with no formatting.
		holder.tv_time.setText(al_data.get(position).getTime());
		return convertView;
	}

	public ArrayList<MyMessage> getAl_data() {
		return al_data;
	}

	/**
	 * After swapping the list the caller must call notifyDataSetChanged for the rows to change.
	 */
	public void setAl_data(ArrayList<MyMessage> al_data) {
		this.al_data = al_data;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_time;
	}
}
