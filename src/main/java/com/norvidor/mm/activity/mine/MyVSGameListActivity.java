/*
 * Shows the signed-in user's small-game list from the server in a pull-to-refresh list. afterViews
 * builds the adapter over the shared listData list, wires the listeners and loads page 1. Pulling
 * down sets mPageNo back to 1 and pulling up raises it, and then loadData runs again. loadData
 * asks for that page and either replaces listData (page 1) or adds to it. Tapping a row opens
 * VSDetailActivity with that row's itemid.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.adapter.ListMyVSGameAdapter;
import com.norvidor.mm.model.MyVSGame;
import com.norvidor.mm.support.NorvidorApplication;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.act_my_vs_game_list)
public class MyVSGameListActivity extends BaseActivity {

	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	private ListMyVSGameAdapter adapter;

	/**
	 * The adapter holds this same list, so it is changed in place and each change is followed by
	 * notifyDataSetChanged rather than replacing the list.
	 */
	private List<MyVSGame> listData = new ArrayList<MyVSGame>();
	/**
	 * 1-based page sent as the page parameter; the refresh listeners set it before each call to
	 * loadData.
	 */
	private int mPageNo = 1;

	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();

		// Shown before the first load; both request callbacks dismiss it, so it closes whether the
		// request succeeds or fails.
		progressDialog = Util.showProgressDialog(mThis);

		Util.setPullToRefreshLabel(listView);

		adapter = new ListMyVSGameAdapter(mThis, listData);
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
				// Raised before the request is sent, so a pull-up while on page 2 asks for page 3.
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mThis, VSDetailActivity.class);
				// The position counts the list's header row ahead of listData, so tapping position
				// 1 opens listData index 0.
				intent.putExtra("itemid",
						listData.get(position - 1).getItemid());
				mThis.startActivity(intent);
			}
		});

		// The two true flags make the image loader pause while the list is scrolled and while it
		// is flung.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	}

	private void loadData() {
		// For user 42 on page 2 this appends &ac=my_smallgame&userid=42&page=2 to the app URL.
		String url = String.format("%s&ac=my_smallgame&userid=%s&page=%s",
				NetUtil.getAppUrl(), NorvidorApplication.getInstance().getUserid(), this.mPageNo);
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				Map<String, Object> resMap = Util.parseJSON(
						responseInfo.result, MyVSGame.class, true);
				int success = (Integer) resMap.get("success");
				if (success == Config.SERVER_SUCCESS_FLAG) {
					// Only page 1 clears the list, so a pull-down replaces the rows and a pull-up
					// appends the next page after the current ones.
					if (mPageNo == 1) {
						listData.clear();
					}
					List<MyVSGame> resList = (List<MyVSGame>) resMap
							.get("content");
					listData.addAll(resList);
					adapter.notifyDataSetChanged();
				}

				// Runs whatever the success flag is, so the pull indicator always resets after a
				// response.
				listView.onRefreshComplete();

				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				listView.onRefreshComplete();
				progressDialog.dismiss();
				Util.showToast(msg);
				LogUtils.e(msg);
			}
		});
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
}
