/*
 * Lists games from the paged isbean query and opens FreeSignUpPriceActivity for the one tapped.
 * afterViews builds the adapter over listData, runs the first load and installs the pull
 * listeners. Pulling down resets page to 1; pulling up advances it. loadData then either replaces
 * the list (page 1) or appends to it, and ends both the refresh spinner and the progress dialog on
 * success and on failure.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListViewProvinceBMPriceAdapter;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.model.GameInfo;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
@ContentView(R.layout.activity_province_bm_price)
public class ProvinceSignUpPriceActivity extends BaseActivity {

	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private ListViewProvinceBMPriceAdapter adapter;
	private ProgressDialog progressDialog;
	/**
	 * One-based number of the page to request next.
	 */
	private int page = 1;
	/**
	 * The adapter holds this same list, so it is changed in place and followed by
	 * notifyDataSetChanged instead of being replaced.
	 */
	private List<GameInfo> listData = new ArrayList<GameInfo>();

	@Override
	protected void afterViews() {
		super.afterViews();
		// Shown before the first load; both callbacks dismiss it.
		progressDialog = Util.showProgressDialog(mThis);
		Util.setPullToRefreshLabel(listView);
		adapter = new ListViewProvinceBMPriceAdapter(mThis, listData);
		listView.setAdapter(adapter);
		loadData();
		setListener();
	}

	private void setListener() {
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// After page 1 is shown, one pull-up requests page 2 and appends its games below.
				page++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
	}

	private void loadData() {

		NetUtil.httpGetSend("http://www.sportsapp.example/index.php?app=app&ac=game&ts=isbean&page=" + page,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Map<String, Object> resMap = Util.parseJSON(
								responseInfo.result, GameInfo.class, true);
						int success = (Integer) resMap.get("success");
						if (success == Config.SERVER_SUCCESS_FLAG) {
							List<GameInfo> games = (List<GameInfo>) resMap
									.get("content");
							// Clearing only for page 1 makes pull-down replace the list and
							// pull-up add to it.
							if (page == 1) {
								listData.clear();
							}
							listData.addAll(games);
							adapter.notifyDataSetChanged();
						} else {
							Util.showToast("数据加载失败！");
						}
						// Both the success and error branches end the refresh so the list is not
						// left spinning.
						listView.onRefreshComplete();
						progressDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Util.showToast(msg);
						listView.onRefreshComplete();
						progressDialog.dismiss();
					}
				});
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

	/**
	 * listView的item点击
	 */
	@OnItemClick(R.id.lvMain)
	private void listViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (Util.checkLogin(mThis)) {
			// Reads the shared static bean balance; a user with fewer than 10 beans is stopped
			// here with a toast.
			if (NorvidorApplication.userBeanCount < 10) {
				Util.showToast("温馨提示:捣蛋豆最低需要10个");
			} else {
				// The pull-to-refresh list counts its header as position 0, so the first game is
				// clicked at position 1 and is read from index 0.
				GameInfo info = listData.get(position - 1);
				// Only the id, title and end_bm_price are copied into the Game passed as the
				// "item" extra.
				Game game = new Game();
				game.setItemid(info.getItemid());
				game.setTitle(info.getTitle());
				game.setEnd_bm_price(info.getEnd_bm_price());
				Intent it = new Intent(mThis, FreeSignUpPriceActivity.class);
				it.putExtra("item", game);
				startActivity(it);
			}
		}
	}

}
