/*
 * Binds game entries into list_bq_item rows, reusing views through ViewHolder. Each row shows a
 * prize amount, a title, a rating count and two flag-driven badges. The prize falls back from
 * guanjunprice to end_bm_price and then to empty. An is_bm of "1" shows the is_bm_title label and
 * moves the title from txtGameTitle to txtTitle. The top value chooses which of txtSignUp and
 * txtSignUpbelow is visible. dateId is a plain value held for callers through its getter and
 * setter.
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

public class ChineseBillardGameAdapter extends MyBaseAdapter<Game> 
{
	private int len=16;
	private int dateId;
	public ChineseBillardGameAdapter(Context context, List<Game> data) 
	{
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{	ViewHolder viewHolder;
		if (null == convertView) 
		{
			convertView = layoutInflater(R.layout.list_bq_item,parent);
			viewHolder=new ViewHolder();
			viewHolder.txtGuanjunprice=(TextView) findViewByIdX(convertView,R.id.txtGuanjunprice);
			viewHolder.txtGameTitle=(TextView) findViewByIdX(convertView,R.id.txtGameTitle);
			viewHolder.txtGameLocation=(TextView) findViewByIdX(convertView,R.id.txtGameLocation);
			viewHolder.txtSignUpbelow=(TextView) findViewByIdX(convertView, R.id.txtSignUpbelow);
			viewHolder.txtSignUpabove=(TextView) findViewByIdX(convertView, R.id.txtSignUpabove);
			viewHolder.txtSignUp=(TextView) findViewByIdX(convertView, R.id.txtSignUp);
			viewHolder.txtTitle = (TextView) findViewByIdX(convertView,R.id.txtTitle);
			convertView.setTag(viewHolder);
		} 
			
		else
		{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		Game entity=getItem(position);
		
		// For example, a blank guanjunprice with end_bm_price "500" shows "500", then "¥" on the
		// next line. If both are blank, only the newline and "¥" remain.
		String price = "";
		String guanjunprice = entity.getGuanjunprice();//赛事奖金
		String end_bm_price = entity.getEnd_bm_price();
		
		if ( !Util.isBlank(guanjunprice) ) {
			price = guanjunprice;
		}
		else if ( !Util.isBlank(end_bm_price) ) {
			price = end_bm_price;
		}
		viewHolder.txtGuanjunprice.setText(price+"\n¥");
		viewHolder.txtGameTitle.setText(entity.getTitle());
				
		// Each branch sets visibility both ways, because a recycled row would otherwise keep the
		// previous item's labels.
		if ("1".equals(entity.getIs_bm()))
		{
			viewHolder.txtSignUpabove.setVisibility(View.VISIBLE);
			viewHolder.txtSignUpabove.setText(entity.getIs_bm_title());
			viewHolder.txtTitle.setVisibility(View.VISIBLE);
			viewHolder.txtGameTitle.setVisibility(View.GONE);
			viewHolder.txtTitle.setText(entity.getTitle());
		}
		else 
		{
			viewHolder.txtSignUpabove.setVisibility(View.GONE);
			viewHolder.txtTitle.setVisibility(View.GONE);
			viewHolder.txtGameTitle.setVisibility(View.VISIBLE);
			viewHolder.txtGameTitle.setText(entity.getTitle());
		}
			
		// top "1" shows txtSignUp, top "2" shows txtSignUpbelow, and any other value, including
		// null, hides both.
		if ("1".equals(entity.getTop())) 
		{
			viewHolder.txtSignUp.setVisibility(View.VISIBLE);
			viewHolder.txtSignUpbelow.setVisibility(View.GONE);
		} 
		else if ("2".equals(entity.getTop())) 
		{
			viewHolder.txtSignUpbelow.setVisibility(View.VISIBLE);
			viewHolder.txtSignUp.setVisibility(View.GONE);
		} 
		else
		{
			viewHolder.txtSignUp.setVisibility(View.GONE);
			viewHolder.txtSignUpbelow.setVisibility(View.GONE);
		}
		// An empty or null count_tag shows " 0人评价" rather than leaving the old row's text.
		if(!TextUtils.isEmpty(entity.getCount_tag()))
			viewHolder.txtGameLocation.setText(" "+entity.getCount_tag()+"人评价");
		else
			viewHolder.txtGameLocation.setText(" "+0+"人评价");
		Util.getShowDate(entity.getStarttime());
		return convertView;
	}

	/**
	 * Returns whatever a caller last stored with setDateId; getView does not read it.
	 */
	public int getDateId() {
		return dateId;
	}
	
	public void setDateId(int dateId) {
		this.dateId = dateId;
	}
	private class ViewHolder 
	{
		private TextView txtGuanjunprice;
		private TextView txtGameTitle;
		private TextView txtGameLocation;
		private TextView txtSignUpbelow;
		private TextView txtSignUpabove;
		private TextView txtSignUp;
		private TextView txtTitle;
	}
}
