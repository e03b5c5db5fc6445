/*
 * Binds GameData entries into list_normalgame_item rows that show the start time, prize, match
 * title and a status that decides the row's layout. Tapping a row calls loadGotoData. That method
 * sends the item id and the stored user id to the server, keeps the returned flag in goFlag, and
 * opens one of three screens according to it. The user id is set only through the three-argument
 * constructor.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.NotLoginGameDetailActivity;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.model.GameData;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class NormalGameAdapter extends MyBaseAdapter<GameData> {
	/**
	 * User id appended to the goto request. It stays null with the two-argument constructor, and
	 * string concatenation then writes it as the text null.
	 */
	private String muserid;

	public NormalGameAdapter(Context context, List<GameData> data) {
		super(context, data);
	}

	public NormalGameAdapter(Context context, List<GameData> data, String userid) {
		super(context, data);
		this.muserid = userid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is ignored, so rl, rl1 and the text
		// colors start from the layout every time.
		View view = layoutInflater(R.layout.list_normalgame_item, parent);
		TextView tvTime = findViewByIdX(view, R.id.tvTime);
		TextView tvGuanjun = findViewByIdX(view, R.id.tvGuanjun);
		TextView tvGame = findViewByIdX(view, R.id.tvGame);
		TextView tvStatus = findViewByIdX(view, R.id.tvStatus);
		TextView tvGame1 = findViewByIdX(view, R.id.tvGame1);
		TextView tvStatus1 = findViewByIdX(view, R.id.tvStatus1);
		RelativeLayout rl = findViewByIdX(view, R.id.rl);
		RelativeLayout rl1 = findViewByIdX(view, R.id.rl1);
		GameData entity = getItem(position);

		tvGuanjun.setText("冠军" + entity.getGuanjunprice() + "元");
		tvGame.setText(entity.getJctitle());
		tvTime.setText(Util.formatPHPDate(entity.getStarttime(),
				Constants.DATE_TIME_FORMAT_MDHM2));
		// getTagtitle must not return null here, since equals is called on it. 正在激战 and any
		// unmatched status color tvStatus with sh_color. 已经结束 hides rl and shows rl1 with the
		// title and status in jj_color.
		String tagTitle = entity.getTagtitle();
		if (tagTitle.equals("正在激战")) {
			tvStatus.setTextColor(mContext.getResources().getColor(
					R.color.sh_color));
		} else if(tagTitle.equals("已经结束")) {
			rl.setVisibility(View.GONE);
			rl1.setVisibility(View.VISIBLE);
			tvGame1.setText(entity.getJctitle());
			tvStatus1.setText(tagTitle);
			tvStatus1.setTextColor(mContext.getResources().getColor(
					R.color.jj_color));
		}else{
			tvStatus.setTextColor(mContext.getResources().getColor(
					R.color.sh_color));
		}
		// tvStatus receives the status text in every branch.
		tvStatus.setText(tagTitle);
		final String itemid = entity.getItemid();
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap sends a new request, and navigation waits for its response.
				loadGotoData(itemid);
			}
		});
		return view;
	}

	private String goFlag;

	private void loadGotoData(final String itemid) {
		// Example: itemid 12 with user id 7 appends &ac=game&ts=gamegoto&itemid=12&userid=7 to the
		// app base URL.
		String url = NetUtil.getAppUrl() + "&ac=game&ts=gamegoto&itemid="
				+ itemid + "&userid=" + muserid;
		Log.i("NormalGameAdapter", url);
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				BmMessage msg = JSON
						.parseObject(response.result, BmMessage.class);
				// Overwrites the shared goFlag, and this same callback then reads it back
				// immediately. Each response therefore navigates by its own content.
				goFlag = msg.getContent();
				Log.i("NormalGameAdapter",
						"content====" + msg.getContent());
				Log.i("NormalGameAdapter",
						"success====" + msg.getSucccess());
				// Content 0 opens NewGameDetailActivity, 1 opens PromotionListActivity and 2 opens
				// NotLoginGameDetailActivity. Any other value opens nothing, and a failed request
				// is ignored.
				if ("0".equals(goFlag)) { // 标准赛事
					Log.i("NormalGameAdapter", "goFlag------0");
					Intent intent = new Intent(mContext,NewGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				} else if ("1".equals(goFlag)) { // 优惠活动
					Log.i("NormalGameAdapter", "goFlag------1");
					Intent intent = new Intent(mContext,PromotionListActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				} else if ("2".equals(goFlag)) { // 未登录用户
					Log.i("NormalGameAdapter", "goFlag------2");
					Intent intent = new Intent(mContext,NotLoginGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}
			}
		});
	}

	class ViewHolder {
		TextView tvTime;
		TextView tvGuanjun;
		TextView tvGame;
		TextView tvStatus;
		TextView tvGame1;
		TextView tvStatus1;
		RelativeLayout rl;
		RelativeLayout rl1;
	}
}
