/*
 * Lists the ranking games of the person passed in the "pi" extra, titled as the current user's own
 * ranking or as that person's. loadData fetches one MyRank and copies its game list into listData,
 * which backs the adapter. Both pull directions call loadData again. Every callback ends the
 * refresh indicator so the list can be pulled again.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListMyGameRankingAdapter;
import com.norvidor.mm.model.MyRank;
import com.norvidor.mm.model.MyRankGame;
import com.norvidor.mm.model.PersonalInfo;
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

@ContentView(R.layout.act_my_game_ranking_list)
public class GameRankingActivity extends BaseActivity {

	private ListMyGameRankingAdapter adapter;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private List<MyRankGame> listData = new ArrayList<MyRankGame>();
	private ProgressDialog progressDialog;
	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;
	/**
	 * Only ever set to 1 here, so each successful load clears the list before adding rows.
	 */
	private int mPageNo = 1;
	private PersonalInfo pi;

	@Override
	protected void afterViews() {
		super.afterViews();
		progressDialog = Util.showProgressDialog(mThis);
		pi = (PersonalInfo) getIntent().getSerializableExtra("pi");
		if(pi!=null){
			Util.setPullToRefreshLabel(listView);
			adapter = new ListMyGameRankingAdapter(mThis, listData);
			listView.setAdapter(adapter);
			// The title compares the shown user's id with the logged-in id.
			if(pi.getUserid().equals(ddApp.getUserid())){
				txtPageTitle.setText("我的排名");
			}else{
				txtPageTitle.setText(pi.getUsername()+"的排名");
			}
			setListener();
			loadData();
		}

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
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
		// Pauses image loading while the list scrolls and while it flings, and resumes when
		// scrolling stops.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	}

	private void loadData() {
		String urlPath = String.format("&ac=user_info&ts=ranking&userid=%s", pi.getUserid());
		Log.i("ListMyGameRankingAdapter", "userid=="+pi.getUserid());
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public Class<?> getResultType() {
				return MyRank.class;
			}

			@Override
			public void error(Object content) {
				progressDialog.dismiss();
				// Without this on failure, the pull indicator would keep spinning.
				listView.onRefreshComplete();
			}

			@Override
			public void success(Object content) {
				if (mPageNo == 1) {
					listData.clear();
				}
				MyRank myRank = (MyRank)content;
				List<MyRankGame> resList = myRank.getGame();

				// A null game list leaves the list empty after the clear.
				if (resList != null) {
					listData.addAll(resList);
				}

				adapter.notifyDataSetChanged();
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
