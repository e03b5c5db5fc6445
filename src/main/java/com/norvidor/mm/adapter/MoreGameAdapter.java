/*
 * Binds GameItem rows into list_bj_item views and reuses recycled rows through a ViewHolder kept
 * in each view's tag. getView fills the prize and title, a location line built from province and
 * city or a reminder label, and two optional tags. It also sets a click handler that opens
 * GameDetailActivity with the item's itemid. loadGotoData is a separate path: it asks the server
 * which screen fits an item, stores the flag in goFlag, and opens NewGameDetailActivity,
 * PromotionListActivity or NotLoginGameDetailActivity accordingly.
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
import com.norvidor.mm.model.GameItem;
import com.norvidor.mm.util.NetUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;

import java.util.List;

public class MoreGameAdapter extends MyBaseAdapter<GameItem> {
	
	/**
	 * Color values declared for xUtils resource injection; getView looks the same colors up
	 * through Resources rather than reading these fields.
	 */
	@ResInject(id = R.color.txt_gray, type = ResType.Color)
	private int txtGray;
	@ResInject(id = R.color.txt_green, type = ResType.Color)
	private int txtGreen;
	public MoreGameAdapter(Context context, List<GameItem> data) {
		super(context, data);
	}
	
	/**
	 * Flag returned by the server in loadGotoData; each response overwrites it.
	 */
	private String goFlag;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// With no recycled row, the layout is inflated and its views are cached in a ViewHolder
		// stored as the tag; otherwise the cached holder is read back.
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_bj_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.tvGuanjun = findViewByIdX(convertView, R.id.tvGuanjun);
			viewHolder.tvTitle = findViewByIdX(convertView, R.id.tvTitle);
			viewHolder.tvTime = findViewByIdX(convertView, R.id.tvTime);
			viewHolder.tvBm = findViewByIdX(convertView, R.id.tvBm);
			viewHolder.tvTj = findViewByIdX(convertView, R.id.tvTj);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GameItem entity = getItem(position);
		viewHolder.tvGuanjun.setText(entity.getGuanjunprice()+"元");
		viewHolder.tvTitle.setText(entity.getTitle());

		
		// Builds the location text. A null province becomes empty. A non-null city gets a leading
		// comma with every 市 removed, or, if it has no 市, every 区 removed. Example: province 广东
		// and city 深圳市 give 广东,深圳, and a null city leaves only the province.
		String province=entity.getProvince();
		if (province == null) {
			province = "";
		}
		String city = entity.getCity();
		if (city != null) {
			if(city.contains("市")){
				city = "," + city.replace("市", "");
			}else if(city.contains("区")){
				city = "," + city.replace("区", "");
			}else{
				city = "," + city;
			}
		} else {
			city = "";
		}
		
		Resources resource = mContext.getResources();
		// The reminder case is chosen by the raw city value: a city equal to tixing shows the
		// green reminder label instead of the location. Both branches reset text and color, so
		// recycled rows carry no stale styling.
		if("tixing".equals(entity.getCity())){
			ColorStateList csl = resource.getColorStateList(R.color.txt_green);
			viewHolder.tvTime.setText("已设置提醒");
			viewHolder.tvTime.setTextColor(csl);
		}else{
			ColorStateList csl = resource.getColorStateList(R.color.txt_gray);
			viewHolder.tvTime.setText(province + city);
			viewHolder.tvTime.setTextColor(csl);
		}
		
		// 是否报名
		if (!TextUtils.isEmpty(entity.getBm_tag())) {
			viewHolder.tvBm.setVisibility(View.VISIBLE);
			viewHolder.tvBm.setText(entity.getBm_tag());
		} else {
			// INVISIBLE keeps the tag's space and clears what a recycled row showed for its
			// previous item.
			viewHolder.tvBm.setVisibility(View.INVISIBLE);
		}
		// 推荐标签
		if (!TextUtils.isEmpty(entity.getTj_tag())) {
			viewHolder.tvTj.setVisibility(View.VISIBLE);
			viewHolder.tvTj.setText(entity.getTj_tag());
		} else {
			viewHolder.tvTj.setVisibility(View.INVISIBLE);
		}
		// Final so the listener, replaced on every bind, opens the item now shown in this recycled
		// row.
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
	
	private void loadGotoData(final String itemid){
		String url = NetUtil.getAppUrl()+"&ac=game&ts=gamegoto&itemid="+itemid;
		// Asynchronous request; a failure is ignored and no screen opens.
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				BmMessage msg = JSON.parseObject(response.result,BmMessage.class);
				goFlag = msg.getContent();
				// Content 0 opens NewGameDetailActivity, 1 opens PromotionListActivity and 2 opens
				// NotLoginGameDetailActivity; any other value, including null, opens nothing.
				if("0".equals(goFlag)){ //标准赛事
					Intent intent = new Intent(mContext,NewGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}else if("1".equals(goFlag)){ //优惠活动
					Intent intent = new Intent(mContext,PromotionListActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}else if("2".equals(goFlag)){  //未登录用户
					Intent intent = new Intent(mContext,NotLoginGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}
			}
		});
		
	}
	
	private class ViewHolder {
		private TextView tvTitle;
		private TextView tvTime;
		private TextView tvGuanjun;
		private TextView tvTj;
		private TextView tvBm;
	}

}
