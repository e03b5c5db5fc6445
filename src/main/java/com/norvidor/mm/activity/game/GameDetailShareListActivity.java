/*
 * Shows a pull-to-refresh list of share entries for one game item, named by the "itemid" intent
 * extra. afterViews binds the adapter to listData, registers the refresh listeners and sends the
 * first request. Every request goes through loadData, whose callbacks fill listData and then stop
 * the refresh indicator and the progress dialog. The request URL carries only itemid, and mPageNo
 * only decides whether a successful response clears listData first.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListGameDetailShareAdapter;
import com.norvidor.mm.model.DetailShareList;
import com.norvidor.mm.model.GameDetailShare;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 游戏详情晒单列表
 *
 */
@ContentView(R.layout.act_game_detail_share_list)
public class GameDetailShareListActivity extends BaseActivity{

	/**
	 * Both pull directions on this list route to loadData.
	 */
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	/**
	 * The adapter holds this same list, so it is changed in place and then followed by
	 * notifyDataSetChanged rather than being replaced.
	 */
	private List<GameDetailShare> listData = new ArrayList<GameDetailShare>();
	private ListGameDetailShareAdapter adapter;
	private DetailShareList shares;
	private ProgressDialog progressDialog;
	/**
	 * Only ever set to 1 in this class, so each successful response clears listData before adding
	 * its items.
	 */
	private int mPageNo = 1;
	private String itemid;

	/**
	 * Reads the "itemid" extra, binds the adapter to listData and starts the first load. The
	 * progress dialog shown here is dismissed when the request completes.
	 */
	@Override
	protected void afterViews() {
		super.afterViews();

		// Shown before the first request and dismissed in both callbacks.
		progressDialog = Util.showProgressDialog(this.mThis);

		// If the extra is absent this is null, and string concatenation puts the text "null" into
		// the request URL.
		itemid = this.getIntent().getStringExtra("itemid");

		Util.setPullToRefreshLabel(listView);

		adapter = new ListGameDetailShareAdapter(this.mThis, listData);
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
				// Pull-up leaves mPageNo as it is and sends the same itemid request as pull-down.
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});

		// Pauses image loading while the list scrolls and while it flings.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}

	private void loadData() {
		Log.i("GameDetailShareListActivity",NetUtil.getAppUrl()+"&ac=game&ts=share&itemid="+itemid);
		NetUtil.httpGetSend(NetUtil.getAppUrl()+"&ac=game&ts=share&itemid="+itemid,new RequestCallBack<String>(){


			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The false flag pairs with reading "content" back as a single DetailShareList,
				// while GameFinishedActivity passes true and reads a List.
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, DetailShareList.class,false);
				Log.i("GameDetailShareListActivity",resMap.toString());
				// Unboxing throws NullPointerException if the parsed map has no "success" entry.
				int success = (Integer) resMap.get("success");
				Log.i("GameDetailShareListActivity","success="+success);
				if (success == Config.SERVER_SUCCESS_FLAG) {
					Log.i("GameDetailShareListActivity","com in");
					if (mPageNo == 1) {
						listData.clear();
					}
					shares=(DetailShareList)resMap.get("content");
					Log.i("GameDetailShareListActivity",shares.toString());
					List<GameDetailShare> resList = shares.getSharelist();
					// When sharelist is null nothing is added and the adapter is not notified,
					// although listData may already have been cleared above.
					if(resList!=null){
						Log.i("GameDetailShareListActivity","不为空");
						listData.addAll(resList);
						adapter.notifyDataSetChanged();
					}

				}
				// Stops the pull indicator for every response, whether or not items
				// came back.
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed request shows no message; it only ends the indicator and the dialog.
				listView.onRefreshComplete();
				progressDialog.dismiss();

			}

		});
	}

	@OnClick(R.id.pageTitleLeft)
	private void clickImgGoBack(View view) {
		this.mThis.finish();
	}
}
