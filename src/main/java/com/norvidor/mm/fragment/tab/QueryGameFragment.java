/*
 * Shows an auto-advancing banner of ads above a paged, pull-to-refresh list of games that has
 * three tabs. Each tab builds its own request URL and binds its own adapter on page 1. flag
 * records the live tab so pull-down and pull-up reload from the same source, and page tracks which
 * page to ask for. On each successful response the remind entries are turned into list rows and
 * added ahead of that page's games. The handler moves the banner every 3 seconds from onResume
 * until onPause; scrolling down from row 0 collapses the title and banner, and pulling from the
 * start expands them.
 */
package com.norvidor.mm.fragment.tab;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.ReleaseActivity;
import com.norvidor.mm.activity.mine.LoginActivity;
import com.norvidor.mm.adapter.AdViewpaperAdapter;
import com.norvidor.mm.adapter.LocationGameAdapter;
import com.norvidor.mm.adapter.MoreGameAdapter;
import com.norvidor.mm.adapter.WanyuanGameAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.Ad;
import com.norvidor.mm.model.BsGame;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.model.GameItem;
import com.norvidor.mm.model.QueryGame;
import com.norvidor.mm.model.RemindGame;
import com.norvidor.mm.model.WanyuanGame;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.norvidor.mm.view.ViewAnimationHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryGameFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Backs the WanyuanGameAdapter of the third tab; games backs the adapters of the other two
	 * tabs, which share that one list.
	 */
	private List<Game> listData = new ArrayList<Game>();
	private WanyuanGameAdapter adapter;
	private LocationGameAdapter lAdapter;
	private MoreGameAdapter mAdapter;
	private ArrayList<BsGame> bsgames = new ArrayList<BsGame>();
	private ArrayList<GameItem> games = new ArrayList<GameItem>();
	/**
	 * Replaced by the remind list of every successful response from either load method.
	 */
	private ArrayList<RemindGame> reminds = new ArrayList<RemindGame>();
	@ViewInject(R.id.lvMain) private PullToRefreshListView listView;
	@ViewInject(R.id.vp_banner) private ViewPager vp;
	@ViewInject(R.id.tvBj) private TextView tvBj;
	@ViewInject(R.id.tvWy) private TextView tvWy;
	@ViewInject(R.id.tvMore) private TextView tvMore;
	@ViewInject(R.id.tab1) private ImageView tab1;
	@ViewInject(R.id.tab2) private ImageView tab2;
	@ViewInject(R.id.tab3) private ImageView tab3;
	@ViewInject(R.id.points) private LinearLayout points;
	@ViewInject(R.id.layPageTitle) private View layPageTitle;
	@ViewInject(R.id.layBanner) private View layBanner;
	// 头部
	private View v;
	private ProgressDialog progressDialog;
	private View view;
	private List<Ad> ads;
	/**
	 * Index of the dot that is currently enabled; onPageSelected moves it to the dot of the new
	 * page.
	 */
	private int pointIndex = 0;
	private AdViewpaperAdapter vpAdapter;
	/**
	 * 1-based page number: set to 1 on a tab switch or pull-down, raised on pull-up, and lowered
	 * again when a request for a page above 1 fails.
	 */
	private int page = 1;
	/**
	 * Sent as type_id by loadWanyuanData.
	 */
	private int typeId = 3;
	/**
	 * "1" means the province tab, "2" the tab loaded with "1", and anything else the third tab;
	 * the refresh listener picks its reload from this value.
	 */
	private String flag = "1";
	private boolean dotFlag = true;
	private boolean remindFlag = true;

	@Override
	protected int getResource() {
		return R.layout.fra_query_game;
	}

	@Override
	protected void afterViews() {
		initTabs();
		Util.setPullToRefreshLabel(listView);
		// The first tab label is built from the province held in NorvidorApplication.
		tvBj.setText(NorvidorApplication.province + "比赛");
		addListener();
		initView();
		loadAdData(); // 加载banner数据
		// page is set to 1 before the first load, so loadData binds the province adapter and sets
		// flag to "1".
		page = 1;
		loadData(""); // 加载比赛数据
	}

	private void initView() {
		v = View.inflate(baseActivity, R.layout.remind_lay, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Schedules the first banner advance 3 seconds after resume; handleMessage then reposts
		// itself until onPause removes it.
		handler.sendEmptyMessageDelayed(0, 3000);
	}

	private void loadData(final String tab) {
		String urlPath;
		// Tab "1" builds the URL with a p parameter and binds a MoreGameAdapter; the break skips
		// the default branch. Page 1 binds a new adapter over the same games list; a later page keeps
		// it, and the list's place. flag records the tab so pull-to-refresh reloads it.
		pleaseSetNetUrl: {
			if ("1".equals(tab)) {
				urlPath = "&ac=game&userid=" + ddApp.getUserid() + "&p=" + tab + "&page=" + page + "&province="
						+ NorvidorApplication.province;
				flag = "2";
				if (page == 1) {
					mAdapter = new MoreGameAdapter(baseActivity, games);
					listView.setAdapter(mAdapter);
				}
				break pleaseSetNetUrl;
			}
			urlPath = "&ac=game&userid=" + ddApp.getUserid() + "&province=" + NorvidorApplication.province + "&page="
					+ page;
			if (page == 1) {
				lAdapter = new LocationGameAdapter(baseActivity, games);
				listView.setAdapter(lAdapter);
			}
			flag = "1";
		}

		// The full URL is the app base URL with urlPath appended, for example
		// "...&province=<province>&page=2" for page 2 of the province tab.
		NetUtil.httpGetSend(NetUtil.getAppUrl() + urlPath, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, QueryGame.class, false);
				int success = (Integer) resMap.get("success");
				if (success == Config.SERVER_SUCCESS_FLAG) {
					QueryGame queryGame = (QueryGame) resMap.get("content");
					// Page 1 is cleared only once the response arrives, so after a tab switch the
					// new adapter shows the old items until then.
					if (page == 1) {
						games.clear();
					}
					// Each remind becomes a GameItem whose starttime and city are both set to the
					// same marker string. With 2 reminds and 10 games, 12 items are appended, and
					// later pages append their own reminds after the earlier items.
					reminds = queryGame.getRemind();
					if (reminds != null) {
						for (RemindGame r : reminds) {
							GameItem item = new GameItem();
							item.setGuanjunprice(r.getGuanjunprice());
							item.setStarttime("tixing");
							item.setCity("tixing");
							item.setTitle(r.getTitle());
							item.setItemid(r.getItemid());
							games.add(item);
						}
					}
					List<GameItem> mygames = queryGame.getGame();
					games.addAll(mygames);
					// Notifies the adapter that matches the tab; on pages above 1 this is the one
					// bound by the last page-1 load of that tab.
					if ("1".equals(tab)) {
						mAdapter.notifyDataSetChanged();
					} else {
						lAdapter.notifyDataSetChanged();
					}
				} else {
					Util.showToast("数据加载失败！");
				}
				// Called in both branches so the refresh indicator stops whether or not the server
				// reported success.
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Undoes the pull-up increment so the next pull-up asks for the same page again;
				// page 1 stays at 1.
				if (page > 1) {
					page--;
				}
				Util.showToast(msg);
				listView.onRefreshComplete();
			}
		});

	}

	/**
	 * 轮播向数据
	 */
	private void loadAdData() {
		// The callback declares an array of Ad, so success receives a list; dots and the pager
		// adapter are built only when that list is non-empty, and errors are ignored.
		String urlPath = "&ac=ad&ts=searchgame";
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				ads = (List<Ad>) content;
				if (ads != null && !ads.isEmpty()) {
					initDots();
					initAdAdapter();
				}
			}

			@Override
			public boolean isArray() {
				return true;
			}

			@Override
			public Class<?> getResultType() {
				return Ad.class;
			}

			@Override
			public void error(Object content) {

			}
		});
	}

	/**
	 * Puts the tabs in the same state a click on tvBj sets.
	 */
	private void initTabs() {
		tvBj.setSelected(true);
		tvMore.setSelected(false);
		tvWy.setSelected(false);
		tab1.setVisibility(View.VISIBLE);
		tab2.setVisibility(View.GONE);
		tab3.setVisibility(View.GONE);
	}

	private void addListener() {
		tvBj.setOnClickListener(this);
		tvMore.setOnClickListener(this);
		tvWy.setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down returns to page 1 and empties the list behind the live tab before
				// reloading it.
				page = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				if ("1".equals(flag)) {
					games.clear();
					loadData("");

				} else if ("2".equals(flag)) {
					games.clear();
					loadData("1");
				} else {
					listData.clear();
					loadWanyuanData();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page of the live tab, and its items are appended to
				// the current list.
				page++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				if ("1".equals(flag)) {
					loadData("");
				} else if ("2".equals(flag)) {
					loadData("1");
				} else {
					loadWanyuanData();
				}

			}
		});
		listView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction) {
				// Pulling from the top expands the title and banner and resets mFirstVisibleItem
				// to 0, so the next scroll down collapses them again.
				if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
					showBanner(true);
					mFirstVisibleItem = 0;
				}
			}
		});
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true,
				new MyOnScrollListener()));
	}

	private int mFirstVisibleItem = 0; // 大于0，banner隐藏，0时候，根据手势判断是否隐藏
	/**
	 * Whether the title and banner are expanded; showBanner compares against it so an unchanged
	 * request starts no animation.
	 */
	private boolean showBanner = true;

	private class MyOnScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (mFirstVisibleItem == 0 && firstVisibleItem > mFirstVisibleItem) { // 只有当banner显示时候才会隐藏
				showBanner(false);
			}
			// Only a move away from row 0 collapses the banner: going 0 to 1 calls
			// showBanner(false), while 1 to 2 does not.
			mFirstVisibleItem = firstVisibleItem;
		}
	}

	/**
	 * 显示和隐藏
	 */
	private void showBanner(boolean show) {
		if (showBanner != show) {
			showBanner = show;
			final long duration = 200;
			ViewAnimationHolder vahTitle = new ViewAnimationHolder(layPageTitle);
			ViewAnimationHolder vahBan = new ViewAnimationHolder(layBanner);
			Animation alphaIn = AnimationUtils.loadAnimation(baseActivity, R.anim.alpha_in);
			// Fill before and after keep the alpha at the start value before the animation and at
			// the end value after it.
			alphaIn.setFillBefore(true);
			alphaIn.setFillAfter(true);
			Animation alphaOut = AnimationUtils.loadAnimation(baseActivity, R.anim.alpha_out);
			alphaOut.setFillBefore(true);
			alphaOut.setFillAfter(true);
			if (show) {
				// With one value, ObjectAnimator runs the holder's "height" property from its
				// current value to the expanded dimension over 200 ms.
				ObjectAnimator.ofInt(vahTitle, "height", new int[] { (int) pageTitleHeight }).setDuration(duration)
						.start();
				ObjectAnimator.ofInt(vahBan, "height", new int[] { (int) bannerHeight }).setDuration(duration).start();
				layPageTitle.setAnimation(alphaIn);
				layBanner.setAnimation(alphaIn);
			} else {
				// Collapsing animates both heights to 0 and fades both views out with the shared
				// alphaOut animation.
				ObjectAnimator.ofInt(vahTitle, "height", new int[] { 0 }).setDuration(duration).start();
				ObjectAnimator.ofInt(vahBan, "height", new int[] { 0 }).setDuration(duration).start();
				layPageTitle.setAnimation(alphaOut);
				layBanner.setAnimation(alphaOut);
			}
		}
	}

	/**
	 * Injected dimensions in pixels, truncated to int when used as the target heights of the
	 * expanded state.
	 */
	@ResInject(id = R.dimen.page_title_height, type = ResType.Dimension)
	private float pageTitleHeight;
	@ResInject(id = R.dimen.game_banner_height, type = ResType.Dimension)
	private float bannerHeight;

	@Override
	public void onClick(View v) {
		// Each tab case selects its label, shows its indicator, resets to page 1, detaches the
		// adapter and header, and then loads that tab.
		switch (v.getId()) {
		case R.id.tvBj:
			tvBj.setSelected(true);
			tvMore.setSelected(false);
			tvWy.setSelected(false);
			tab1.setVisibility(View.VISIBLE);
			tab2.setVisibility(View.GONE);
			tab3.setVisibility(View.GONE);
			page = 1;
			deleteHeaderView();
			remindFlag = true;
			loadData("");
			break;
		case R.id.tvMore:
			tvBj.setSelected(false);
			tvMore.setSelected(true);
			tvWy.setSelected(false);
			tab1.setVisibility(View.GONE);
			tab2.setVisibility(View.VISIBLE);
			tab3.setVisibility(View.GONE);
			page = 1;
			deleteHeaderView();
			remindFlag = true;
			loadData("1");
			break;
		case R.id.tvWy:
			tvBj.setSelected(false);
			tvMore.setSelected(false);
			tvWy.setSelected(true);
			tab1.setVisibility(View.GONE);
			tab2.setVisibility(View.GONE);
			tab3.setVisibility(View.VISIBLE);
			page = 1;
			deleteHeaderView();
			remindFlag = true;
			loadWanyuanData();
			break;
		default:
			break;
		}
	}

	private void loadWanyuanData() {
		// flag "3" makes pull-to-refresh route back to this method. A new adapter is bound over
		// listData on page 1; a later page keeps it.
		flag = "3";
		if (page == 1) {
			adapter = new WanyuanGameAdapter(baseActivity, listData);
			listView.setAdapter(adapter);
		}
		// For typeId 3 on page 2 the query is "&ac=game&ts=type&type_id=3&page=2&userid=...".
		NetUtil.httpGetSend(NetUtil.getAppUrl() + "&ac=game&ts=type&type_id=" + typeId + "&page=" + page + "&userid="
				+ ddApp.getUserid(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, WanyuanGame.class, false);
				int success = (Integer) resMap.get("success");
				if (success == Config.SERVER_SUCCESS_FLAG) {
					WanyuanGame wanyuanGame = (WanyuanGame) resMap.get("content");
					if (page == 1) {
						listData.clear();
					}
					// Reminds become Game rows whose starttime holds the marker string; unlike the
					// GameItem rows, no city is set.
					reminds = wanyuanGame.getRemind();
					if (reminds != null) {
						for (RemindGame r : reminds) {
							Game game = new Game();
							game.setGuanjunprice(r.getGuanjunprice());
							game.setStarttime("tixing");
							game.setTitle(r.getTitle());
							game.setItemid(r.getItemid());
							listData.add(game);
						}
					}
					// This local games holds the response's Game list and hides the games field,
					// so only listData is filled.
					List<Game> games = wanyuanGame.getGame();
					listData.addAll(games);
					adapter.notifyDataSetChanged();
				} else {
					Util.showToast("数据加载失败！");
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (page > 1) {
					page--;
				}
				Util.showToast(msg);
				listView.onRefreshComplete();
			}
		});
	}

	private void initDots() {
		// 把圆点添加进容器
		for (int i = 0; i < ads.size(); i++) {
			view = new View(baseActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.leftMargin = 10;
			params.bottomMargin = 10;
			view.setBackgroundResource(R.drawable.point_background);
			view.setLayoutParams(params);
			view.setEnabled(false);
			points.addView(view);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Moves one page forward and reposts itself, so the cycle keeps running every 3
			// seconds until its messages are removed.
			vp.setCurrentItem(vp.getCurrentItem() + 1);
			handler.sendEmptyMessageDelayed(0, 3000);
		};
	};
	private int newPosition;

	@Override
	public void onPause() {
		super.onPause();
		// Passing null removes every pending message, which stops the auto-advance loop.
		handler.removeCallbacksAndMessages(null);
	}

	private void initAdAdapter() {
		vpAdapter = new AdViewpaperAdapter(baseActivity, ads);
		vp.setAdapter(vpAdapter);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Maps the pager position to a dot: with 3 ads, position 10 gives dot 1.
				newPosition = position % ads.size();
				points.getChildAt(newPosition).setEnabled(true);
				points.getChildAt(pointIndex).setEnabled(false);
				pointIndex = newPosition;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Starts at a multiple of the ad count so the position maps to dot 0, matching the initial
		// pointIndex; with 4 ads the pager starts at 12, and 12 % 4 = 0.
		int value = ads.size() * 3;
		vp.setCurrentItem(value);
		// Runs after setCurrentItem so the dot at pointIndex is left enabled.
		points.getChildAt(pointIndex).setEnabled(true);
	}

	/**
	 * Bound by the xUtils annotation; a logged-in user opens ReleaseActivity with the "query"
	 * extra, and anyone else is sent to LoginActivity.
	 */
	@OnClick(R.id.tvRelease)
	private void clickTvRelease(View v) {
		if (Util.isLogin()) {
			Intent intent = new Intent(baseActivity, ReleaseActivity.class);
			intent.putExtra("query", "query");
			startActivity(intent);
		} else {
			Intent intent = new Intent(baseActivity, LoginActivity.class);
			startActivity(intent);
		}
	}

	private void deleteHeaderView() {
		// The adapter is detached before the header is removed from the inner ListView; the load
		// that follows binds a new adapter on page 1.
		listView.setAdapter(null);
		listView.getRefreshableView().removeHeaderView(v);
	}

	@Override
	public void onStop() {
		super.onStop();
		remindFlag = true;
	}
}
