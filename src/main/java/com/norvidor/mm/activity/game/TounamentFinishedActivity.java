/*
 * Lists recently finished tournaments in a pull-to-refresh list, loading them one page at a time
 * from the server. afterViews binds the adapter to listData and loads page 1; pulling down resets
 * page to 1 and pulling up increments it, each followed by loadData. On success, page 1 replaces
 * the list and later pages are appended; on failure, a page above 1 is stepped back so the next
 * pull-up asks for it again.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListViewFinishedAdapter;
import com.norvidor.mm.model.GameFinished;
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
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_tounament_finished)
public class TounamentFinishedActivity extends BaseActivity {
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private ListViewFinishedAdapter adapter;
	/**
	 * Page of the current or last request; it starts at 1, is changed before each loadData and is
	 * rolled back on failure.
	 */
	private int page = 1;
	/**
	 * The same list instance the adapter displays, so it is cleared and refilled in place, never
	 * replaced.
	 */
	private List<GameFinished> listData = new ArrayList<GameFinished>();
	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();
		Util.setPullToRefreshLabel(listView);

		progressDialog = Util.showProgressDialog(mThis);
		adapter = new ListViewFinishedAdapter(mThis, listData);
		listView.setAdapter(adapter);

		loadData();
		setListener();
	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
	}

	private void loadData() {
		NetUtil.httpGetSend("http://www.games-site.example/index.php?app=app&ac=game&ts=end&page=" + page,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Map<String, Object> resMap = Util
								.parseJSON(responseInfo.result,
										GameFinished.class, true);
						int success = (Integer) resMap.get("success");
						if (success == Config.SERVER_SUCCESS_FLAG) {
							// Page 1 clears the list so a refresh does not append duplicate rows;
							// later pages are appended after the existing ones.
							if (page == 1) {
								listData.clear();
							}
							listData.addAll((List<GameFinished>) resMap
									.get("content"));
							adapter.notifyDataSetChanged();
						} else {
							Util.showToast("近期结束的比赛加载失败！");
							// The rollback keeps page equal to the last loaded page; if page 3
							// fails, page returns to 2 and the next pull-up asks for 3 again.
							if (page > 1) {
								page--;
							}
						}
						// Ending the refresh state in both callbacks lets the list accept another
						// pull.
						listView.onRefreshComplete();
						progressDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (page > 1) {
							page--;
						}
						listView.onRefreshComplete();
						progressDialog.dismiss();
						Util.showToast(msg);
						LogUtils.e(msg);
					}
				});
	}

	@OnClick({ R.id.imgGoBack })
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

	@OnItemClick({ R.id.lvMain })
	private void listViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}
}
