/*
 * Shows one game's details and lets a logged-in user follow it, set a reminder, share it, rate it,
 * or open sign-up. The xUtils annotations set the layout, inject views and colours, and bind click
 * handlers. afterViews keeps the itemid extra, and onResume calls loadData on every resume, so the
 * page refreshes after returning from any screen it opened. loadData fetches a GameDetail and
 * passes it to setData, which fills the views and then runs the check methods. Those methods
 * restyle the toggle labels from the server flags. The follow and reminder requests call loadData
 * again so the labels follow the server state.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.vs.SignUpActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.GameDetail;
import com.norvidor.mm.model.GameMapInfo;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

@ContentView(value = R.layout.act_game_detail)
public class GameDetailActivity extends BaseActivity {

	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;
	@ViewInject(R.id.imgPageTitleRight)
	private ImageView imgPageTitleRight;
	@ViewInject(R.id.txtPageTitleRight)
	private TextView txtPageTitleRight;
	@ViewInject(R.id.txtShareCnt)
	private TextView txtShareCnt;

	@ViewInject(R.id.imgFollow)
	private ImageView imgFollow;
	@ViewInject(R.id.txtFollow)
	private TextView txtFollow;
	@ViewInject(R.id.txtShare)
	private TextView txtShare;
	@ViewInject(R.id.txtAlarm)
	private TextView txtAlarm;
	@ViewInject(R.id.txtComment)
	private TextView txtComment;

	@ViewInject(R.id.imgRankingFirst)
	private TextView imgRankingFirst;
	@ViewInject(R.id.imgRankingSecond)
	private TextView imgRankingSecond;
	@ViewInject(R.id.imgRankingThird)
	private TextView imgRankingThird;

	@ViewInject(R.id.txtStartTime)
	private TextView txtStartTime;
	@ViewInject(R.id.txtGameAddress)
	private TextView txtGameAddress;
	@ViewInject(R.id.txtGameAddressDetail)
	private TextView txtGameAddressDetail;
	@ViewInject(R.id.txtGameType)
	private TextView txtGameType;
	@ViewInject(R.id.txtGamePrice)
	private TextView txtGamePrice;
	@ViewInject(R.id.btnSignUp)
	private TextView btnSignUp;	// 报名按键

	@ViewInject(R.id.txtGameFollow)
	private TextView txtGameFollow;
	@ViewInject(R.id.txtGameShare)
	private TextView txtGameShare;
	@ViewInject(R.id.txtGameComment)
	private TextView txtGameComment;

	@ViewInject(R.id.txtGameFollowCnt)
	private TextView txtGameFollowCnt;
	@ViewInject(R.id.txtGameShareCnt)
	private TextView txtGameShareCnt;
	@ViewInject(R.id.txtGameCommentCnt)
	private TextView txtGameCommentCnt;
	@ViewInject(R.id.txtActionCnt)
	private TextView txtActionCnt;
	@ViewInject(R.id.txtEvaluateCnt)
	private TextView txtEvaluateCnt;

	@ViewInject(R.id.txtNum)
	private TextView txtNum;
	@ViewInject(R.id.txtNum1)
	private TextView txtNum1;
	@ViewInject(R.id.txtCon)
	private RelativeLayout rl;
	@ViewInject(R.id.condition)
	private RelativeLayout rlCon;
	@ViewInject(R.id.grid)
	private GridView gridView;

	/**
	 * Share sheet built in share(); each call replaces it.
	 */
	private ActionSheetDialog dialog;
	private ListShareAdapter adapter;

	@ViewInject(R.id.time)
	private TextView time;

	/**
	 * Id from the intent, used in the show and follow requests; other handlers use the id inside
	 * gameDetail.
	 */
	private String itemid;

	@ResInject(id = R.color.txt_gray, type = ResType.Color)
	private int txtGray;
	@ResInject(id = R.color.txt_green, type = ResType.Color)
	private int txtGreen;
	@ResInject(id = R.color.bg_white, type = ResType.Color)
	private int txtWhite;

	/**
	 * Starts as an empty object so handlers reached before the first load do not see null.
	 */
	private GameDetail gameDetail = new GameDetail();
	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();
		// Only the id is read here; loading waits for onResume, which also runs after this first
		// start.
		itemid = getIntent().getStringExtra("itemid");

	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	private void loadData() {
		// A new dialog is created on each call and stored in the field, so the callbacks dismiss
		// the most recent one.
		progressDialog = Util.showProgressDialog(GameDetailActivity.this);
		String urlPath = "&ac=game&ts=show&itemid=" + itemid + "&userid="
				+ ddApp.getUserid();
		Log.i("GameDetailActivity", NetUtil.getAppUrl() + urlPath);

		// isArray false and getResultType GameDetail.class ask the helper for one parsed
		// GameDetail object.
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public void success(Object content) {
				try {
					gameDetail = (GameDetail) content;
					// Dismissing before setData keeps the dialog from staying open if filling the
					// views throws; such an exception is only logged.
					progressDialog.dismiss();
					setData();
				} catch (Exception e) {
					Log.e("GameDetailActivity", "setData failed", e);
				}
			}

			@Override
			public Class<?> getResultType() {
				return GameDetail.class;
			}

			@Override
			public void error(Object content) {
				try {
					// Failures only close the dialog, so the page keeps whatever the last
					// successful load showed.
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}

		});

	}

	private void setData() {
		txtPageTitle.setText(gameDetail.getJctitle());
		txtPageTitleRight.setText(gameDetail.getSharenum() + "人");
		Log.i("GameDetailActivity", "" + gameDetail.getSharenum());
		String follow_user = gameDetail.getFollow_user();
		// Names longer than 10 characters are cut to the first 9 plus "...等". For example, an
		// 11-character list becomes its first 9 characters followed by "...等". Shorter lists just
		// get "等". An empty value becomes "" so only the count shows.
		if (!TextUtils.isEmpty(follow_user)) {
			if (follow_user.length() > 10) {
				follow_user = follow_user.substring(0, 9);
				follow_user += "...等";
			} else {
				follow_user += "等";
			}
		} else {
			follow_user = "";
		}
		// A count of "0" replaces the whole line with a no-one text; otherwise the names come
		// before the count and "人".
		if ("0".equals(gameDetail.getFollownum())) {
			txtGameFollowCnt.setText("无人想去");
		} else {
			txtGameFollowCnt.setText(follow_user + gameDetail.getFollownum()
					+ "人");
		}

		String share_user = gameDetail.getShare_user();
		if (!TextUtils.isEmpty(share_user)) {
			if (share_user.length() > 10) {
				share_user = share_user.substring(0, 9);
				share_user += "...等";
			} else {
				share_user += "等";
			}
		} else {
			share_user = "";
		}
		if ("0".equals(gameDetail.getSharenum())) {
			txtGameShareCnt.setText("无人分享");
		} else {
			txtGameShareCnt.setText(share_user + gameDetail.getSharenum()
					+ "人");
		}

		String tag_user = gameDetail.getTag_user();
		if (!TextUtils.isEmpty(tag_user)) {
			if (tag_user.length() > 10) {
				tag_user = tag_user.substring(0, 9);
				tag_user += "...等";
			} else {
				tag_user += "等";
			}
		} else {
			tag_user = "";
		}
		if ("0".equals(gameDetail.getTagnum())) {
			txtGameCommentCnt.setText("无人评价");
		} else {
			txtGameCommentCnt.setText(tag_user + gameDetail.getTagnum() + "人");
		}

		List<String> bonus_list = gameDetail.getBonus_list();
		if (bonus_list != null) {
			// A list with fewer than three entries throws on the missing index, which is caught;
			// the entries before it stay set and the rest keep their old text.
			try {
				imgRankingFirst.setText(bonus_list.get(0) + "\n" + "元");
				imgRankingSecond.setText(bonus_list.get(1) + "元");
				imgRankingThird.setText(bonus_list.get(2) + "元");
			} catch (Exception e) {
			}
		}
		txtStartTime.setText("开始时间");
		time.setText(Util.formatPHPDate(gameDetail.getStarttime(),
				Constants.DATE_TIME_FORMAT_MDHM3) + "准时开始");
		txtGameAddress.setText(gameDetail.getQftitle());
		txtGameAddressDetail.setText(gameDetail.getAddress());
		txtGameType.setText(Util
				.getProtypeName(gameDetail.getProtype()));

		txtGamePrice.setText("¥" + gameDetail.getEnd_bm_price());

		// The key uses game type 1, the same type btnSignUp puts into GamePay, so a payment
		// recorded under it marks the game as joined.
		boolean payed = PreferencesUtil.getBoolean(Util.getVSGamePayKey(1,
				ddApp.getUserid(), gameDetail.getItemid()));	// 判断是否已经交钱

		if ("1".equals(gameDetail.getBaoming())) {	// 判断是否能报名
			// The button is only made visible here, never hidden, so without baoming "1" it keeps
			// the layout's visibility.
			btnSignUp.setVisibility(View.VISIBLE);
		}

		// A local payment record or the server's is_baoming flag both count as joined; the "full"
		// state is checked only when neither holds.
		if (payed || "1".equals(gameDetail.getIs_baoming())) {
			btnSignUp.setEnabled(false);
			btnSignUp.setText("已报名");
			btnSignUp.setTextColor(txtGray);
		} else {
			if ("1".equals(gameDetail.getBm_over())) {
				btnSignUp.setEnabled(false);
				btnSignUp.setText("已满额");
				btnSignUp.setTextColor(txtGray);
			} else {
				btnSignUp.setEnabled(true);
			}
		}
		checkFollow();
		checkComment();
		checkRemind();
		checkShare();
	}

	@OnClick(value = { R.id.imgGoBack })
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

	@OnClick(value = { R.id.layGameFollow })
	private void layGameFollow(View v) {
		Intent it = new Intent(mThis, GameDetailFollowListActivity.class);
		it.putExtra("itemid", gameDetail.getItemid());
		startActivity(it);
	}

	@OnClick(value = { R.id.layGameShare })
	private void layGameShare(View v) {
		Intent it = new Intent(mThis, GameDetailShareListActivity.class);
		it.putExtra("itemid", gameDetail.getItemid());
		startActivity(it);
	}

	@OnClick(value = { R.id.layGameComment })
	private void layGameComment(View v) {
		Intent it = new Intent(mThis, GameDetailCommentListActivity.class);
		it.putExtra("itemid", gameDetail.getItemid());
		startActivity(it);
	}

	@OnClick(value = { R.id.imgGameTel })
	private void imgGameTel(View v) {
		Util.callDialog(mThis, gameDetail.getTel());
	}

	@OnClick(value = { R.id.imgPageTitleRight })
	private void imgPageTitleRight(View v) {

		share();
	}

	@OnClick(value = { R.id.txtGameFollow })
	private void txtGameFollow(View v) {
		// The label changes before the request is sent; error does nothing, so it stays changed
		// until the next successful load rewrites it through checkFollow.
		if (Util.checkLogin(mThis)) {
			txtGameFollow.setText("我已表态");
			txtGameFollow.setTextColor(txtGray);

			String urlPath = String
					.format("&ac=game&ts=follow&userid=%s&itemid=%s",
							ddApp.getUserid(), itemid);

			NetUtil.httpGetSend2(urlPath, new RequestCallback() {

				@Override
				public boolean isArray() {
					return false;
				}

				@Override
				public void success(Object content) {
					loadData();
					// The reply is parsed as a String (getResultType) and shown as is.
					Util.showToast((String) content);
				}

				@Override
				public Class<?> getResultType() {
					return String.class;
				}

				@Override
				public void error(Object content) {
				}

			});
		}
	}

	private void checkFollow() {
		// Both states set the text and colour, so this label always follows is_follow on each
		// load.
		if ("1".equals(gameDetail.getIs_follow())) {
			txtGameFollow.setText("我已表态");
			txtGameFollow.setTextColor(txtGray);
		} else {
			txtGameFollow.setText("我也想去");
			txtGameFollow.setTextColor(txtGreen);
		}
	}

	private void checkComment() {
		// checkComment and checkShare only change their labels when the flag is "1" and leave them
		// as they are otherwise.
		if ("1".equals(gameDetail.getIs_pj())) {
			txtGameComment.setText("我已评价");
			txtGameComment.setTextColor(txtGray);
		}
	}

	private void checkShare() {
		if ("1".equals(gameDetail.getIs_share())) {
			txtGameShare.setText("我已分享");
			txtGameShare.setTextColor(txtGray);
		}
	}

	private void checkRemind() {
		// The reminder request is one call; this flag from the server decides which label and
		// style the button shows.
		if ("1".equals(gameDetail.getIs_remind())) {
			txtAlarm.setText("取消提醒");
			txtAlarm.setTextColor(txtGreen);
			txtAlarm.setBackgroundResource(R.drawable.btn_broder_round);
		} else {
			txtAlarm.setText("设置提醒");
			txtAlarm.setTextColor(txtWhite);
			txtAlarm.setBackgroundResource(R.drawable.btn_round);
		}
	}

	@OnClick(value = { R.id.txtGameComment })
	private void txtGameComment(View v) {
		if (Util.checkLogin(mThis)) {
			Intent it = new Intent(mThis, GameTagListActivity.class);
			it.putExtra("itemid", gameDetail.getItemid());
			startActivity(it);
		}
	}

	@OnClick(value = { R.id.txtGameShare })
	private void txtGameShare(View v) {

		if (Util.checkLogin(mThis)) {
			share();
		}
	}

	@OnClick(value = { R.id.btnSignUp })
	private void btnSignUp(View v) {
		// Sign-up passes the price, fee and referee price to SignUpActivity as a GamePay instead
		// of sending only the id.
		if (Util.checkLogin(mThis)) {
			Intent intent = new Intent(mThis, SignUpActivity.class);
			GamePay gp = new GamePay();
			gp.setGameType(1);
			gp.setItemid(gameDetail.getItemid());
			gp.setBmprice(gameDetail.getEnd_bm_price());
			gp.setFee(gameDetail.getFee());
			gp.setRefereeprice(gameDetail.getRefereeprice());
			gp.setProductInfo(gameDetail.getJctitle() + "报名费");
			intent.putExtra("GamePay", gp);
			startActivity(intent);
		}
	}

	@OnClick(value = { R.id.txtMoreDesc })
	private void txtMoreDesc(View v) {
		Intent it = new Intent(mThis, GameIntrActivity.class);
		it.putExtra("gameItem", gameDetail);
		startActivity(it);
	}

	@OnClick(value = { R.id.txtGameAddressDetail })
	private void txtGameAddressDetail(View v) {
		Intent intent = new Intent(mThis, ConcreteAddressActivity.class);
		
		GameMapInfo gmi = new GameMapInfo();
		// The map screen gets the venue name from qfname plus the address and the mapx/mapy
		// coordinates; imgToMap and txtGameAddress open the same screen.
		gmi.setTitle(gameDetail.getQfname());
		gmi.setAddress(gameDetail.getAddress());
		gmi.setMapx(gameDetail.getMapx());
		gmi.setMapy(gameDetail.getMapy());
		
		intent.putExtra("GameMapInfo", gmi);
		startActivity(intent);
	}

	@OnClick(value = { R.id.imgToMap })
	private void imgToMap(View v) {
		txtGameAddressDetail(v);
	}

	@OnClick(value = { R.id.txtGameAddress })
	private void txtGameAddress(View v) {
		txtGameAddressDetail(v);
	}

	@OnClick(value = { R.id.txtAlarm })
	private void txtAlarm(View v) {
		alarm();
	}

	private void alarm() {
		if (Util.checkLogin(mThis)) {
			String urlPath = String.format(
					"&ac=game&ts=remind&userid=%s&itemid=%s",
					ddApp.getUserid(), gameDetail.getItemid());

			NetUtil.httpGetSend2(urlPath, new RequestCallback() {

				@Override
				public boolean isArray() {
					return false;
				}

				@Override
				public void success(Object content) {
					Util.showToast("提醒成功");
					loadData();
				}

				@Override
				public Class<?> getResultType() {
					// Returning null means the reply body is not parsed into a type.
					return null;
				}

				@Override
				public void error(Object content) {
					// Failure also reloads, so the reminder label is redrawn from the server
					// whatever the outcome.
					loadData();
				}

			});
		}
	}

	/**
	 * Builds the share payload from the loaded gameDetail and the current user, and shows it in a
	 * cancellable action sheet. The adapter is given the dialog it is shown in. Any exception
	 * while building or showing the sheet is swallowed.
	 */
	public void share() {
		// 打开分享对话框
		Share share = new Share();
		share.setId(gameDetail.getItemid());
		share.setUserid(ddApp.getUserid());
		share.setApptype("game");
		share.setTitle(gameDetail.getTitle());
		share.setUrl("http://m.app.example/show-_-ts-game-id-"
				+ gameDetail.getItemid());
		try {
			dialog = new ActionSheetDialog(mThis).builder();

			adapter = new ListShareAdapter(mThis, share);
			adapter.setDialog(dialog);
			dialog.setCancelable(true).setCanceledOnTouchOutside(true)
					.setAdapter(adapter).show();

		} catch (Exception e) {
		}
	}

}
