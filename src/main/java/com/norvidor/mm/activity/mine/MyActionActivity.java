/*
 * Shows a pull-to-refresh list of MyAction rows and closes on the back button. afterViews opens a
 * progress dialog, fills listData with six default-constructed MyAction objects, binds them
 * through ListMyActionAdapter, registers the refresh and scroll listeners, calls loadData and then
 * closes the dialog. Pulling down resets mPageNo to 1 and pulling up increments it, each before
 * calling loadData.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListMyActionAdapter;
import com.norvidor.mm.model.MyAction;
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

@Deprecated
@ContentView(R.layout.act_my_action_list)
public class MyActionActivity extends BaseActivity {
	private ProgressDialog progressDialog;
	private List<MyAction> listData = new ArrayList<MyAction>();
	private ListMyActionAdapter adapter;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	/**
	 * Page counter starting at 1: a pull-down sets it back to 1 and each pull-up adds one.
	 */
	private int mPageNo = 1;

	@Override
	protected void afterViews() {
		super.afterViews();
		progressDialog = Util.showProgressDialog(mThis);
		Util.setPullToRefreshLabel(listView);

		// Six empty rows are added before the adapter is built, so the list shows six items on
		// first display.
		listData.add(new MyAction());
		listData.add(new MyAction());
		listData.add(new MyAction());
		listData.add(new MyAction());
		listData.add(new MyAction());
		listData.add(new MyAction());
		adapter = new ListMyActionAdapter(mThis, listData);
		listView.setAdapter(adapter);
		setListener();
		loadData();
		progressDialog.dismiss();
	}

	private void setListener() {
		// OnRefreshListener2 gives separate callbacks for the pull-down and pull-up gestures, so
		// each direction can update mPageNo differently.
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
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
		// Universal Image Loader pauses image loading while the list scrolls and while it flings,
		// because both flags are true.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	}

	private void loadData() {
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}

}
