/*
 * Renders finished GameFinished entries as rows with a day label, name, end registration price and
 * location. For each row, getView compares the game's start date with today, yesterday and
 * tomorrow to choose between a relative word and separate month, weekday and day parts. Recycled
 * rows reuse their tagged ViewHolder.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.GameFinished;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.util.Util;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @文件名：ListViewFinishedAdapter.java
 * @所含类：ListViewFinishedAdapter
 * @功能说明：已结束比赛
 */
@Deprecated
public class ListViewFinishedAdapter extends MyBaseAdapter<GameFinished> {

	public ListViewFinishedAdapter(Context context, List<GameFinished> data) {
		super(context, data);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated without a parent, so the row's layout params come from the list rather than
			// from the parent.
			convertView = View.inflate(mContext,R.layout.listview_game_finished_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_month = (TextView) convertView.findViewById(R.id.textView_tounament_month);
			viewHolder.tv_week = (TextView) convertView.findViewById(R.id.textView_tounament_week);
			viewHolder.tv_day = (TextView) convertView.findViewById(R.id.textView_tounament_day);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.textView_tounament_finished_name);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.textView_tounament_finished_price);
			viewHolder.tv_location = (TextView) convertView.findViewById(R.id.textView_tounament_finished_location);
			viewHolder.tv_hits = (TextView) convertView.findViewById(R.id.textView_tounament_finished_hits);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GameFinished entity = getItem(position);

		// Yesterday and tomorrow are found by shifting the current calendar one day either way.
		// Two instants count as the same day exactly when Constants.DATE_FORMAT renders them to
		// the same string.
		Date today = new Date();
		Calendar yestoday = Calendar.getInstance();
		yestoday.add(Calendar.DAY_OF_MONTH, -1);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// starttime is in seconds; multiplying by 1000L gives the milliseconds Date expects.
		Date startTime = new Date(entity.getStarttime() * 1000L);

		String startTimeStr = Constants.DATE_FORMAT.format(startTime);
		String todayStr = Constants.DATE_FORMAT.format(today);
		String yestodayStr = Constants.DATE_FORMAT.format(yestoday.getTime());
		String tomorrowStr = Constants.DATE_FORMAT.format(tomorrow.getTime());

		// The empty defaults clear the month and day views whenever a relative word is shown, so a
		// recycled row keeps no stale parts.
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
			// The three Util helpers receive the raw seconds value, not the Date built above.
			tvMonthText = Util.getMonth(entity.getStarttime());
			tvWeekText = Util.getWeek(entity.getStarttime());
			tvDayText = Util.getDay(entity.getStarttime());
		}
		viewHolder.tv_month.setText(tvMonthText);
		viewHolder.tv_week.setText(tvWeekText);
		viewHolder.tv_day.setText(tvDayText);

		viewHolder.tv_name.setText(entity.getTitle());
		// The end registration price is followed by the yuan unit, e.g. 30 shows "30元".
		viewHolder.tv_price.setText(entity.getEnd_bm_price()+"元");
		viewHolder.tv_location.setText(entity.getQftitle());

		return convertView;
	}

	private class ViewHolder {
		TextView tv_month;
		TextView tv_week;
		TextView tv_day;
		TextView tv_name;
		TextView tv_price;
		TextView tv_location;
		TextView tv_hits;
	}
}
