/*
 * Lists the users a given person follows, or that person's followers, fetched page by page from
 * the app server into a pull-to-refresh RecyclerView. afterViews reads the follow type and the
 * PersonalInfo from the launching intent, sets the title, binds MyFollowListAdapter over listData
 * and requests the first page. Pull-down resets mPageNo to 1 and pull-up increments it; loadData
 * sends mPageNo, and the response handler clears listData only when mPageNo is 1, so page 1
 * replaces the list and later pages append.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.recycler.MyFollowListAdapter;
import com.norvidor.mm.model.Follow;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.support.PauseOnScrollListener;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.act_my_follow_list)
public class MyFollowActivity extends BaseActivity {
	private ProgressDialog progressDialog;
	private int followType;// 0我的关注 1 我的粉丝
	private PersonalInfo pi;
	@ViewInject(R.id.lvMain)
	private PullToRefreshRecyclerView listView;
	private List<Follow> listData = new ArrayList<Follow>();
	private MyFollowListAdapter adapter;
	private int mPageNo = 1;
	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;
	private RecyclerView mRecyclerView;

	@Override
	protected void afterViews() {
		super.afterViews();
		progressDialog = Util.showProgressDialog(mThis);
		followType = getIntent().getIntExtra("FollowType", 0);
		// The intent must carry a PersonalInfo under "pi": it is dereferenced below without a
		// check, for the title and for the userid in every request.
		pi = (PersonalInfo) getIntent().getSerializableExtra("pi");
		// Title depends on the type and on whether pi is the signed-in user; type 1 with another
		// user's pi gives that user's name plus the fan-list suffix.
		if (followType == 0) {
			if (pi.getUserid().equals(ddApp.getUserid())) {// 自己的页面
				txtPageTitle.setText("我关注的");
			} else {// 他人页面
				txtPageTitle.setText(pi.getUsername() + "关注的");
			}
		} else {
			if (pi.getUserid().equals(ddApp.getUserid())) {// 自己的页面
				txtPageTitle.setText("我的粉丝");
			} else {// 他人页面
				txtPageTitle.setText(pi.getUsername() + "的粉丝");
			}
		}

		Util.setPullToRefreshLabel(listView);
		mRecyclerView = listView.getRefreshableView();
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MyFollowListAdapter(mThis, listData, followType);
		mRecyclerView.setAdapter(adapter);
		// setListener must run after mRecyclerView is assigned, because it adds the scroll
		// listener to that view.
		setListener();
		loadData();

	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<RecyclerView> refreshView) {
				mPageNo = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<RecyclerView> refreshView) {
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
		mRecyclerView.addOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	}

	private void loadData() {
		String ft = "follow";
		if (followType == 0) {// 我的关注列表
			ft = "follow";
		} else {// 我的粉丝列表
			ft = "followed";
		}
		// Example: type 1, userid 42, page 3 appends &ac=user_follow&ts=followed&userid=42&page=3
		// to the app URL.
		String url = NetUtil.getAppUrl() + "&ac=user_follow" + "&ts=" + ft
				+ "&userid=" + pi.getUserid() + "&page=" + mPageNo;
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result,
						Follow.class, true);
				int success = (Integer) resMap.get("success");
				// Rows change only when the success flag equals Config.SERVER_SUCCESS_FLAG; any
				// other value leaves the current rows in place.
				if (success == Config.SERVER_SUCCESS_FLAG) {
					// mPageNo is read when the response arrives, not when the request was sent.
					if (mPageNo == 1) {
						listData.clear();
					}
					List<Follow> resList = (List<Follow>) resMap.get("content");
					listData.addAll(resList);
					adapter.notifyDataSetChanged();
				}
				// Both the refresh indicator and the progress dialog are closed whatever the
				// success flag, so the loading state ends after every response.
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
	private void clickImgGoBack(View view) {
		mThis.finish();
	}

}
