/*
 * Shows a paged, pull-to-refresh list of games fetched with the ac=game&ts=update query and opens
 * FreeSignUpPriceActivity for a tapped game. afterViews shows a progress dialog, binds the adapter
 * to listData, fires the first load and registers the refresh listener. Both pull directions
 * change the shared page counter and then call loadData, whose callback either replaces listData
 * (page 1) or appends to it. Every load outcome ends the refresh animation and dismisses the
 * startup dialog.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListGameAdapter;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
@ContentView(R.layout.activity_game_update)
public class GameUpdateActivity extends BaseActivity {

	private ListGameAdapter adapter;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	private ProgressDialog progressDialog;

	/**
	 * 1-based page number sent with each request; pull-down resets it to 1, pull-up increments it,
	 * and the callback reads it to choose between clearing and appending.
	 */
	private int page = 1;
	/**
	 * Owned by this activity and mutated in place; the adapter holds the same list, so
	 * notifyDataSetChanged is enough to show changes.
	 */
	private List<Game> listData = new ArrayList<Game>();

	@Override
	protected void afterViews() {
		super.afterViews();

		progressDialog = Util.showProgressDialog(mThis);

		Util.setPullToRefreshLabel(listView);
		adapter = new ListGameAdapter(mThis, listData);
		listView.setAdapter(adapter);

		loadData();
		setListener();
	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

	private void loadData() {
		NetUtil.httpGetSend(NetUtil.getAppUrl() + "&ac=game&ts=update&page=" + page, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The parsed map is read for two keys: "success" for the server flag and "content"
				// for the list of Game objects.
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, Game.class, true);
				int success = (Integer) resMap.get("success");
				if (success == Config.SERVER_SUCCESS_FLAG) {
					List<Game> games = (List<Game>) resMap.get("content");
					// Page 1 replaces the list, so a pull-down that returns 20 games leaves 20
					// rows, not the old rows plus 20; later pages append.
					if (page == 1) {
						listData.clear();
					}
					listData.addAll(games);

					adapter.notifyDataSetChanged();
				} else {
					Util.showToast("数据加载失败！");
				}

				// Reached on both branches, so the pull header stops spinning even when the server
				// flag reports failure.
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Util.showToast(msg);
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

		});
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

	@OnItemClick(R.id.lvMain)
	private void listViewItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (Util.checkLogin(mThis)) {
			// Only logged-in users get past checkLogin; a userBeanCount below 10 shows a toast
			// instead of opening the next screen.
			if (NorvidorApplication.userBeanCount < 10) {
				Util.showToast("温馨提示:捣蛋豆最低需要10个");
			} else {
				Intent it = new Intent(mThis, FreeSignUpPriceActivity.class);
				// PullToRefreshListView puts a header row above the data, so item positions start
				// at 1; tapping the first game (position 1) passes listData.get(0).
				it.putExtra("item", listData.get(position - 1));
				startActivity(it);
			}
		}
	}
}
