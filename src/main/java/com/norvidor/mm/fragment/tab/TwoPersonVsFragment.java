/*
 * Lists two-person games near the device's stored coordinates in a pull-to-refresh list. Each
 * resume reloads page 1 behind a progress dialog, pull-down reloads page 1, and pull-up fetches
 * the next page and appends it. A failed request rolls the page number back. Tapping a row opens
 * the detail screen for that game's item id.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.adapter.ListVSGameAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.VSGame;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 二人赛Fragment
 */
@Deprecated
public class TwoPersonVsFragment extends BaseFragment {
	private PullToRefreshListView listView;
	private List<VSGame> listData = new ArrayList<VSGame>();
	private ProgressDialog progressDialog; // 等待对话框
	private ListVSGameAdapter adapter;
	/**
	 * 1-based page number, lowered again when a request for a page above 1 fails.
	 */
	private int mPageNo = 1; // 当前页面

	@Override
	protected int getResource() {
		return R.layout.fragment_vs;
	}

	@Override
	protected void afterViews() {
		// initView has to run before initData, because the adapter is set on the list view that
		// initView looks up.
		super.afterViews();
		// 初始化界面控件
		initView();
		// 初始化数据适配器
		initData();
		// 为控件添加监听器
		addListener();
	}

	private void initView() {
		// 比赛列表
		listView = (PullToRefreshListView) rootView.findViewById(R.id.twoperson_vs_lv);
		Util.setPullToRefreshLabel(listView);
	}

	private void initData() {

		adapter = new ListVSGameAdapter(baseActivity, listData);
		listView.setAdapter(adapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		mPageNo = 1;
		// A new dialog is shown on every resume; both callbacks dismiss whichever dialog was shown
		// last, including after a pull refresh.
		progressDialog = Util.showProgressDialog(baseActivity);
		loadData();
	}

	private void addListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			/**
			 * 当对listView进行下拉操作时，会出现下拉刷新，这时这个方法就是用于重新获取数据的。
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPageNo = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

			/**
			 * 当对listView进行上拉操作时，会出现上拉加载，这时这个方法就是用于重新获取数据的。
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 跳转到详细页面
				Intent intent = new Intent(baseActivity, VSDetailActivity.class);
				// position − 1 skips the row the pull-to-refresh list adds above the items, so the
				// first game at position 1 reads listData index 0.
				intent.putExtra("VSGameItemId", listData.get(position - 1).getItemid());
				baseActivity.startActivity(intent);
			}

		});
		// Pauses image loading while the list scrolls or flings.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

	}

	private void loadData() {

		// The same adapter instance is reattached on every first-page load.
		if (mPageNo == 1) {
			listView.setAdapter(adapter);
		}

		// 上传地理位置获取二人赛信息
		String url = "http://www.matchapp.example/index.php?app=app&ac=game&ts=small&mapx=" + NorvidorApplication.mapX
				+ "&mapy=" + NorvidorApplication.mapY + "&page=" + mPageNo;
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// responseInfo.result为服务器返回的信息
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, VSGame.class, true);
				int success = (Integer) resMap.get("success");
				if (success == Config.SERVER_SUCCESS_FLAG) {
					// Page 1 is cleared only after a successful response, so a failed reload keeps
					// the old rows.
					if (mPageNo == 1) {
						listData.clear();
					}
					List<VSGame> resList = (List<VSGame>) resMap.get("content");
					for (VSGame item : resList) {
						listData.add(item);
					}
					adapter.notifyDataSetChanged();
				} else {
					Util.showToast("二人赛首页加载失败！");
				}
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Undoes the pull-up increment so the next pull-up asks for the same page again.
				if (mPageNo > 1) {
					mPageNo--;
				}
				listView.onRefreshComplete();
				progressDialog.dismiss();
				Util.showToast(msg);
				LogUtils.e(msg);
			}
		});

	}
}
