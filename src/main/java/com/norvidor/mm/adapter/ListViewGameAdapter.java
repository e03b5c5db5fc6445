/*
 * Binds GameInfo entries to rows with title, prize, date, location and view count. getView reuses
 * a recycled row's tagged ViewHolder, then fills every view from getItem(position).
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.GameInfo;
import com.norvidor.mm.util.Util;

import java.util.List;

/**
 * @文件名：ListViewGameAdapter.java
 * @所含类：ListViewGameAdapter
 * @功能说明：比赛列表
 */
@Deprecated
public class ListViewGameAdapter extends MyBaseAdapter<GameInfo> {

	public ListViewGameAdapter(Context context, List<GameInfo> data) {
		super(context, data);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView =View.inflate(mContext, R.layout.listview_game_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.textView_game_name);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.textView_game_date);
			viewHolder.tv_hits = (TextView) convertView.findViewById(R.id.textView_game_hits);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.textView_game_price);
			viewHolder.tv_location = (TextView) convertView.findViewById(R.id.txt_game_location);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		GameInfo entity = getItem(position);

		// The champion price value is shown as returned, with no unit added.
		viewHolder.tv_price.setText(entity.getGuanjunprice());
		viewHolder.tv_name.setText(entity.getTitle());
		// Util.getDate receives the raw starttime value.
		viewHolder.tv_date.setText(Util.getDate(entity.getStarttime()));
		// A tab separates province and city, so both sit in one TextView.
		viewHolder.tv_location.setText(entity.getProvince()+"\t"+entity.getCity());
		// The view count is followed by the onlookers word, e.g. 12 shows "12围观".
		viewHolder.tv_hits.setText(entity.getHits()+"围观");
		return convertView;
	}
	


	private class ViewHolder {
		TextView tv_name;
		TextView tv_date;
		TextView tv_hits;
		TextView tv_price;
		TextView tv_location;
	}
}
