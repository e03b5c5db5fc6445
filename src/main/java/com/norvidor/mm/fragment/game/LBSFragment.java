/*
 * Shows a pull-to-refresh list of games, fetched either for one province or for places around the
 * user's stored map coordinates. The two segment buttons and a popup grid of provinces set `pid`
 * and `pidSel`. `loadData` builds the query suffix from `pid` and `page`, then fills `listData`
 * through the adapter when the response arrives. `page` is reset to 1 by resume, pull-down, tab
 * switches and province picks, raised by pull-up, and lowered again when a later page fails.
 * Tapping a row opens the detail screen for that game's item id.
 */
package com.norvidor.mm.fragment.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.adapter.GridGameCityAdapter;
import com.norvidor.mm.adapter.LBSGameAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

public class LBSFragment extends BaseFragment{

	private List<Game> listData = new ArrayList<Game>();
	private LBSGameAdapter adapter;
	private ProgressDialog progressDialog;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	@ViewInject(R.id.btnTab1)
	private Button btnTab1;
	@ViewInject(R.id.btnTab3)
	private Button btnTab3;
	@ResInject(id = R.color.txt_choose_green, type = ResType.Color)
	private int txtGreen; // 文字绿色

	/**
	 * One-based page number sent with every request; only the success callback decides whether
	 * results replace or extend `listData`.
	 */
	private int page = 1;
	/**
	 * An empty `pid` switches `loadData` to the nearby query; any other value is sent as the
	 * province id.
	 */
	private String pid = NorvidorApplication.provinceId;
	/**
	 * Last province picked, kept while the nearby tab clears `pid`, so the province tab can
	 * restore it.
	 */
	private String pidSel = NorvidorApplication.provinceId;

	private LayoutInflater inflater;
	private PopupWindow popupWindow;
	private View cityPopView;
	private GridGameCityAdapter cityAdapter;
	private GridView gvCity;

	@ViewInject(R.id.progressBar)
	private ProgressBar progressBar;

	@Override
	protected int getResource() {
		return R.layout.fra_game_lbs;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Going back to page 1 on every resume makes the success callback clear the list rather
		// than append a second copy.
		page = 1;
		loadData();
	}

	private void initView() {
		Util.setPullToRefreshLabel(listView);
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
	}
	
	private void initData() {
		// Created before the first `loadData`; both the success and the error callback dismiss it.
		progressDialog = Util.showProgressDialog(baseActivity);
		
		adapter = new LBSGameAdapter(baseActivity, listData);
		listView.setAdapter(adapter);

		// 选择比赛城市数据
		btnTab1.setText(NorvidorApplication.province + "比赛");
		cityAdapter = new GridGameCityAdapter(baseActivity, ddApp.getProvinceDataList());
		loadData();
	}

	// 点击更换比赛城市
	@OnClick(R.id.txtPageTitleRight)
	public void txtPageTitleRight(View v) {
		inflater = baseActivity.getLayoutInflater();

		cityPopView = inflater.inflate(R.layout.pop_game_city, null);
		popupWindow = new PopupWindow(cityPopView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// A non-null background is what lets the popup react to outside touches and the back key
		// so it can be dismissed.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

			}
		});

		initPopCityView(cityPopView);
	}

	@OnClick(R.id.btnTab1)
	private void btnTab1(View v) {

		btnTab1.setBackgroundResource(R.drawable.segment_left_enter);
		btnTab1.setTextColor(Color.WHITE);

		btnTab3.setBackgroundResource(R.drawable.segment_right_normal);
		btnTab3.setTextColor(txtGreen);
		// Restores the province saved in `pidSel`, which the nearby tab may have replaced with an
		// empty `pid`.
		pid = pidSel;

		page = 1;
		loadData();
	}

	@OnClick(R.id.btnTab3)
	private void btnTab3(View v) {
		btnTab1.setBackgroundResource(R.drawable.segment_left_normal);
		btnTab1.setTextColor(txtGreen);

		btnTab3.setBackgroundResource(R.drawable.segment_right_enter);
		btnTab3.setTextColor(Color.WHITE);

		page = 1;
		pid = "";
		loadData();
	}

	private void loadData() {
		progressBar.setVisibility(View.VISIBLE);
		String urlEnd;
		// For example, with `pid` empty and page 2 the suffix asks for `ts=around` with mapx,
		// mapy, type=1 and page=2; with `pid` set it asks for `ts=province` with that province id.
		if (TextUtils.isEmpty(pid)) {
			urlEnd = "&ac=game&ts=around&mapx=" + NorvidorApplication.mapX
					+ "&mapy=" + NorvidorApplication.mapY + "&type=1&page="
					+ page;
		} else {
			urlEnd = "&ac=game&ts=province&provinceid=" + pid + "&page="
					+ page;
		}
		Log.i("LBSFragment", NetUtil.getAppUrl() + urlEnd);
		NetUtil.httpGetSend2(urlEnd, new RequestCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {

				// Page 1 replaces the list and later pages append, so a refresh that returns 10
				// games leaves exactly 10 rows.
				if (page == 1) {
					listData.clear();
				}
				List<Game> resList = (List<Game>) content;
				listData.addAll(resList);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				progressDialog.dismiss();
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public boolean isArray() {
				return true;
			}

			@Override
			public Class<?> getResultType() {
				return Game.class;
			}

			@Override
			public void error(Object content) {
				// Rolls the page back so the next pull-up asks for the same page again: if page 3
				// fails, `page` becomes 2 and the next pull-up requests 3. Page 1 is never lowered
				// below 1.
				if (page > 1) {
					page--;
				}
				listView.onRefreshComplete();
				progressDialog.dismiss();
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	@OnItemClick(R.id.lvMain)
	private void listViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent it = new Intent(baseActivity, GameDetailActivity.class);
		// The pull-to-refresh list counts its header row first, so the first game arrives as
		// position 1 and maps to `listData` index 0.
		it.putExtra("itemid", listData.get(position - 1).getItemid());
		startActivity(it);
	}

	// 返回按钮
	@OnClick(R.id.imgGoBack)
	public void imgGoBack(View v) {
		baseActivity.finish();
	}

	private void initPopCityView(View view) {
		ImageView imgGoBack = (ImageView) view.findViewById(R.id.imgGoBack);
		imgGoBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		gvCity = (GridView) view.findViewById(R.id.gridView_pop_city);
		gvCity.setAdapter(cityAdapter);
		gvCity.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				pid = cityAdapter.getItem(position).getProvinceid();
				// Keeping `pidSel` in step with the pick lets the province tab return to this
				// province after the nearby tab is used.
				pidSel = pid;
				btnTab1.setText(cityAdapter.getItem(position).getProvince()
						+ "比赛");
				page = 1;

				popupWindow.dismiss();

				// Reuses the tab handler to restyle the segment buttons into the province state
				// and reload from page 1 with the new province.
				btnTab1(view);
				loadData();
			}
		});
	}
}
