/*
 * Lists Gui entries page by page with pull-to-refresh, requesting ac=gui with the user id when one
 * is set and otherwise with the application's mapX/mapY coordinates. afterViews shows a progress
 * dialog, starts the first request, then attaches the adapter over the shared listData, the
 * refresh listener and a scroll listener. Both pull directions change mPageNo before calling
 * loadData, and the success callback clears or appends based on it. The flag field records whether
 * any load has succeeded, and the error callback uses it to choose between replacing this screen
 * with GuiNoDataActivity and just stopping the refresh.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.GuiAdapter;
import com.norvidor.mm.model.Gui;
import com.norvidor.mm.support.NorvidorApplication;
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

@ContentView(R.layout.act_gui)
public class GuiActivity extends BaseActivity {
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	private GuiAdapter adapter;
	private List<Gui> listData = new ArrayList<Gui>();

	/**
	 * 1-based page number; reset to 1 on pull-down and incremented on pull-up.
	 */
	private int mPageNo = 1;

	private ProgressDialog progressDialog;
	/**
	 * False until the first successful response and never set back to false, so later failures
	 * keep this screen open.
	 */
	private boolean flag = false;

	private Gui gui;
	/**
	 * Holds only the query part; httpGetSend2 receives it without the base URL, while the log line
	 * prepends getAppUrl for display.
	 */
	private String urlPath;

	@Override
	protected void afterViews() {
		super.afterViews();
		progressDialog = Util.showProgressDialog(mThis);
		Util.setPullToRefreshLabel(listView);

		loadData();

		adapter = new GuiAdapter(mThis, listData);
		listView.setAdapter(adapter);

		setListener();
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

		// Pauses ImageLoader while the list is scrolling and flinging, so images load only once
		// the list settles.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}

	private void loadData() {
		// A non-empty user id takes precedence; without one the request falls back to the location
		// fields of NorvidorApplication.
		if (!TextUtils.isEmpty(ddApp.getUserid())) {
			urlPath = "&ac=gui&userid=" + ddApp.getUserid() + "&page=" + mPageNo;
		} else {
			urlPath = "&ac=gui&mapx=" + NorvidorApplication.mapX + "&mapy=" + NorvidorApplication.mapY + "&page=" + mPageNo;
		}
		Log.i("GuiActivity", NetUtil.getAppUrl() + urlPath);
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				Log.i("GuiActivity", "ok");
				flag = true;
				if (mPageNo == 1) {
					listData.clear();
				}
				// The cast matches isArray returning true and getResultType returning Gui.class,
				// which tell RequestCallback what shape to deliver.
				List<Gui> resList = (List<Gui>) content;
				listData.addAll(resList);
				if (listData != null) {
					Log.i("GuiActivity", "list不为空");
					// Logs each title, skipping entries whose title is null.
					for (int i = 0; i < listData.size(); i++) {
						if (listData.get(i).getG_title() != null) {
							Log.i("GuiActivity", listData.get(i).getG_title());
						}
					}
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					progressDialog.dismiss();
				}
			}

			@Override
			public boolean isArray() {
				return true;
			}

			@Override
			public Class<?> getResultType() {
				return Gui.class;
			}

			@Override
			public void error(Object content) {
				Log.i("GuiActivity", "error");
				// Nothing has loaded yet: close this screen and show the empty page instead
				if (!flag) {
					mThis.finish();
					Intent intent = new Intent(GuiActivity.this, GuiNoDataActivity.class);
					startActivity(intent);
				}
				// Runs whether or not the screen was just finished, so the refresh header and
				// dialog are stopped in both cases.
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
}
