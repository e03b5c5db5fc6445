/*
 * Shows a paged ranking list loaded from the server, with pull-to-refresh. afterViews binds an
 * adapter over listData, registers the refresh and scroll listeners, then loads page 1. Pulling
 * down resets mPageNo to 1 so the reply replaces the list, and pulling up advances it so the reply
 * is appended. A failed load steps the page back so the next pull-up asks for the same page again.
 * The title-bar button opens a share sheet and the back button closes the screen.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.GameRankingAdapter;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.GameRanking;
import com.norvidor.mm.model.Share;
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

@ContentView(R.layout.act_game_ranking_list)
public class RankingAcitvity extends BaseActivity {

	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private ListShareAdapter shareAdapter;

	private ActionSheetDialog dialog;

	/**
	 * The adapter shares this list, so it is changed in place and never reassigned;
	 * notifyDataSetChanged then shows the new rows.
	 */
	private List<GameRanking> listData = new ArrayList<GameRanking>();

	private GameRankingAdapter adapter;

	/**
	 * Page that loadData will request next, starting at 1; the refresh listeners set it before
	 * each call.
	 */
	private int mPageNo = 1;

	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();

		// Shown before the first load and dismissed in both the success and error callbacks.
		progressDialog = Util.showProgressDialog(mThis);

		Util.setPullToRefreshLabel(listView);
		adapter = new GameRankingAdapter(mThis, listData);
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
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);

				loadData();
			}

		});
		// Pauses image loading while the list scrolls or flings, so rows fill in once scrolling
		// stops.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	}

	private void loadData() {
		// After two pull-ups, mPageNo is 3 and the request ends in "&page=3".
		String urlPath = "&ac=game&ts=ranking32&page=" + mPageNo;
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				List<GameRanking> resList = (List<GameRanking>) content;
				// Page 1 replaces the rows and any later page appends to them.
				if (mPageNo == 1) {
					listData.clear();
				}
				listData.addAll(resList);
				adapter.notifyDataSetChanged();
				// Needed on every outcome, or the pull indicator stays in its refreshing state.
				listView.onRefreshComplete();

				progressDialog.dismiss();
			}

			// Together with isArray, this makes NetUtil parse the reply as a list of GameRanking,
			// which the cast in success relies on.
			@Override
			public Class<?> getResultType() {
				return GameRanking.class;
			}

			@Override
			public boolean isArray() {
				return true;
			}

			@Override
			public void error(Object content) {
				// If page 3 fails, mPageNo returns to 2 and the next pull-up asks for 3 again; it
				// never goes below 1.
				if (mPageNo > 1) {
					mPageNo--;
				}
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}

	@OnClick(R.id.imgPageTitleRight)
	private void clickShare(View v) {

		Share share = new Share();
		share.setTitle("示例台球32人赛排行榜"); // 标题
		share.setUrl("http://wx.share.example/list-_-ts-gamelist-type-ranking");
		try {
			// A new sheet and adapter are built on each click, and the adapter is handed the
			// sheet.
			dialog = new ActionSheetDialog(mThis).builder();
			shareAdapter = new ListShareAdapter(mThis, share);
			shareAdapter.setDialog(dialog);
			dialog.setCancelable(true).setCanceledOnTouchOutside(true)
					.setAdapter(shareAdapter).show();
		} catch (Exception e) {
		}
	}

	@OnClick(R.id.imgBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

}
