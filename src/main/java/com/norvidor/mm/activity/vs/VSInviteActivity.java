/*
 * Lists friends for inviting to one two-player match, loaded page by page. The match detail
 * arrives as a serializable extra from the detail screen. It is passed to the list adapter and
 * also supplies the item id for every request. Pull-down resets mPageNo to 1 and pull-up
 * increments it before loadData runs. A page-1 response clears listData and later pages append,
 * and because the adapter holds that same list, notifyDataSetChanged is enough to show each
 * change.
 */
package com.norvidor.mm.activity.vs;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.recycler.VSFollowListAdapter;
import com.norvidor.mm.model.VSFollow;
import com.norvidor.mm.model.VSGameDetail;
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

/**
 * 邀请好友列表页面
 *
 */
@ContentView(R.layout.act_vs_invite)
public class VSInviteActivity extends BaseActivity {
	@ViewInject(R.id.lvMain)
	private PullToRefreshRecyclerView listView;
	private RecyclerView mRecyclerView;
	
	private VSFollowListAdapter adapter;
	private List<VSFollow> listData = new ArrayList<VSFollow>();
	private VSGameDetail gameDetail;
	private int mPageNo = 1;
	
	private ProgressDialog progressDialog;
	
	@Override
	protected void afterViews() {
		super.afterViews();
		// This dialog is shown only once, here. The first response, success or error, dismisses
		// it, and later loads call dismiss on it again.
		progressDialog = Util.showProgressDialog(mThis);
		
		// Must be present, since loadData reads its item id for every request.
		gameDetail = (VSGameDetail) getIntent().getSerializableExtra("GameDetail");
		
		Util.setPullToRefreshLabel(listView);
		// The pull-to-refresh widget wraps the RecyclerView. Layout manager, adapter and scroll
		// listener go on this inner view.
		mRecyclerView = listView.getRefreshableView();
		//优化RecyclerView，固定尺寸
		mRecyclerView.setHasFixedSize(true);
		//设置纵向列表Adapter布局方式，如果想要使用横向列表，可以将此变为LinearLayoutManager.HORIZONTAL
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		//初始化适配器
		adapter = new VSFollowListAdapter(mThis, listData, gameDetail);
	    mRecyclerView.setAdapter(adapter);
		
		setListener();
		loadData();
	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<RecyclerView> refreshView) {
				mPageNo = 1;
				//更新刷新时间
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				mPageNo += 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
		
		// Create a scroll listener for RecyclerView
		RecyclerView.OnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
		// Add the custom PauseOnScrollListener to RecyclerView
		mRecyclerView.addOnScrollListener(listener);
	}

	private void loadData() {
		// The request carries the current user, the match item id and mPageNo, so the refresh
		// listener has to update mPageNo before calling here.
		String urlPath = "&ac=invitation&ts=friends"
				+"&userid="+ddApp.getUserid() 
					+ "&itemid="+gameDetail.getItemid()
					+ "&page="+mPageNo;
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				// Page 1 replaces the list and higher pages append, so a pull-down after paging
				// starts from an empty list.
				if(mPageNo == 1) {
					listData.clear();
				}
				// This cast relies on isArray returning true and getResultType returning VSFollow
				// below.
				List<VSFollow> resList = (List<VSFollow>) content;
				listData.addAll(resList);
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
				return VSFollow.class;
			}
			@Override
			public void error(Object content) {
				// The list is left as it was. Only the refresh indicator and the dialog are
				// closed.
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}
	
}
