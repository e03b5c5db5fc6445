/*
 * Lists the comments for one game in a pull-to-refresh list. afterViews shows a progress dialog,
 * wires the adapter to the shared listData and starts the first loadData. Both pull directions
 * call loadData again, and the success callback appends the parsed rows to listData, clearing it
 * first when mPageNo is 1. Every response, success or error, ends the refresh animation and
 * dismisses the dialog.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListGameDetailCommentAdapter;
import com.norvidor.mm.model.GameDetailComment;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_game_detail_comment_list)
public class GameDetailCommentListActivity extends BaseActivity {

	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private ListGameDetailCommentAdapter adapter;
	/**
	 * The adapter holds this same list, so adding rows and calling notifyDataSetChanged updates
	 * the view without creating a new adapter.
	 */
	private List<GameDetailComment> listData = new ArrayList<GameDetailComment>();
	/**
	 * Only pull-down sets it, back to 1. The success callback reads it to decide whether to clear
	 * listData before appending.
	 */
	private int mPageNo = 1;
	private String itemid;
	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();
		// Created once here and dismissed on every response. Later refreshes rely on the list's
		// own refresh indicator instead.
		progressDialog = Util.showProgressDialog(mThis);
		itemid = getIntent().getStringExtra("itemid");
		Util.setPullToRefreshLabel(listView);
		adapter = new ListGameDetailCommentAdapter(mThis, listData);
		listView.setAdapter(adapter);
		setListener();
		loadData();
	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mPageNo = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				Util.updatePullToRefreshLastUpdateLabel(listView);
				// Does not change mPageNo, and the request string holds no page number, so the
				// same comment list is requested again.
				loadData();
			}
		});
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	}

	private void loadData() {
		String urlPath = "&ac=game&ts=tag_list&itemid=" + itemid;
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				// With mPageNo at 1 the old rows are removed first. A reload of 5 comments
				// therefore shows 5 rows, not 10.
				if (mPageNo == 1) {
					listData.clear();
				}
				// The cast holds because isArray is true and getResultType returns
				// GameDetailComment.class.
				List<GameDetailComment> resList = (List<GameDetailComment>) content;
				listData.addAll(resList);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

			@Override
			public void error(Object content) {
				// Stops the pull animation on failure too; otherwise the list would stay in its
				// refreshing state.
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

			@Override
			public Class<?> getResultType() {
				return GameDetailComment.class;
			}
			@Override
			public boolean isArray() {
				return true;
			}
		});
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}
}
