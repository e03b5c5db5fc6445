/*
 * Fills list_today_item rows from Game entries with a price line, the title in one of two title
 * views, badge views chosen by two string flags, and a share count. Like the other adapters, it
 * caches the looked-up views in a ViewHolder kept in the row's tag. dateId is only stored and
 * returned through its setter and getter; getView does not read it.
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

public class TodayGameAdapter extends MyBaseAdapter<Game> {
	
	private int len = 16;
	private int dateId;

	public TodayGameAdapter(Context context, List<Game> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_today_item, parent);
			viewHolder = new ViewHolder();

			viewHolder.txtGuanjunprice = (TextView) findViewByIdX(convertView, R.id.txtGuanjunprice);
			viewHolder.txtGameTitle = (TextView) findViewByIdX(convertView, R.id.txtGameTitle);
			viewHolder.txtGameLocation = (TextView) findViewByIdX(convertView, R.id.txtGameLocation);
			viewHolder.txtSignUpbelow = (TextView) findViewByIdX(convertView, R.id.txtSignUpbelow);
			viewHolder.txtSignUp = (TextView) findViewByIdX(convertView, R.id.txtSignUp);
			viewHolder.txtSignUpabove = (TextView) findViewByIdX(convertView, R.id.txtSignUpabove);
			viewHolder.txtTitle = (TextView) findViewByIdX(convertView, R.id.txtTitle);
			
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Game entity = getItem(position);

		// The price prefers getGuanjunprice and falls back to getEnd_bm_price. If both are blank
		// by Util.isBlank, the text is only the newline and ¥. Example: guanjunprice "" and
		// end_bm_price "500" gives "500\n¥".
		String price = "";
		String shishiStr = entity.getGuanjunprice();
		String baomingStr = entity.getEnd_bm_price();
		if (!Util.isBlank(shishiStr))
			price = shishiStr;
		else if (!Util.isBlank(baomingStr))
			price = baomingStr;
		viewHolder.txtGuanjunprice.setText(price + "\n¥");
		viewHolder.txtGameTitle.setText(entity.getTitle());

		// When is_bm equals "1", the upper badge and txtTitle are shown and txtGameTitle is GONE;
		// otherwise the reverse. Both branches set every affected view, so a recycled row keeps no
		// stale state. Calling equals on the literal sends a null flag to the else branch.
		if ("1".equals(entity.getIs_bm())) {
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
		// getTop picks which sign-up badge is visible. "1" shows txtSignUp, "2" shows
		// txtSignUpbelow, and any other value, including null, hides both.
		if ("1".equals(entity.getTop())) {
			viewHolder.txtSignUp.setVisibility(View.VISIBLE);
			viewHolder.txtSignUpbelow.setVisibility(View.GONE);
		} else if ("2".equals(entity.getTop())){
			viewHolder.txtSignUp.setVisibility(View.GONE);
			viewHolder.txtSignUpbelow.setVisibility(View.VISIBLE);
		}else{
			viewHolder.txtSignUp.setVisibility(View.GONE);
			viewHolder.txtSignUpbelow.setVisibility(View.GONE);
		}
		// A null or empty share count shows " 0人分享", so the field never keeps a previous row's
		// count.
		if (!TextUtils.isEmpty(entity.getCount_share())) {
			viewHolder.txtGameLocation.setText(" "+entity.getCount_share()+"人分享");
		}else{
			viewHolder.txtGameLocation.setText(" 0人分享");
		}
		
		
		String dateStr = entity.getStarttime();
		Util.getShowDate(dateStr);

		return convertView;
	}

	private class ViewHolder {
		private TextView txtGuanjunprice;// 冠军奖金
		private TextView txtGameTitle;//赛事名称
		private TextView txtGameLocation;
		private TextView txtSignUp;
		private TextView txtSignUpbelow;
		private TextView txtSignUpabove;
		private TextView txtTitle;
	}

	public int getDateId() {
		return dateId;
	}

	public void setDateId(int dateId) {
		this.dateId = dateId;
	}

}
