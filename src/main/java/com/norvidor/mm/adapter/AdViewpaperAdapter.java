/*
 * Feeds an ad banner to a ViewPager that can be swiped practically without end. It reports a huge
 * page count and folds each position onto the ad list with a modulo. Each page is a new ImageView
 * that is filled by BitmapUtils and given a click handler that acts on the ad's pd_type.
 * "gamesmall" and "user" open a screen directly with the ad's gameid. "game" first asks the
 * server, in loadGotoData, which of three game screens to open. Pages are removed from the pager
 * when destroyed, and no paging state is saved or restored.
 */
package com.norvidor.mm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.NotLoginGameDetailActivity;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.model.Ad;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.util.NetUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class AdViewpaperAdapter extends PagerAdapter {
	private List<Ad> mAds;
	private Activity activity;
	private List<View> views;
	private BitmapUtils utils;
	private Handler mHandler;
	/**
	 * Holds the content of the last gamegoto reply; it is read within the same callback that sets
	 * it.
	 */
	private String goFlag;
	
	public AdViewpaperAdapter(Activity activity, List<Ad> views1) {
		this.activity = activity;
		this.mAds = views1;
		utils = new BitmapUtils(activity);
	}
	
	//从 ViewPager 中删除集合中对应索引的view对象
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * Integer.MAX_VALUE lets the pager keep swiping, and instantiateItem maps each position back
	 * to an ad with a modulo. mAds must not be empty, or that modulo divides by zero.
	 */
	@Override
	public int getCount() {
		// 不设置这个数据的话 就只会有一张图片
		return Integer.MAX_VALUE;
	}

	// 当前展示的对象
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matching works by identity because instantiateItem returns the ImageView itself as the
		// page key.
		return view == object;
	}

	// 从 ViewPager 中生成集合中对应索引的view对象
	@Override
	public Object instantiateItem(View container, int position) {
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// For example, with 3 ads, position 7 gives index 1, so every lap shows the ads in the
		// same order.
		final int index = position % mAds.size();
		
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only "game" defers the target to the server. Types other than the three handled
				// here make the tap do nothing.
				if ( "game".equals(mAds.get(index).getPd_type()) ) {
					loadGotoData(mAds.get(index).getGameid());
				}
				else if ( "gamesmall".equals(mAds.get(index).getPd_type()) ) {
					Intent intent = new Intent(activity, VSDetailActivity.class);
					intent.putExtra("itemid", mAds.get(index).getGameid());
					activity.startActivity(intent);
				}
				else if ( "user".equals(mAds.get(index).getPd_type()) ) {
					Intent intent = new Intent(activity, UserHomeActivity.class);
					intent.putExtra("userid", mAds.get(index).getGameid());
					activity.startActivity(intent);
				}
			}
		});

		// Uses the same modulo index as the click handler, so the image shown and the click target
		// always belong to the same ad.
		utils.display(image, mAds.get(position % mAds.size()).getAd_face());

		((ViewPager) container).addView(image, 0);
		// The returned view is the key that isViewFromObject compares and destroyItem removes.
		return image;
	}

	// 滑动结束后
	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null saves nothing, which matches the empty restoreState.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
	
	/*
	 * 判断广告图片点击跳转
	 */
	private void loadGotoData(final String itemid) {
		// itemid is the ad's gameid, and the server's reply decides the screen.
		String url = NetUtil.getAppUrl() + "&ac=game&ts=gamegoto&itemid=" + itemid;
		
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				BmMessage msg = JSON.parseObject(response.result, BmMessage.class);
				
				goFlag = msg.getContent();
				// "0" opens NewGameDetailActivity, "1" opens PromotionListActivity and "2" opens
				// NotLoginGameDetailActivity. Any other reply opens nothing.
				if ( "0".equals(goFlag) ) {
					Intent intent = new Intent(activity, NewGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					activity.startActivity(intent);
				}
				else if ( "1".equals(goFlag) ) {
					Intent intent = new Intent(activity, PromotionListActivity.class);
					intent.putExtra("itemid", itemid);
					activity.startActivity(intent);
				}
				else if ( "2".equals(goFlag) ) {
					Intent intent = new Intent(activity, NotLoginGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					activity.startActivity(intent);
				}
				
			}
			
			// A failed request is ignored, so the ad tap has no visible effect.
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}

}
