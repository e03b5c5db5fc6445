/*
 * Shows the 32-player ranking list with pull-to-refresh and a share action. loadData sends the
 * ranking path with mPageNo through NetUtil.httpGetSend2, and its RequestCallback declares an
 * array of GameRanking as the expected result. Pull-down resets mPageNo to 1 and pull-up
 * increments it. Page 1 replaces listData and later pages append to it. The right title button
 * builds a Share and opens it in an action sheet.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.adapter.GameRankingAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 32人赛排行榜
 *
 */
@ContentView(R.layout.act_game_ranking_list)
public class GameRankingActivity extends BaseActivity {

	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;
	@ViewInject(R.id.pageTitleRight)
	private TextView pageTitleRight;

	private List<GameRanking> listData = new ArrayList<GameRanking>();
	/**
	 * Rebuilt on each share tap and bound to the dialog created with it.
	 */
	private ListShareAdapter shareAdapter;
	private GameRankingAdapter adapter;
	private ProgressDialog progressDialog;

	/**
	 * 1-based page number; after one pull-down and two pull-ups the request carries page=3.
	 */
	private int mPageNo = 1;

	/**
	 * Replaced on each share tap.
	 */
	private ActionSheetDialog dialog;

	@Override
	protected void afterViews() {
		super.afterViews();

		progressDialog = Util.showProgressDialog(this.mThis);

		Util.setPullToRefreshLabel(listView);
		adapter = new GameRankingAdapter(this.mThis, listData);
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
				// Not rolled back in error, so the next pull-up moves on to the following page.
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
	}

	private void loadData() {
		String urlPath = "&ac=game&ts=ranking32&page=" + mPageNo;
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			// Together with getResultType, this declares the shape of the result, which success
			// then casts to List<GameRanking>.
			@Override
			public boolean isArray() {
				return true;
			}

			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				List<GameRanking> resList = (List<GameRanking>) content;
				// Page 1 replaces the rows; any later page is appended after the rows already
				// shown.
				if (mPageNo == 1) {
					listData.clear();
				}
				listData.addAll(resList);
				adapter.notifyDataSetChanged();

				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

			@Override
			public Class<?> getResultType() {
				return GameRanking.class;
			}

			@Override
			public void error(Object content) {
				// On error the rows already shown are kept, and only the indicator and the dialog
				// are closed.
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}

	@OnClick(R.id.pageTitleRight)
	private void clickShare(View view){
		Share share = new Share();
		share.setTitle("示例台球32人赛排行榜");
		share.setUrl("http://wx.app.example/list-_-ts-gamelist-type-ranking");

		try {
			// builder() is called before the setters, which chain into show().
			dialog = new ActionSheetDialog(mThis).builder();
			shareAdapter = new ListShareAdapter(mThis,share);
			// The adapter is handed the dialog before the dialog is handed the adapter.
			shareAdapter.setDialog(dialog);
            // Any exception while building or showing the sheet is caught and ignored, so no
            // dialog and no message appear.
            dialog.setCancelable(true)
                    .setCanceledOnTouchOutside(true).setAdapter(shareAdapter)
                    .show();
        } catch (Exception e) {

        }
	}

	@OnClick(R.id.pageTitleLeft)
	private void clickImgGoBack(View view) {
		this.mThis.finish();
	}
}
