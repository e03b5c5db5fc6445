/*
 * Extends BaseAdapter directly and keeps its own ReleaseRecord list. Count, item and id are read
 * straight from that list, and getView shows each record's title, review state and add time.
 * setAl_data swaps the list for the caller.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.ReleaseRecord;

import java.util.ArrayList;

/**
 * @文件名：ListviewReleaseHistoryAdapter.java
 * @所含类：ListviewReleaseHistoryAdapter
 * @功能说明：发布历史适配器
 */
@Deprecated
public class ListviewReleaseHistoryAdapter extends BaseAdapter {

	private ArrayList<ReleaseRecord> al_data;
	private Context context;
	private LayoutInflater inflater;

	public ListviewReleaseHistoryAdapter(Context context,
			ArrayList<ReleaseRecord> al_data) {

		this.al_data = al_data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// The row count is the list size, so the list must be set before the adapter is attached.
		return al_data.size();
	}

	@Override
	public Object getItem(int position) {

		return al_data.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids follow list order rather than the records
		// themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每次都重新查找子控件
		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.listview_release_history_item, null);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder = new ViewHolder();
		viewHolder.tv_name = (TextView) convertView
				.findViewById(R.id.textView_release_history_name);
		viewHolder.tv_location = (TextView) convertView
				.findViewById(R.id.textView_release_history_location);
		viewHolder.tv_pass = (TextView) convertView
				.findViewById(R.id.textView_release_history_pass);
		viewHolder.tv_norvidor = (TextView) convertView
				.findViewById(R.id.textView_release_history_norvidor);

		// Each getter re-indexes al_data with the same position, so a list swapped mid-bind would
		// mix records.
		viewHolder.tv_name.setText(al_data.get(position).getTitle());

		// 0为审核中
		if (al_data.get(position).getStatus().equals("0")) {

			// Every status other than "0" is shown as passed.
			viewHolder.tv_pass.setText("正在审核");
		} else {
			viewHolder.tv_pass.setText("审核通过");
		}
		// The view named tv_norvidor displays the record's add time string.
		viewHolder.tv_norvidor.setText(al_data.get(position).getAddtime());
		return convertView;
	}

	public ArrayList<ReleaseRecord> getAl_data() {
		return al_data;
	}

	/**
	 * Replaces the list reference only; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setAl_data(ArrayList<ReleaseRecord> al_data) {
		this.al_data = al_data;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_location;
		TextView tv_pass;
		TextView tv_norvidor;
	}
}
