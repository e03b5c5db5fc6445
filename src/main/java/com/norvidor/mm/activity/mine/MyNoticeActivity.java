/*
 * Shows the user's notifications in a pull-to-refresh list, one page at a time. afterViews shows a
 * progress dialog, binds the adapter to listData, installs the listeners and loads page 1. Pulling
 * down resets to page 1 and pulling up asks for the next page; a successful response replaces the
 * list on page 1 and is appended otherwise, and both outcomes end the refresh and close the
 * dialog.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListMyNoticeAdapter;
import com.norvidor.mm.model.MyNotice;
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

@ContentView(R.layout.act_my_notice_list)
public class MyNoticeActivity extends BaseActivity {

	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private ListMyNoticeAdapter adapter;
	/**
	 * The adapter holds this same list, so changing it and notifying refreshes the rows.
	 */
	private List<MyNotice> listData = new ArrayList<MyNotice>();
	private ProgressDialog progressDialog;
	/**
	 * One-based; a pull-up increments it before the request.
	 */
	private int mPageNo = 1;

	@Override
	protected void afterViews() {
		super.afterViews();
		progressDialog = Util.showProgressDialog(mThis);

		Util.setPullToRefreshLabel(listView);

		adapter = new ListMyNoticeAdapter(mThis, listData);
		listView.setAdapter(adapter);

		setListener();
		loadData();
	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPageNo = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});

		// Image loading pauses while the list scrolls or flings.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}

	private void loadData() {
		String urlPath = "&ac=user_notifications&userid=%s&page=%s";
		urlPath = String.format(urlPath, ddApp.getUserid(), mPageNo);
		Log.i("MyNoticeActivity", NetUtil.getAppUrl() + urlPath);

		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				// Page 1 replaces the list, e.g. after pages 1 to 3 a pull-down leaves only the
				// new page 1.
				if (mPageNo == 1) {
					listData.clear();
				}
				List<MyNotice> resList = (List<MyNotice>) content;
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
				return MyNotice.class;
			}

			@Override
			public void error(Object content) {
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

		});
	}

	@OnClick(R.id.imgBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

}
