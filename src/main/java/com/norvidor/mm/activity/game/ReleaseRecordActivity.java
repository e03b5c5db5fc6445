/*
 * Shows the signed-in user's release records as a paged pull-to-refresh list and sends a tapped
 * record to a follow-up screen. loadData requests one page for the user id and mPageNo, and its
 * callback clears listData on page 1 or appends to it otherwise, then notifies the adapter that
 * holds that same list. Pull-down and onResume reset mPageNo to 1, while pull-up increments it. A
 * tap branches on the record's status_add: "1" asks the server through loadGotoData which screen
 * to open, "2" opens ReleaseActivity with the item id, and any other value hands a fixed number to
 * Util.callDial.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListReleaseGameRecordAdapter;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.model.MoreDescription;
import com.norvidor.mm.model.ReleaseRecord;
import com.norvidor.mm.support.RequestCallback;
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

//我的发布记录
@ContentView(R.layout.act_game_release_record)
public class ReleaseRecordActivity extends BaseActivity {

	/**
	 * Both loadData callbacks dismiss this dialog, so it must be set before any response arrives.
	 */
	private ProgressDialog progressDialog;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private ListReleaseGameRecordAdapter adapter;
	/**
	 * The adapter reads this same list object, and it is only cleared and appended to, never
	 * replaced, so notifyDataSetChanged sees every change.
	 */
	private List<ReleaseRecord> listData = new ArrayList<ReleaseRecord>();
	/**
	 * One-based page number sent to the server; 1 rebuilds the list and higher values append to
	 * it.
	 */
	private int mPageNo = 1;
	
	private @ViewInject(R.id.tvRelease) TextView tvRelease;
	
	private MoreDescription md = new MoreDescription();
	
	/**
	 * Holds the content value last returned by the gamegoto request.
	 */
	private String goFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ReleaseRecordActivity", "oncreate");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("ReleaseRecordActivity", "onStart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// tvRelease becomes visible only when the caller passed isMine=true, and nothing here
		// hides it again.
		Boolean isMine = getIntent().getBooleanExtra("isMine", false);
		if (isMine) {
			tvRelease.setVisibility(View.VISIBLE);
		}
		// Every resume restarts from page 1, so coming back from an opened record replaces the
		// list with fresh data.
		mPageNo = 1;
		loadData();
	}

	@Override
	protected void afterViews() {
		Log.i("ReleaseRecordActivity", "afterViews");
		super.afterViews();
		progressDialog = Util.showProgressDialog(mThis);
		Util.setPullToRefreshLabel(listView);
		// The adapter must exist before the first loadData because the success callback notifies
		// it.
		adapter = new ListReleaseGameRecordAdapter(mThis, listData);
		listView.setAdapter(adapter);
		setListener();
		loadData();
	}

	private void setListener() {
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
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
				// After pages 1 and 2 are shown, a pull-up makes mPageNo 3 and appends that page's
				// records below the existing rows.
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
	}

	public void loadData() {
		// Only the query part is built here; httpGetSend2 gets it without NetUtil.getAppUrl(),
		// which loadGotoData prefixes itself.
		String urlPath = String.format("&ac=game&ts=record&userid=%s&page=%s", ddApp.getUserid(), mPageNo);
		Log.i("ReleaseRecordActivity", urlPath);
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				// Page 1 replaces the rows, and later pages extend them.
				if (mPageNo == 1) {
					listData.clear();
				}
				listData.addAll((List<ReleaseRecord>) content);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}

			// isArray and getResultType declare the result as an array of ReleaseRecord, which is
			// why success casts content to List<ReleaseRecord>.
			@Override
			public boolean isArray() {
				return true;
			}

			@Override
			public Class<?> getResultType() {
				return ReleaseRecord.class;
			}

			@Override
			public void error(Object content) {
				// The rows already shown stay in place on error; only the dialog and the refresh
				// indicator are closed.
				progressDialog.dismiss();
				listView.onRefreshComplete();
			}
		});
	}
	
	@OnItemClick(R.id.lvMain)
	private void lvMainItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions are offset by one for the pull-to-refresh header row, so tapping position 1
		// reads listData element 0.
		ReleaseRecord record = listData.get(position - 1);
		if ("1".equals(record.getStatus_add())) {
			loadGotoData(record.getItemid());
		} else if ("2".equals(record.getStatus_add())) {
			Log.i("ReleaseRecordActivity", record.getItemid());
			Intent intent = new Intent(mThis, ReleaseActivity.class);
			intent.putExtra("itemid", record.getItemid());
			startActivity(intent);
		} else {
			Util.callDial(mThis, "13000000000");
		}
	}
	
	/**
	 * The response content picks the screen: "0" opens NewGameDetailActivity, "1" opens
	 * PromotionListActivity and "2" opens NotLoginGameDetailActivity, each with the item id. Any
	 * other value, and any HTTP failure, opens nothing.
	 */
	private void loadGotoData(final String itemid){
		String url = NetUtil.getAppUrl() +
				"&ac=game&ts=gamegoto&itemid=" + itemid;
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				Intent intent ;
				
				BmMessage bm = JSON.parseObject(responseInfo.result, BmMessage.class);
				goFlag = bm.getContent();
				
				if("0".equals(goFlag)){
					intent = new Intent(mThis, NewGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					startActivity(intent);
				} else if("1".equals(goFlag)){
					intent = new Intent(mThis, PromotionListActivity.class);
					intent.putExtra("itemid", itemid);
					startActivity(intent);
				} else if("2".equals(goFlag)){
					intent = new Intent(mThis, NotLoginGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					startActivity(intent);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	
	@OnClick(R.id.tvRelease)
	private void clickTvRelease(View v){
		// Opens ReleaseActivity without an itemid extra, unlike a tap on a status "2" record,
		// which passes one.
		startActivity(new Intent(mThis, ReleaseActivity.class));
	}
	
	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v){
		mThis.finish();
	}
	
}
