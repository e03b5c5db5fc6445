/*
 * Shows a paged ranking of two-player match wins, with pull-to-refresh and a share sheet.
 * Pull-down sets mPageNo to 1 and pull-up increments it before loadData runs. A successful page 1
 * replaces listData and later pages append, while a failed load steps mPageNo back so the next
 * pull-up asks for the same page again. The adapter holds listData itself, so each change is
 * published with notifyDataSetChanged.
 */
package com.norvidor.mm.activity.vs;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.adapter.VSRankingAdapter;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.model.VSRanking;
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

/**
 * 二人赛胜场榜页面
 *
 */
@ContentView(R.layout.act_vs_ranking_list)
public class VSRankAcitvity extends BaseActivity {
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	
	private VSRankingAdapter adapter;
	private List<VSRanking> listData = new ArrayList<VSRanking>();
	private int mPageNo = 1;
	
	private ActionSheetDialog dialog;
	private ListShareAdapter shareAdapter;
	private ProgressDialog progressDialog;
	
	@Override
	protected void afterViews() {
		super.afterViews();
		// Shown once for the first load. Every later response dismisses it again.
		progressDialog = Util.showProgressDialog(mThis);
		Util.setPullToRefreshLabel(listView);
		adapter = new VSRankingAdapter(mThis, listData);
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
				//更新刷新时间
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPageNo += 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
		
		// The library listener pauses image loading both while the list scrolls and while it
		// flings, since both flags are true.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}

	private void loadData() {
		// Only the page number varies, and this request carries no user id.
		String urlPath = "&ac=game&ts=ranking"+"&page="+mPageNo;
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public Class<?> getResultType() {
				return VSRanking.class;
			}
			
			@Override
			public boolean isArray() {
				return true;
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				// This cast relies on isArray returning true and getResultType returning VSRanking
				// above.
				List<VSRanking> resList = (List<VSRanking>) content;
				if(mPageNo == 1) {
					listData.clear();
				}
				listData.addAll(resList);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
			
			@Override
			public void error(Object content) {
				// Undoes the pull-up increment: if page 3 fails, mPageNo goes back to 2 and the
				// next pull-up asks for 3 again. Page 1 is never decremented, so the value stays
				// at least 1.
				if (mPageNo > 1) mPageNo -= 1;
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}
	
	/**
	 * 分享
	 * @param view
	 */
	@OnClick(R.id.imgShare)
	private void clickShare(View view) {
		Share share = new Share();
		share.setTitle("示例应用二人赛胜场排行");
		share.setUrl("http://wx.demo-app.example/list-_-ts-gamesmall_dy-api-ranking");
		// Any exception while building or showing the sheet is dropped without logging, so the tap
		// then does nothing.
		try {
			dialog = new ActionSheetDialog(mThis).builder();
			shareAdapter = new ListShareAdapter(mThis, share);
			// The adapter gets the same dialog it is shown in before show is called, and both are
			// kept in fields.
			shareAdapter.setDialog(dialog);
			dialog.setCancelable(true)
			.setCanceledOnTouchOutside(true)
			.setAdapter(shareAdapter)
			.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 返回，退出
	 * @param view
	 */
	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}
	
}
