/*
 * Builds the home tab: a banner image and a grid of entries, both filled from one GET request made
 * once the views are ready. afterViews binds the views first, then starts the request, then
 * attaches the grid listener. The response is parsed as AppBigHome, which supplies the banner
 * image path and the data handed to FirstPageViewAdapter. Each grid position maps to a fixed
 * screen, so the adapter's item order must match the switch in addListener, and only position 8
 * requires login.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.BrandGameActivity;
import com.norvidor.mm.activity.game.ChineseBilliardActivity;
import com.norvidor.mm.activity.game.GameUpdateActivity;
import com.norvidor.mm.activity.game.GoAtOnceActivity;
import com.norvidor.mm.activity.game.ReleaseGameActivity;
import com.norvidor.mm.activity.game.TodayGameActivity;
import com.norvidor.mm.activity.game.TounamentFinishedActivity;
import com.norvidor.mm.activity.game.WanYuanActivity;
import com.norvidor.mm.adapter.FirstPageViewAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.AppBigHome;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class FirstPageFragment extends BaseFragment implements View.OnClickListener {
	private GridView gridView;
	private ImageView imgBanner;
	private ProgressDialog progressDialog;

	@Override
	protected int getResource() {
		return R.layout.fragment_first_page;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		initView();
		initData();
		addListener();
	}

	/**
	 * 添加监听器
	 */
	private void addListener() {

		// Cells are matched by index, not by item id or data. Reordering items in
		// FirstPageViewAdapter changes which screen each cell opens, and any position past 8 does
		// nothing.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0: { // 即将开赛
					Intent intent = new Intent(baseActivity, GoAtOnceActivity.class);
					baseActivity.startActivity(intent);
					break;
				}
				case 1: // 今日战绩
				{
					Intent intent = new Intent(baseActivity, TodayGameActivity.class);
					baseActivity.startActivity(intent);
					break;
				}
				case 2: // 赛况终结赢蛋豆
				{
					Intent intent = new Intent(baseActivity, TounamentFinishedActivity.class);
					baseActivity.startActivity(intent);
					break;
				}
				case 3: // 玩元选手
				{
					Intent intent = new Intent(baseActivity, WanYuanActivity.class);
					baseActivity.startActivity(intent);
					break;
				}
				case 4: // 中式八球赛况
				{
					Intent intent = new Intent(baseActivity, ChineseBilliardActivity.class);
					baseActivity.startActivity(intent);
					break;
				}
				case 5: // 每周动态
				{
					Intent intent = new Intent(baseActivity, GameUpdateActivity.class);
					baseActivity.startActivity(intent);
					break;
				}
				// Positions 6 and 7 open the same BrandGameActivity and differ only in the brandId
				// and brandName extras they pass.
				case 6: // 云川
				{
					Intent intent = new Intent(baseActivity, BrandGameActivity.class);
					intent.putExtra("brandId", "82");
					intent.putExtra("brandName", "云川专区");
					baseActivity.startActivity(intent);
					break;
				}
				case 7: // 乔氏
				{
					Intent intent = new Intent(baseActivity, BrandGameActivity.class);
					intent.putExtra("brandId", "17");
					intent.putExtra("brandName", "乔氏专区");
					baseActivity.startActivity(intent);
					break;
				}
				// Publishing goes through releaseGame so that the login check runs before
				// ReleaseGameActivity opens.
				case 8:
					releaseGame();
					break;
				default:
					break;
				}
			}

		});
	}

	/**
	 * 点击发布赛事
	 */
	protected void releaseGame() {
		// Util.checkLogin decides; when it returns false no activity starts here.
		if (Util.checkLogin(baseActivity)) {
			Intent intent2 = new Intent(baseActivity, ReleaseGameActivity.class);
			baseActivity.startActivity(intent2);
		}
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		// The dialog is shown before the request and dismissed in both callbacks, so every way out
		// of the request closes it.
		progressDialog = Util.showProgressDialog(baseActivity);
		
		NetUtil.httpGetSend("http://www.billiards.example/index.php?app=app&ac=index&xitong=andriod",
				new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// 解析JSON
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, AppBigHome.class, false);
				// parseJSON returns a map whose "success" entry is compared with
				// Config.SERVER_SUCCESS_FLAG and whose "content" entry holds the parsed
				// AppBigHome. The cast unboxes the Integer, so the comparison is by value.
				if ((Integer)resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
					AppBigHome content = (AppBigHome) resMap.get("content");
					// The banner uses ad_face; the ad_face_640_320 field of the same model is not
					// read here.
					ImageLoader.getInstance().displayImage(content.getAd_face(), imgBanner);
					// Each successful load creates a new adapter instead of updating an existing
					// one.
					FirstPageViewAdapter adapter = new FirstPageViewAdapter(baseActivity, content);
					gridView.setAdapter(adapter);
				} else {
					Util.showToast("APP大首页加载失败！");
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On network failure the grid never gets an adapter, so it stays empty, and the
				// message is both shown and logged.
				progressDialog.dismiss();
				Util.showToast(msg);
				LogUtils.e(msg);
			}
		});
	}

	private void initView() {
		gridView = (GridView) rootView.findViewById(R.id.gridView_firstpage);
		imgBanner = (ImageView) rootView.findViewById(R.id.imgBanner);
	}

	@Override
	public void onClick(View view) {
		
	}

}
