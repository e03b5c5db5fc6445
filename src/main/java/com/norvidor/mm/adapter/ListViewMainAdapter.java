/*
 * Shows current GameNow entries as rows with a day label, prize line, entry fee, location and view
 * count. A fee-free marker image stands in for the fee when the game supports it. getView reuses a
 * recycled row's tagged ViewHolder, picks a relative day word or month, weekday and day parts, and
 * sets both visibilities on every bind. setAl_data swaps the whole backing list.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.GameNow;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * @文件名：ListViewMainAdapter.java
 * @所含类：ListViewMainAdapter
 * @功能说明：当前比赛列表
 */
@Deprecated
public class ListViewMainAdapter extends MyBaseAdapter<GameNow> {

	public ListViewMainAdapter(Context context, ArrayList<GameNow> data) {
		super(context, data);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with a null root, so the list supplies the row's layout params.
			convertView = View.inflate(mContext,R.layout.listview_game_now_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_month = (TextView) convertView.findViewById(R.id.textView_tounament_now_month);
			viewHolder.tv_week = (TextView) convertView.findViewById(R.id.textView_tounament_now_week);
			viewHolder.tv_day = (TextView) convertView.findViewById(R.id.textView_tounament_now_day);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.textView_tounament_now_price);
			viewHolder.tv_entry_fee = (TextView) convertView.findViewById(R.id.textView_tounament_now_entry_fee);
			viewHolder.tv_location = (TextView) convertView.findViewById(R.id.textView_tounament_now_location);
			viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.textView_tounament_now_distance);
			viewHolder.img_norvidor = (ImageView) convertView.findViewById(R.id.imageView_tounament_now_norvidor);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		GameNow entity = getItem(position);

		// Today, yesterday and tomorrow are each formatted with Constants.DATE_FORMAT. A start
		// time matches one of them only when the strings are identical; otherwise Util splits the
		// raw seconds into parts.
		Date today = new Date();
		Calendar yestoday = Calendar.getInstance();
		yestoday.add(Calendar.DAY_OF_MONTH, -1);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		Date startTime = new Date(entity.getStarttime() * 1000L);

		String startTimeStr = Constants.DATE_FORMAT.format(startTime);
		String todayStr = Constants.DATE_FORMAT.format(today);
		String yestodayStr = Constants.DATE_FORMAT.format(yestoday.getTime());
		String tomorrowStr = Constants.DATE_FORMAT.format(tomorrow.getTime());

		// Empty defaults clear the month and day views on recycled rows whenever a relative word
		// is shown.
		String tvMonthText = "";
		String tvDayText = "";
		String tvWeekText = "";

		if (todayStr.equals(startTimeStr)) {
			tvWeekText="今天";
		} else if (yestodayStr.equals(startTimeStr)) {
			tvWeekText="昨天";
		} else if (tomorrowStr.equals(startTimeStr)) {
			tvWeekText="明天";
		} else {
			tvMonthText = Util.getMonth(entity.getStarttime());
			tvWeekText = Util.getWeek(entity.getStarttime());
			tvDayText = Util.getDay(entity.getStarttime());
		}
		viewHolder.tv_month.setText(tvMonthText);
		viewHolder.tv_week.setText(tvWeekText);
		viewHolder.tv_day.setText(tvDayText);

		// Builds one prize line, e.g. a champion price of 1000 gives "冠军1000元，" followed by the
		// jctitle text.
		viewHolder.tv_price.setText("冠军"+entity.getGuanjunprice()+"元，"+entity.getJctitle());
		viewHolder.tv_entry_fee.setText(entity.getEnd_bm_price()+"元");
		viewHolder.tv_location.setText(entity.getQftitle());
		viewHolder.tv_distance.setText(entity.getHits()+"围观");

		// Only a value of 1 shows the marker and hides the fee; any other value does the reverse.
		// Both branches set both views, so a recycled row never keeps the previous item's
		// visibility.
		if (entity.getSupport_norvidor()==1) {
			viewHolder.img_norvidor.setVisibility(View.VISIBLE);
			viewHolder.tv_entry_fee.setVisibility(View.GONE);
		} else {
			viewHolder.img_norvidor.setVisibility(View.GONE);
			viewHolder.tv_entry_fee.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Only the reference is replaced; nothing here notifies the list, so callers must call
	 * notifyDataSetChanged for the rows to redraw.
	 */
	public void setAl_data(ArrayList<GameNow> tounamentNowList) {
		this.mData = tounamentNowList;
	}

	private class ViewHolder {
		TextView tv_month;
		TextView tv_week;
		TextView tv_day;
		TextView tv_price;
		TextView tv_location;
		TextView tv_distance;
		TextView tv_address;
		TextView tv_entry_fee;
		ImageView img_norvidor;
	}
}
