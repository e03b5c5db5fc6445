/*
 * Renders Game entries into list_bj_item rows with the prize, title, a time line and two optional
 * tag labels, and opens GameDetailActivity with the entry's itemid on tap. The time line shows a
 * green reminder text when the starttime field holds the literal "tixing"; otherwise it shows the
 * formatted start time in gray. loadGotoData is a separate path. It asks the server for a routing
 * flag for an itemid and, in its success callback, opens one of three detail screens depending on
 * that flag.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.NotLoginGameDetailActivity;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;

import java.util.List;

/**
 * @name 万元争霸赛
 */
public class WanyuanGameAdapter extends MyBaseAdapter<Game> {
	
	private int len = 16;
	private int dateId;
	@ResInject(id = R.color.txt_green,type=ResType.Color)
	private int txtGreen;
	@ResInject(id = R.color.txt_gray,type=ResType.Color)
	private int txtGray;
	/**
	 * Holds the last routing flag received by loadGotoData. It is written from the network
	 * callback and shared across all calls.
	 */
	private String goFlag;
	public WanyuanGameAdapter(Context context, List<Game> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_bj_item, parent);
			viewHolder = new ViewHolder();

			viewHolder.tvGuanjun = (TextView) findViewByIdX(convertView, R.id.tvGuanjun);
			viewHolder.tvTitle = (TextView) findViewByIdX(convertView, R.id.tvTitle);
			viewHolder.tvTime = (TextView) findViewByIdX(convertView, R.id.tvTime);
			
			viewHolder.tvBm = (TextView) findViewByIdX(convertView, R.id.tvBm);
			viewHolder.tvTj = (TextView) findViewByIdX(convertView, R.id.tvTj);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Game entity = getItem(position);
		viewHolder.tvGuanjun.setText(entity.getGuanjunprice() + "元");
		viewHolder.tvTitle.setText(entity.getTitle());
		Resources resource = mContext.getResources();
		// The starttime field doubles as a marker. When it equals "tixing", the row shows "已设置提醒"
		// in txt_green instead of a date; otherwise Util.formatPHPDate formats it with
		// DATE_TIME_FORMAT_MDHM2 in txt_gray. Both branches set the color, because a recycled row
		// would otherwise keep green from an earlier entry.
		if("tixing".equals(entity.getStarttime()))
		{
			ColorStateList csl = resource.getColorStateList(R.color.txt_green);
			viewHolder.tvTime.setText("已设置提醒");
			viewHolder.tvTime.setTextColor(csl);
		}else
		{
			ColorStateList csl = resource.getColorStateList(R.color.txt_gray);
			viewHolder.tvTime.setText(Util.formatPHPDate(entity.getStarttime(), Constants.DATE_TIME_FORMAT_MDHM2));
			viewHolder.tvTime.setTextColor(csl);
		}
		
		// Tags are set or hidden on every bind for the same recycling reason. INVISIBLE rather
		// than GONE keeps the row layout fixed.
		if(!TextUtils.isEmpty(entity.getBm_tag())){
			viewHolder.tvBm.setVisibility(View.VISIBLE);
			viewHolder.tvBm.setText(entity.getBm_tag());
		}else{
			viewHolder.tvBm.setVisibility(View.INVISIBLE);
		}
		if(!TextUtils.isEmpty(entity.getTj_tag())){
			viewHolder.tvTj.setVisibility(View.VISIBLE);
			viewHolder.tvTj.setText(entity.getTj_tag());
		}else{
			viewHolder.tvTj.setVisibility(View.INVISIBLE);
		}
		// The final local lets the listener open the detail screen for this row's itemid, even
		// after the row is rebound to other entries.
		final String itemid = entity.getItemid();
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,GameDetailActivity.class);
				intent.putExtra("itemid", itemid);
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}
	private void loadGotoData(final String itemid)
	{
		// The request URL is the NetUtil app base followed by the ac=game and ts=gamegoto
		// parameters and the given itemid.
		String url = NetUtil.getAppUrl()+"&ac=game&ts=gamegoto&itemid="
				+ itemid;
		
		// NetUtil.httpGetSend delivers the result asynchronously through the xUtils callback, so
		// this method returns before any activity is started.
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// fastjson parses the body into BmMessage, and its content is the flag. "0" opens
				// NewGameDetailActivity, "1" opens PromotionListActivity and "2" opens
				// NotLoginGameDetailActivity, each with the itemid extra. Any other value,
				// including null, starts nothing.
				BmMessage msg = JSON.parseObject(responseInfo.result,BmMessage.class);
				goFlag = msg.getContent();
				if("0".equals(goFlag))
				{
					Intent intent = new Intent(mContext,NewGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}else if("1".equals(goFlag))
				{
					Intent intent = new Intent(mContext,PromotionListActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}else if("2".equals(goFlag))
				{
					Intent intent = new Intent(mContext,NotLoginGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}
			}
			
			// A failed request is ignored, so no screen opens and goFlag keeps its earlier value.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
			}
		});
	}

	private class ViewHolder {
		private TextView tvGuanjun;
		private TextView tvTitle;
		private TextView tvTime;
		private TextView tvBm;
		private TextView tvTj;
	}
}
