/*
 * Lists games near the stored coordinates, one page at a time, in a pull-to-refresh list.
 * afterViews wires the pull listener, shows a progress dialog, and loads page 1. Pull-down resets
 * the page to 1 and pull-up increments it, and both then call loadData. On success the callback
 * replaces the rows for page 1 and appends them otherwise. On error it undoes the increment. Both
 * callbacks end the refresh and dismiss the dialog, and tapping a row opens GameDetailActivity
 * with that game's itemid.
 */
package com.norvidor.mm.fragment.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 即将开赛: 用户所在位置附近正在进行的赛事, 分页, 下拉刷新
 */
public class GoAtOnceFragment extends BaseFragment {

	/**
	 * Shared with the adapter by reference. Only the request callbacks change it, each change
	 * followed by notifyDataSetChanged.
	 */
	private List<Game> listData = new ArrayList<Game>();
	private LBSGameAdapter adapter;
	private ProgressDialog progressDialog;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	/**
	 * Number of the page last requested, starting at 1.
	 */
	private int page = 1;

	@Override
	protected int getResource() {
		return R.layout.fra_game_go_at_once;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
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
		// Shown only once here. Every later load dismisses this same dialog, whether it succeeds
		// or fails.
		progressDialog = Util.showProgressDialog(baseActivity);
		adapter = new LBSGameAdapter(baseActivity, listData);
		listView.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		// The coordinates are read from static fields of the application class at call time,
		// together with the current page number.
		NetUtil.httpGetSend2("&ac=game&mapx=" + NorvidorApplication.mapX + "&mapy="
				+ NorvidorApplication.mapY + "&page=" + page, new RequestCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				// Page 1 means a first load or a pull-down, so the old rows are dropped. For
				// example, after pulling up to page 3, a pull-down sets page to 1 and its result
				// replaces every row.
				if (page == 1) {
					listData.clear();
				}
				listData.addAll((List<Game>) content);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				progressDialog.dismiss();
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
				// Undoing the increment makes the next pull-up ask for the same page again. If
				// page 3 fails, page goes back to 2 and the next pull-up requests 3. Page 1 is
				// never lowered.
				if (page > 1) {
					page--;
				}
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}

	@OnItemClick(R.id.lvMain)
	private void listViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent it = new Intent(baseActivity, GameDetailActivity.class);
		// 下拉刷新的头部占了第0行
		it.putExtra("itemid", listData.get(position - 1).getItemid());
		startActivity(it);
	}

	// 返回按钮
	@OnClick(R.id.imgGoBack)
	public void imgGoBack(View v) {
		baseActivity.finish();
	}
}
