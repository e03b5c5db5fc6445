/*
 * Lists games for one of three day tabs in a paged pull-to-refresh list and opens a game's details
 * on tap. Each segment button sets id to 1, 2 or 3, restyles all three buttons and reloads from
 * page 1. Pull-down resets page to 1 and pull-up increments it. loadData sends id and page, and
 * its callback replaces listData on page 1 or appends to it otherwise, then passes id to the
 * adapter, which shares listData.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.TodayGameAdapter;
import com.norvidor.mm.model.Game;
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

@ContentView(R.layout.act_today_game)
public class TodayGameActivity extends BaseActivity {

	private TodayGameAdapter adapter;
	/**
	 * id selects the day tab (1, 2 or 3, set by the buttons) and page is the one-based page
	 * number; both go into every request.
	 */
	private int id = 1, page = 1;
	private List<Game> listData = new ArrayList<Game>();
	private @ViewInject(R.id.btnTodayGame) Button btnTodayGame;
	private @ViewInject(R.id.btnTomorrowGame) Button btnTomorrowGame;
	private @ViewInject(R.id.btnTomorrow2Game) Button btnTomorrow2Game;
	private @ViewInject(R.id.lvMain) PullToRefreshListView listView;
	/**
	 * Text colour for unselected tabs, resolved in afterViews before any button click uses it.
	 */
	private int txtGreen;
	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();
		Util.setPullToRefreshLabel(listView);
		progressDialog = Util.showProgressDialog(mThis);
		adapter = new TodayGameAdapter(mThis, listData);
		// Starts the adapter on the same id that the first request uses.
		adapter.setDateId(id);
		listView.setAdapter(adapter);
		txtGreen = mThis.getResources().getColor(R.color.txt_choose_green);
		loadData();
		setListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the current tab from its first page every time the screen resumes.
		page = 1;
		loadData();
	}
	
	private void setListener() {
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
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
		Log.i("TodayGameActivity", NetUtil.getAppUrl() + "&ac=game&ts=time&id=" + id + "&page=" + page);
		NetUtil.httpGetSend(NetUtil.getAppUrl() + "&ac=game&ts=time&id=" + id + "&page=" + page, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// parseJSON yields a map whose success entry is compared with
				// Config.SERVER_SUCCESS_FLAG and whose content entry holds the Game list.
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, Game.class, true);
				int success = (Integer) resMap.get("success");
				if (success == Config.SERVER_SUCCESS_FLAG) {
					List<Game> games = (List<Game>) resMap.get("content");
					// For example, tab 2 page 1 replaces the rows, and a following pull-up sends
					// page 2, whose games are appended.
					if (page == 1) 
						listData.clear();
					listData.addAll(games);
					// The adapter learns the tab only when data arrives, so the rows and their
					// date id change together.
					adapter.setDateId(id);
					adapter.notifyDataSetChanged();
				} else {
					// A non-success flag keeps the current rows and only shows a toast.
					Util.showToast("数据加载失败！");
				}
				// Runs after both branches, so the refresh indicator and dialog close whatever
				// flag came back.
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

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
	
	/**
	 * Each tab handler gives its own button the enter background and white text, resets the other
	 * two to the normal background and green text, then reloads page 1 for its id; this tab is id
	 * 1.
	 */
	@OnClick(R.id.btnTodayGame)
	private void btnTodayGame(View v) {
		btnTodayGame.setBackgroundResource(R.drawable.segment_left_enter);
		btnTodayGame.setTextColor(Color.WHITE);
		btnTomorrowGame.setBackgroundResource(R.drawable.segment_middle_normal);
		btnTomorrowGame.setTextColor(txtGreen);
		btnTomorrow2Game.setBackgroundResource(R.drawable.segment_right_normal);
		btnTomorrow2Game.setTextColor(txtGreen);
		page = 1;
		id = 1;
		loadData();
	}
	
	/**
	 * Same pattern with the middle button selected, loading id 2.
	 */
	@OnClick(R.id.btnTomorrowGame)
	private void btnTomorrowGame(View v) {
		btnTodayGame.setBackgroundResource(R.drawable.segment_left_normal);
		btnTodayGame.setTextColor(txtGreen);
		btnTomorrowGame.setBackgroundResource(R.drawable.segment_middle_enter);
		btnTomorrowGame.setTextColor(Color.WHITE);
		btnTomorrow2Game.setBackgroundResource(R.drawable.segment_right_normal);
		btnTomorrow2Game.setTextColor(txtGreen);
		page = 1;
		id = 2;
		loadData();
	}
	
	/**
	 * Same pattern with the right button selected, loading id 3.
	 */
	@OnClick(R.id.btnTomorrow2Game)
	private void btnTomorrow2Game(View v) {
		btnTodayGame.setBackgroundResource(R.drawable.segment_left_normal);
		btnTodayGame.setTextColor(txtGreen);
		btnTomorrowGame.setBackgroundResource(R.drawable.segment_middle_normal);
		btnTomorrowGame.setTextColor(txtGreen);
		btnTomorrow2Game.setBackgroundResource(R.drawable.segment_right_enter);
		btnTomorrow2Game.setTextColor(Color.WHITE);
		page = 1;
		id = 3;
		loadData();
	}
	
	@OnItemClick(R.id.lvMain)
	private void listViewItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(mThis, GameDetailActivity.class);
		// Subtracting one skips the pull-to-refresh header row, so position 1 maps to listData
		// element 0.
		it.putExtra("itemid", listData.get(position - 1).getItemid());
		startActivity(it);
	}

}
