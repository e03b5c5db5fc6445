/*
 * Picks the venue for a game being released. It loads venues for the coordinates passed in, page
 * by page, through pull-to-refresh. A tapped venue's title is copied into the text field, which
 * the user may also edit by hand. On save, whatever the field holds is returned as "qfName" with
 * the location result code.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListGameQfAdapter;
import com.norvidor.mm.model.QiuFang;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名发起比赛，选择球房界面
 * 
 * 
 */
@ContentView(R.layout.act_game_release_loc)
public class ReleaseLocationActivity extends BaseActivity {
	/**
	 * Read from the intent, defaulting to 0 when absent, and sent unchanged with every request.
	 */
	public double mapX;
	public double mapY;

	private ListGameQfAdapter adapter;
	private ProgressDialog progressDialog;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	/**
	 * Reset to 1 on pull-down and advanced on pull-up before each load.
	 */
	private int page = 1;
	@ViewInject(R.id.etQfTitle)
	private EditText etQfTitle;
	private String address;
	private List<QiuFang> listData = new ArrayList<QiuFang>();

	@Override
	protected void afterViews() {

		mapX = getIntent().getDoubleExtra("mapX", 0d);
		mapY = getIntent().getDoubleExtra("mapY", 0d);
		Log.i("ReleaseLocationActivity", mapX + "----" + mapY);
		address = getIntent().getStringExtra("address");
		// An address passed in pre-fills the field, with the cursor placed at its end.
		if (!TextUtils.isEmpty(address)) {
			etQfTitle.setText(address);
			etQfTitle.setSelection(address.length());
		}
		Util.setPullToRefreshLabel(listView);
		progressDialog = Util.showProgressDialog(mThis);
		adapter = new ListGameQfAdapter(mThis, listData);
		listView.setAdapter(adapter);
		loadData();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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
				page++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}

		});
	}

	private void loadData() {
		// %s prints each value in its Java form, so mapX 1.5 and page 2 give "mapx=1.5" and
		// "page=2".
		String urlPath = String
				.format("&ac=game&ts=getqf&mapx=%s&mapy=%s&page=%s", mapX, mapY,
						page);

		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				List<QiuFang> games = (List<QiuFang>) content;
				// Page 1 replaces the list and later pages append to it.
				if (page == 1) {
					listData.clear();
				}
				listData.addAll(games);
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
				return QiuFang.class;
			}

			@Override
			public void error(Object content) {
				// Clears the refresh indicator and the dialog even when the load fails.
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}

	@OnItemClick(R.id.lvMain)
	private void listViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The refreshable list counts its header row as position 0, so position 1 maps to listData
		// index 0.
		QiuFang qf = listData.get(position - 1);
		etQfTitle.setText(qf.getTitle());
		etQfTitle.setSelection(qf.getTitle().length());
	}

	@OnClick(R.id.txtPageTitleRight)
	private void txtPageTitleRight(View v) {
		Intent data = new Intent();
		// Returns the field text as it stands, whether picked from the list or typed, and it may
		// be empty.
		data.putExtra("qfName", etQfTitle.getText().toString());
		address = etQfTitle.getText().toString();
		setResult(ReleaseActivity.RESULT_CODE_LOC, data);
		mThis.finish();
	}

	@OnClick({ R.id.imgBack })
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

}
