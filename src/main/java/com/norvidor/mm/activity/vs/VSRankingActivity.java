/*
 * Shows a paged ranking list in a pull-to-refresh RecyclerView, filled from a server request for
 * one page at a time. afterViews wires the RecyclerView to an adapter that shares listData,
 * attaches the listeners and loads page 1. Pull-down resets mPageNo to 1 and pull-up advances it,
 * then both call loadData. loadData reads mPageNo when it builds the request and again in its
 * callbacks, where it either replaces or appends rows. A share button opens an action sheet for a
 * fixed link, and a back button closes the screen.
 */
package com.norvidor.mm.activity.vs;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.adapter.recycler.VSRankingListAdapter;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.model.VSRanking;
import com.norvidor.mm.support.PauseOnScrollListener;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_vs_ranking_list)
public class VSRankingActivity extends BaseActivity {
	
	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;
	@ViewInject(R.id.pageTitleRight)
	private TextView pageTitleRight;
	
	@ViewInject(R.id.lvMain) private PullToRefreshRecyclerView listView;
	private RecyclerView mRecyclerView;
	
	private VSRankingListAdapter adapter;
	/**
	 * The adapter holds this same list instance, so rows are changed in place and only
	 * notifyDataSetChanged makes them appear; assigning a new list here would detach it from the
	 * adapter.
	 */
	private List<VSRanking> listData = new ArrayList<VSRanking>();
	private ProgressDialog progressDialog;
	/**
	 * One-based page to request next. It is reset by pull-down, advanced by pull-up and stepped
	 * back by a failed load.
	 */
	private int mPageNo = 1;
	
	/** 分享 */
	private ListShareAdapter shareAdapter;
	private ActionSheetDialog dialog;

	@Override
	protected void afterViews() {
		super.afterViews();
		// The dialog shown here is dismissed by both the success and the error callback of
		// loadData.
		progressDialog = Util.showProgressDialog(mThis);
		Util.setPullToRefreshLabel(listView);
		
		// mRecyclerView must be assigned before setListener runs, because setListener adds a
		// scroll listener to it.
		mRecyclerView = listView.getRefreshableView();
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new VSRankingListAdapter(mThis, listData);
		mRecyclerView.setAdapter(adapter);
		
		setListener();
		loadData();
	}
	
	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				mPageNo = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				mPageNo += 1 ;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
		// Universal Image Loader pauses image loading while the list scrolls or flings, which
		// keeps scrolling smooth.
		mRecyclerView.addOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),true,true));
	}

	private void loadData() {
		// The page comes from mPageNo at call time. For example, after two pull-ups from a fresh
		// load it asks for page=3.
		String urlPath = "&ac=game&ts=ranking&page=" + mPageNo;
		
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				// The cast holds because getResultType and isArray below ask for the result to be
				// parsed as a list of VSRanking.
				List<VSRanking> resList = (List<VSRanking>) content;
				
				// Page 1 replaces the whole list, which a pull-down needs. Higher pages append to
				// the rows already shown.
				if (mPageNo == 1 ) {
					listData.clear();
				}
				listData.addAll(resList);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
			
			@Override
			public void error(Object content) {
				// The page is stepped back so the next pull-up asks for the same page again. For
				// example, if page 3 fails, mPageNo drops to 2 and the next pull-up requests 3
				// again. Page 1 is left as it is.
				if (mPageNo > 1) {
					mPageNo -= 1;
				}
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
			
			@Override
			public Class<?> getResultType() {
				return VSRanking.class;
			}
			
			@Override
			public boolean isArray() {
				return true;
			}
		});
	}
	
	@OnClick(R.id.imgBtnShare)
	private void clickShare(View view) {
		// The share payload carries the current user's id plus a fixed type, title and URL. It
		// does not depend on the rows loaded.
		Share share = new Share();
		share.setUserid(ddApp.getUserid());
		share.setApptype("gamesmall");
		share.setTitle("捣蛋台球二人赛胜场排行");
		share.setUrl("http://wx.share.example/list-_-ts-gamesmall_dy-api-ranking");

		// Any exception while building or showing the action sheet is caught and ignored, so the
		// tap then has no visible effect.
		try {
			dialog = new ActionSheetDialog(mThis).builder();
			shareAdapter = new ListShareAdapter(mThis,share);
			shareAdapter.setDialog(dialog);
			dialog.setCancelable(true).setCanceledOnTouchOutside(true)
					.setAdapter(shareAdapter).show();
		} catch (Exception e) {

		}
	}

	@OnClick(R.id.imgBtnBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}
}
