/*
 * Lists recently finished games page by page, with pull-to-refresh. The page field is the cursor
 * shared by the listeners and loadData: pull-down resets it to 1, pull-up increments it, and
 * loadData puts it into the URL. On success, page 1 replaces listData and later pages append to
 * it. Both callbacks stop the refresh indicator and dismiss the progress dialog, and both a
 * failure and a non-success flag show a toast.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListGameAdapter;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 近期结束的比赛列表
 * 
 */
@ContentView(R.layout.activity_game_finished)
@Deprecated
public class GameFinishedActivity extends BaseActivity {

	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	private List<Game> listData = new ArrayList<Game>();
	private ListGameAdapter adapter;
	/**
	 * 1-based page number sent as "page" in the request; starting from 1, two pull-ups request
	 * page=3.
	 */
	private int page = 1;
	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();

		Util.setPullToRefreshLabel(listView);
		progressDialog = Util.showProgressDialog(mThis);
		adapter = new ListGameAdapter(this.mThis, listData);
		listView.setAdapter(adapter);

		loadData();

		setListener();
	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request and not rolled back in onFailure, so the next
				// pull-up asks for the page after this one.
				page++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
	}

	private void loadData() {
		NetUtil.httpGetSend(NetUtil.getAppUrl() + "&ac=game&ts=end&page=" + page, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Map<String, Object> resMap = Util.parseJSON(
								responseInfo.result, Game.class, true);
						int success = (Integer) resMap.get("success");
						if (success == Config.SERVER_SUCCESS_FLAG) {
							// Page 1 replaces the rows; any later page is appended after the rows
							// already shown.
							if (page==1) {
								listData.clear();
							}
							// A page with no games adds nothing, but the adapter is still
							// notified.
							listData.addAll((List<Game>) resMap.get("content"));
							adapter.notifyDataSetChanged();
						} else {
							// A non-success flag keeps the rows already shown.
							Util.showToast("近期结束的比赛加载失败！");
						}
						listView.onRefreshComplete();
						progressDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						listView.onRefreshComplete();
						progressDialog.dismiss();
						// The failure message from the HTTP library is shown as a toast and also
						// logged.
						Util.showToast(msg);
						LogUtils.e(msg);
					}
				});
	}

	@OnClick(R.id.pageTitleLeft)
	private void clickImgGoBack(View view) {
		this.mThis.finish();
	}

	@OnItemClick(R.id.lvMain)
	private void listViewItemClick(AdapterView<?> parent, View view,int position, long id) {
	}
}
