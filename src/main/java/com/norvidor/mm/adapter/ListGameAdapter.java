/*
 * Binds each Game in the list to a row showing a price, the title, province and city, a start-time
 * label and a sign-up marker. Rows are reused through a ViewHolder stored as the view's tag, so
 * the view lookups happen only when a row is first inflated. The adapter-wide dateId, changed
 * through setDateId, overrides the start-time text of every row at once. It is read only in
 * getView, so a new value shows up only as rows are rebound.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.util.Util;

import java.util.List;

public class ListGameAdapter extends MyBaseAdapter<Game> {

	public ListGameAdapter(Context context, List<Game> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_game_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.txtGuanjunprice = (TextView) findViewByIdX(convertView,
					R.id.txtGuanjunprice);
			viewHolder.txtGameTitle = (TextView) findViewByIdX(convertView,
					R.id.txtGameTitle);
			viewHolder.txtGameLocation = (TextView) findViewByIdX(convertView,
					R.id.txtGameLocation);
			viewHolder.txtGameTime = (TextView) findViewByIdX(convertView,
					R.id.txtGameTime);
			viewHolder.txtSignUp = (TextView) findViewByIdX(convertView,
					R.id.txtSignUp);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Game entity = getItem(position);
		String guanjunprice = entity.getGuanjunprice();
		String end_bm_price = entity.getEnd_bm_price();
		// The price falls back from guanjunprice to end_bm_price and stays empty when both are
		// blank, so such a row shows only the currency line.
		String price = "";
		if (!Util.isBlank(guanjunprice)) {
			price = guanjunprice;
		} else if (!Util.isBlank(end_bm_price)) {
			price = end_bm_price;
		}
		viewHolder.txtGuanjunprice.setText(price + "\n¥");
		viewHolder.txtGameTitle.setText(entity.getJctitle());
		viewHolder.txtGameLocation.setText(entity.getProvince() + "  "
				+ entity.getCity());
		String strStartTime = Util.getShowDate(entity.getStarttime());
		// dateId applies to all rows, not to each item: with dateId 2 every row shows the same
		// label whatever its own starttime is, while 0 or any value above 3 keeps the formatted
		// date.
		if (dateId == 1) {// 今天
			strStartTime = "今天";
		} else if (dateId == 2) {// 明天
			strStartTime = "明天";
		} else if (dateId == 3) {// 后天
			strStartTime = "后天";
		}
		viewHolder.txtGameTime.setText(strStartTime);

		// Only a guimo of exactly the string "4" shows txtSignUp, and because rows are recycled
		// the else branch must hide it again.
		if ("4".equals(entity.getGuimo())) {
			viewHolder.txtSignUp.setVisibility(View.VISIBLE);
		} else {
			viewHolder.txtSignUp.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView txtGuanjunprice;
		private TextView txtGameTitle;
		private TextView txtGameLocation;
		private TextView txtGameTime;
		private TextView txtSignUp;
	}

	/**
	 * Stays 0 until setDateId is called, which leaves the formatted start dates in place.
	 */
	private int dateId;

	public int getDateId() {
		return dateId;
	}

	public void setDateId(int dateId) {
		this.dateId = dateId;
	}

}
