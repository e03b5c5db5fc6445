/*
 * Binds Game entries into list_qs_item rows and reuses recycled views through a ViewHolder kept in
 * each view's tag. Each bind picks a price, chooses between two title views by the sign-up flag,
 * shows at most one of two top markers, and writes a share count. dateId is set from outside
 * through setDateId and is read while binding.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.util.Util;

import java.util.List;

public class QSGameAdapter extends MyBaseAdapter<Game> {

	public QSGameAdapter(Context context, List<Game> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// With no recycled row, the layout is inflated and its views are cached in a ViewHolder
		// stored as the tag; otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_qs_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.txtGuanjunprice = (TextView) findViewByIdX(convertView,
					R.id.txtGuanjunprice);
			viewHolder.txtGameTitle = (TextView) findViewByIdX(convertView,
					R.id.txtGameTitle);
			viewHolder.txtGameLocation = (TextView) findViewByIdX(convertView,
					R.id.txtGameLocation);
			viewHolder.txtSignUpbelow = (TextView) findViewByIdX(convertView,
					R.id.txtSignUpbelow);
			viewHolder.txtSignUpabove = (TextView) findViewByIdX(convertView,
					R.id.txtSignUpabove);
			viewHolder.txtSignUp = (TextView) findViewByIdX(convertView,
					R.id.txtSignUp);
			viewHolder.txtTitle = (TextView) findViewByIdX(convertView,
					R.id.txtTitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Game entity = getItem(position);
		// Prefers the champion price and falls back to end_bm_price when the first is blank by
		// Util.isBlank; if both are blank the price stays empty. Example: a blank guanjunprice and
		// an end_bm_price of 50 display 50 with ¥ on the next line.
		String price = "";
		String guanjunprice = entity.getGuanjunprice();
		String end_bm_price = entity.getEnd_bm_price();
		if (!Util.isBlank(guanjunprice)) {
			price = guanjunprice;
		} else if (!Util.isBlank(end_bm_price)) {
			price = end_bm_price;
		}
		viewHolder.txtGuanjunprice.setText(price + "\n¥");
		viewHolder.txtGameTitle.setText(entity.getTitle());

		// Sign-up games (is_bm equal to 1) show the sign-up label and put the title in txtTitle
		// while hiding txtGameTitle; other games do the reverse. Every branch sets visibility both
		// ways, so a recycled row drops the previous item's state.
		if ("1".equals(entity.getIs_bm())) {// 是报名赛事
			viewHolder.txtSignUpabove.setVisibility(View.VISIBLE);
			viewHolder.txtSignUpabove.setText(entity.getIs_bm_title());
			viewHolder.txtTitle.setVisibility(View.VISIBLE);
			viewHolder.txtGameTitle.setVisibility(View.GONE);
			viewHolder.txtTitle.setText(entity.getTitle());
		} else {
			viewHolder.txtSignUpabove.setVisibility(View.GONE);
			viewHolder.txtTitle.setVisibility(View.GONE);
			viewHolder.txtGameTitle.setVisibility(View.VISIBLE);
			viewHolder.txtGameTitle.setText(entity.getTitle());
		}
		// A top value of 1 shows txtSignUp, 2 shows txtSignUpbelow, and any other value hides
		// both.
		if ("1".equals(entity.getTop())) {
			viewHolder.txtSignUp.setVisibility(View.VISIBLE);
			viewHolder.txtSignUpbelow.setVisibility(View.GONE);
		} else if ("2".equals(entity.getTop())) {
			viewHolder.txtSignUp.setVisibility(View.GONE);
			viewHolder.txtSignUpbelow.setVisibility(View.VISIBLE);
		} else {
			viewHolder.txtSignUp.setVisibility(View.GONE);
			viewHolder.txtSignUpbelow.setVisibility(View.GONE);
		}
		// A null or empty share count is shown as 0人分享.
		if (!TextUtils.isEmpty(entity.getCount_share())) {
			viewHolder.txtGameLocation.setText(" " + entity.getCount_share()
					+ "人分享");
		} else {
			viewHolder.txtGameLocation.setText(" 0人分享");
		}

		String showDate = Util.getShowDate(entity.getStarttime());
		if (dateId == 1) {
		} else if (dateId == 2) {
		} else if (dateId == 3) {
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView txtGuanjunprice;
		private TextView txtGameTitle;
		private TextView txtGameLocation;
		private TextView txtSignUpbelow;
		private TextView txtSignUpabove;
		private TextView txtSignUp;
		private TextView txtTitle;
	}

	/**
	 * Set through setDateId and compared in getView on each bind.
	 */
	private int dateId;

	public int getDateId() {
		return dateId;
	}

	public void setDateId(int dateId) {
		this.dateId = dateId;
	}

	private int len = 16;
}
