/*
 * Builds the game home tab: a list of game categories with counts for the user's province, plus
 * entry points for releasing a game, rankings and another screen. afterViews starts two
 * independent requests. initData fetches the province list, stores it on the application and
 * resolves NorvidorApplication.provinceId, then calls loadData to fetch that province's counts
 * into lvGameCnt. loadPersonData separately fetches the user's profile into pi. Because loadData
 * reads provinceId, it runs after the province step, including on that step's error.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.BrandGameActivity;
import com.norvidor.mm.activity.game.ChineseBilliardActivity;
import com.norvidor.mm.activity.game.GuiActivity;
import com.norvidor.mm.activity.game.LBSActivity;
import com.norvidor.mm.activity.game.RankingAcitvity;
import com.norvidor.mm.activity.game.ReleaseActivity;
import com.norvidor.mm.activity.game.TodayGameActivity;
import com.norvidor.mm.activity.game.WanYuanActivity;
import com.norvidor.mm.adapter.GridGameCountAdapter;
import com.norvidor.mm.adapter.ListGameCountAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.GameHome;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.model.Province;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.List;
import java.util.Map;

public class GameFragment extends BaseFragment {

	/**
	 * Filled by loadPersonData only when the server reports success; otherwise both stay null.
	 */
	private PersonalInfo pi;
	private String count_follow;

	@ViewInject(R.id.lvGameCnt)
	private ListView lvGameCnt;

	@ViewInject(R.id.gameRanking)
	private LinearLayout gameRanking;
	private ProgressDialog progressDialog;

	protected int getResource() {
		return R.layout.fra_game;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		initView();
		initData();
		// An empty user id skips the profile request altogether.
		loadPersonData(ddApp.getUserid());
	}

	private void initView() {
	}

	@OnClick(R.id.layReleaseGame)
	public void layReleaseGame(View v) {
		releaseGame();
	}

	private void releaseGame() {
		// Opens the release screen only when checkLogin returns true.
		if (Util.checkLogin(baseActivity)) {
			Intent intent = new Intent(baseActivity, ReleaseActivity.class);
			baseActivity.startActivity(intent);
		}

	}

	private void initData() {
		progressDialog = Util.showProgressDialog(baseActivity);
		String urlPathP = "&ac=game&ts=provincelist";
		// httpGetSend2 uses the callback's isArray and getResultType to shape content; here, true
		// and Province make it a List of Province.
		NetUtil.httpGetSend2(urlPathP, new RequestCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				ddApp.setProvinceDataList((List<Province>) content);
				// Looks the province up from NorvidorApplication.province. If none matches,
				// provinceId keeps its previous value.
				Province province = Util.getProvince(NorvidorApplication.province);
				if (province != null) {
					NorvidorApplication.provinceId = province.getProvinceid();
				}

				loadData();
			}

			@Override
			public boolean isArray() {
				return true;
			}

			@Override
			public Class<?> getResultType() {
				return Province.class;
			}

			@Override
			public void error(Object content) {
				// Counts still load when the province list fails, using whatever provinceId was
				// already set.
				loadData();
			}

		});

	}

	@OnItemClick(R.id.lvGameCnt)
	public void lvGameCntItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows are mapped by fixed position, 0 to 4; any other position does nothing.
		switch (position) {
		case 0:
			// 周边赛
			Intent intent = new Intent(baseActivity, LBSActivity.class);
			baseActivity.startActivity(intent);
			break;
		case 1:
			// 万元赛
			intent = new Intent(baseActivity, WanYuanActivity.class);
			baseActivity.startActivity(intent);
			break;
		case 2:
			// 即日赛
			intent = new Intent(baseActivity, TodayGameActivity.class);
			baseActivity.startActivity(intent);
			break;
		case 3:
			// 中式台球
			intent = new Intent(baseActivity, ChineseBilliardActivity.class);
			baseActivity.startActivity(intent);
			break;
		case 4:
			// 乔氏专区
			intent = new Intent(baseActivity, BrandGameActivity.class);
			// The brand screen receives its brand id and title as fixed string extras.
			intent.putExtra("brandId", "17");
			intent.putExtra("brandName", "乔氏专区");
			baseActivity.startActivity(intent);
			break;
		}
	}

	@OnClick(R.id.txtPageSubRight)
	public void txtPageSubRight(View v) {
		Intent it = new Intent(baseActivity, RankingAcitvity.class);
		startActivity(it);
	}

	@OnClick(R.id.ddg)
	public void ddg(View v) {
		Intent it = new Intent(baseActivity, GuiActivity.class);
		startActivity(it);
	}

	private void loadPersonData(String userid) {
		if (!TextUtils.isEmpty(userid)) {
			// Both userid and myid carry the current user's id when this is called from
			// afterViews.
			String url = NetUtil.getAppUrl() + "&ac=user_info&userid="
					+ userid + "&myid=" + ddApp.getUserid();
			Log.i("GameFragment", url);
			NetUtil.httpGetSend(url, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					Map<String, Object> resMap = Util.parseJSON(
							responseInfo.result, PersonalInfo.class, false);
					if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
						pi = (PersonalInfo) resMap.get("content");
						count_follow = pi.getCount_follow();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {

				}
			});
		}

	}

	/**
	 * 加载页面数据
	 */
	private void loadData() {
		// The province id is inserted with %s, so it is sent in its string form.
		String urlPath = String.format("&ac=game&provinceid=%s",
				NorvidorApplication.provinceId);
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				final GameHome home = (GameHome) content;
				GridGameCountAdapter adapter = new GridGameCountAdapter(
						baseActivity, home);
				ListGameCountAdapter adapterList = new ListGameCountAdapter(
						baseActivity, home);
				// Each successful load replaces the list's adapter with one built from the new
				// GameHome.
				lvGameCnt.setAdapter(adapterList);

				// Closes the dialog opened in initData; error below does the same, so the dialog
				// closes on either outcome.
				progressDialog.dismiss();
			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public Class<?> getResultType() {
				return GameHome.class;
			}

			@Override
			public void error(Object content) {
				progressDialog.dismiss();
			}
		});

	}

}
