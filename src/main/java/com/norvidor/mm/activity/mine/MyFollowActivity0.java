/*
 * Shows a fixed pull-to-refresh list of Follow rows through ListMyFollowAdapter and closes on the
 * back button. afterViews opens a progress dialog, builds six Follow objects with a name and
 * avatar image URL each, adds nine entries to listData, binds the adapter, registers the refresh
 * listener, calls loadData and closes the dialog. Pull-down resets mPageNo to 1 and pull-up
 * increments it before calling loadData.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListMyFollowAdapter;
import com.norvidor.mm.model.Follow;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_my_follow_list)
@Deprecated
public class MyFollowActivity0 extends BaseActivity {
	private ProgressDialog progressDialog;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private List<Follow> listData = new ArrayList<Follow>();
	private ListMyFollowAdapter adapter;
	/**
	 * Page counter starting at 1, set back to 1 on pull-down and raised by one on pull-up.
	 */
	private int mPageNo = 1;

	@Override
	protected void afterViews() {
		super.afterViews();
		progressDialog = Util.showProgressDialog(mThis);

		Util.setPullToRefreshLabel(listView);

		Follow f = new Follow();
		f.setUsername("凤凰传奇1");
		f
				.setUser_face("http://t1.baidu.com/it/u=704642650,3797112645&fm=21&gp=0.jpg");
		Follow f2 = new Follow();
		f2.setUsername("凤凰传奇2");
		f2
				.setUser_face("http://android-wallpapers.25pp.com/20130808/2324/5203b8220235822_900x675.jpg");
		Follow f3 = new Follow();
		f3.setUsername("凤凰传奇3");
		f3
				.setUser_face("http://ent.iyaxin.com/attachement/jpg/site2/20110805/0019667873730fa5f68753.jpg");
		Follow f4 = new Follow();
		f4.setUsername("凤凰传奇4");
		f4
				.setUser_face("http://pic9.nipic.com/20100915/5560054_131724066719_2.jpg");
		Follow f5 = new Follow();
		f5.setUsername("凤凰传奇5");
		f5
				.setUser_face("http://pic1.nipic.com/2008-08-29/2008829123033168_2.jpg");
		Follow f6 = new Follow();
		f6.setUsername("凤凰传奇6");
		f6
				.setUser_face("http://www.app.example/uploadfile/user/000/00/56/02_avatar_big.jpg");
		listData.add(f);
		listData.add(f2);
		listData.add(f3);
		listData.add(f4);
		listData.add(f5);
		listData.add(f6);
		// The first three objects are added again as the same instances, giving nine entries from
		// six objects; changing f, f2 or f3 changes two entries of listData each.
		listData.add(f);
		listData.add(f2);
		listData.add(f3);
		adapter = new ListMyFollowAdapter(mThis, listData);
		listView.setAdapter(adapter);
		setListener();
		loadData();
		progressDialog.dismiss();
	}

	/**
	 * Only the refresh listener is set here; no scroll listener is registered on this list.
	 */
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
				mPageNo++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
	}

	private void loadData() {
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}

}
