/*
 * Shows one two-player match, fetched by the item id from the launching intent, and turns the
 * server's answer into the page's text, avatars, status and sign-up button. Each onResume sends
 * the request; a successful reply replaces gameDetail, and the click handlers read that object to
 * open profiles, the venue map, rules, sharing, inviting and sign-up. Server times are seconds and
 * are multiplied by 1000 before comparing with the clock. The canInvite flag, set in the reply
 * handler, decides whether the invite button opens the invite page or only shows a message.
 */
package com.norvidor.mm.activity.vs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.game.ConcreteAddressActivity;
import com.norvidor.mm.activity.mine.MineHomeActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.GameMapInfo;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.model.VSGameDetail;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 二人赛活动页
 */
@ContentView(R.layout.act_vs_detail)
public class VSDetailActivity extends BaseActivity {
	/**
	 * Holds the default empty instance until a successful reply in onResume replaces it, so click
	 * handlers used before that read its unset values.
	 */
	private VSGameDetail gameDetail = new VSGameDetail();
	/** 用户头像边长 */
	private float mVsUserHeadSize;
	/**
	 * Avatar display options built in afterViews, using red_sofa as the image and the head size
	 * read from resources.
	 */
	private DisplayImageOptions mPersonImgOptions;
	private ProgressDialog progressDialog;
	/** 是否可以邀请好友 */
	private boolean canInvite;

	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;
	@ViewInject(R.id.txtMenuFollowingCnt)
	private TextView txtMenuFollowingCnt;
	@ViewInject(R.id.txtUserName1)
	private TextView txtUserName1;
	@ViewInject(R.id.txtUserName2)
	private TextView txtUserName2;
	@ViewInject(R.id.txtStartTime)
	private TextView txtStartTime;
	@ViewInject(R.id.txtQfName)
	private TextView txtQfName;
	@ViewInject(R.id.txtResult)
	private TextView txtResult;
	@ViewInject(R.id.txtStatus)
	private TextView txtStatus;
	@ViewInject(R.id.txtRefereeName)
	private TextView txtRefereeName;
	@ViewInject(R.id.txtChampion)
	private TextView txtChampion;
	@ViewInject(R.id.btnSignUp)
	private Button btnSignUp;
	@ViewInject(R.id.imgUserHead1)
	private ImageView imgUserHead1;
	@ViewInject(R.id.imgUserHead2)
	private ImageView imgUserHead2;
	/**
	 * Static, so it is shared by every instance of this page; each share click builds a new one
	 * and stores it here.
	 */
	public static ActionSheetDialog dialog;
	private ListShareAdapter adapter;
	// 二人赛活动Id
	private String itemId;

	@Override
	protected void afterViews() {
		super.afterViews();
		// The item id becomes the itemid query value of every request in onResume; it is null if
		// the launching intent carries no such extra.
		itemId = this.getIntent().getStringExtra("itemid");
		Log.i("VSDetailActivity", "after" + itemId);
		LogUtils.d("VSGameItemId=" + itemId);
		this.mVsUserHeadSize = this.mThis.getResources().getDimension(
				R.dimen.vs_detail_head_size);
		this.mPersonImgOptions = Util.getImageOptions(R.drawable.red_sofa,
				mVsUserHeadSize);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When Util.isShare is set, the page goes back, and the flag is cleared so a later resume
		// does not go back again; the request below is still sent.
		if (Util.isShare){
			this.onBackPressed();
		}
		Util.isShare=false;
		// Dismissed in both callbacks, so the dialog closes whether the request succeeds or fails.
		this.progressDialog = Util.showProgressDialog(mThis);
		final String userId = NorvidorApplication.getInstance().getUserid();
		String url = NetUtil.getAppUrl()
				+ "&ac=game&ts=smallshow&itemid="
				+ itemId + "&userid=" + userId;
		NetUtil.httpGetSend(url,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Map<String, Object> resMap = Util.parseJSON(responseInfo
								.result, VSGameDetail.class, false);
						// The parsed map must hold an Integer under success; any value other than
						// the server success flag shows the expired-match toast and leaves the
						// page unchanged.
						int success = (Integer) resMap.get("success");
						if (success == Config.SERVER_SUCCESS_FLAG) {
							// The button is enabled here first; every later check in this reply
							// can only disable or hide it.
							btnSignUp.setEnabled(true);
							gameDetail = (VSGameDetail) resMap.get("content");
							// 填充信息
							ImageLoader.getInstance().displayImage(
									gameDetail.getBm_one_face(), imgUserHead1,
									mPersonImgOptions);
							ImageLoader.getInstance().displayImage(
									gameDetail.getBm_two_face(), imgUserHead2,
									mPersonImgOptions);
							txtUserName1.setText(gameDetail.getBm_one_name());
							txtUserName2.setText(gameDetail.getBm_two_name());
							txtRefereeName.setText(gameDetail.getReferee());
							txtChampion.setText("¥" + gameDetail.getChampion());
							txtQfName.setText(gameDetail.getQfname());
							// starttime is in seconds, so for example 3600 becomes 3,600,000 ms
							// before it is formatted.
							Date startTime = new Date(Util.parseLong(gameDetail
									.getStarttime()) * 1000);
							txtStartTime.setText(Constants.DATE_TIME_FORMAT_MDHM2.format(startTime));
							txtMenuFollowingCnt.setText("我已关注"
									+ gameDetail.getFollow_num() + "人");
							// Only start codes 1 to 4 change the status text; any other value
							// leaves it as it was. Code 1 alone sets canInvite, codes 2 and 3 hide
							// the button, and code 4 shows the score.
							String start = gameDetail.getStart();
							if ("1".equals(start)) {
								String statusName = "正在报名";// 1：报名中
								txtStatus.setText(statusName);
								txtStatus.setTextColor(0xffd5b489);
								canInvite = true;
							} else if ("2".equals(start)) {
								String statusName = "等待开始"; // 2：等待开始
								txtStatus.setText(statusName);
								txtStatus.setTextColor(getResources().getColor(
										R.color.txt_yellow));
								btnSignUp.setVisibility(View.GONE);
							} else if ("3".equals(start)) {
								String statusName = "正在激战";
								txtStatus.setText(statusName);
								txtStatus.setTextColor(getResources().getColor(
										R.color.txt_red));
								btnSignUp.setVisibility(View.GONE);
							} else if ("4".equals(start)) {
								txtStatus.setText("比赛结果 ");
								txtResult.setVisibility(View.VISIBLE);
								String result = gameDetail.getScore_one() + ":"
										+ gameDetail.getScore_two();
								txtResult.setText(result);
								btnSignUp.setEnabled(false);
								btnSignUp.setVisibility(View.GONE);
								
							}
							// An is_end of 1 overrides whatever the start code did: it shows the
							// score, hides the button and clears canInvite.
							if ("1".equals(gameDetail.getIs_end())) {
								String result = gameDetail.getScore_one() + ":"
										+ gameDetail.getScore_two();
								txtStatus.setText("比赛结果 ");
								txtResult.setVisibility(View.VISIBLE);
								txtResult.setText(result);
								btnSignUp.setEnabled(false);
								btnSignUp.setVisibility(View.GONE);
								canInvite = false;
							} else {
									// The slots are full only when neither id is "0"; for example
									// bm_one "12" with bm_two "0" keeps sign-up and invites open.
									if (!("0".equals(gameDetail.getBm_one()) || "0"
										.equals(gameDetail.getBm_two()))) {
									btnSignUp.setEnabled(false);
									canInvite = false;
								}
								// A signed-in user who already holds either slot does not see the
								// button at all.
								if (!TextUtils.isEmpty(ddApp.getUserid())) {
									if (ddApp.getUserid().equals(
											gameDetail.getBm_one())
											|| ddApp.getUserid().equals(
													gameDetail.getBm_two())) {
										btnSignUp.setVisibility(View.GONE);
									}
								}
								if ("1".equals(gameDetail.getIsbm())) {
									btnSignUp.setEnabled(false);
								}
								// A paid flag stored locally for game type 0, this user and this
								// item also disables the button.
								boolean isPay = PreferencesUtil.getBoolean(
										Util.getVSGamePayKey(0,
												userId, itemId), false);
								if (isPay) {
									btnSignUp.setEnabled(false);
								}
								// 已开赛不能报名
								Calendar now = Calendar.getInstance();
								// Sign-up closes once the current time passes the start time in
								// milliseconds.
								if (now.getTimeInMillis() > Util
										.parseLong(gameDetail.getStarttime()) * 1000){
									btnSignUp.setEnabled(false);
								}
								// usetime counts minutes; with starttime 1000 and usetime 90, the
								// cutoff is 1,000,000 + 5,400,000 = 6,400,000 ms.
								long usetime = Util.parseLong(gameDetail.getUsetime());
								if (usetime>0&&now.getTimeInMillis() > Util
										.parseLong(gameDetail.getStarttime())
										* 1000 + usetime * 60*1000) {
									btnSignUp.setEnabled(false);
								}
							}
						} else {
							Util.showToast("此二人赛已失效！");
						}
						progressDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Util.showToast(msg);
						progressDialog.dismiss();
					}
				});
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		this.mThis.finish();
	}

	@OnClick(R.id.txtRuleDesc)
	private void txtRuleDesc(View v) {
		startActivity(new Intent(mThis, VSRuleActivity.class));
	}

	@OnClick(R.id.layRule)
	private void layRule(View v) {
		startActivity(new Intent(mThis, VSRuleActivity.class));
	}

	@OnClick(R.id.imgUserHead1)
	private void imgUserHead1(View v) {
		// A slot id of "0" means the slot is empty, so tapping it does nothing. The signed-in
		// user's own slot opens MineHomeActivity; any other player's slot opens UserHomeActivity
		// with that id.
		if (!"0".equals(gameDetail.getBm_one())) {
			if (ddApp.getUserid().equals(gameDetail.getBm_one())) {
				Intent it = new Intent(mThis, MineHomeActivity.class);
				startActivity(it);
			} else {
				Intent it = new Intent(mThis, UserHomeActivity.class);
				it.putExtra("userid", gameDetail.getBm_one());
				startActivity(it);
			}
		}
	}

	@OnClick(R.id.imgUserHead2)
	private void imgUserHead2(View v) {
		// Uses the same rule as the first avatar, applied to the second slot.
		if (!"0".equals(gameDetail.getBm_two())) {
			if (ddApp.getUserid().equals(gameDetail.getBm_two())) {
				Intent it = new Intent(mThis, MineHomeActivity.class);
				startActivity(it);
			} else {
				Intent it = new Intent(mThis, UserHomeActivity.class);
				it.putExtra("userid", gameDetail.getBm_two());
				startActivity(it);
			}
		}
	}

	@OnClick(R.id.layReferee)
	private void layReferee(View v) {
		if(gameDetail!=null){
		Intent it = new Intent(mThis, UserHomeActivity.class);
		it.putExtra("userid", gameDetail.getReferee_id());
		startActivity(it);
		}
	}
	
	@OnClick(R.id.layQfDetail)
	private void layQfDetail(View v) {
		// Passes the venue name, address and map coordinates to ConcreteAddressActivity as a
		// GameMapInfo extra.
		Intent intent = new Intent(mThis, ConcreteAddressActivity.class);
		GameMapInfo gmi = new GameMapInfo();
		gmi.setTitle(gameDetail.getQfname());
		gmi.setAddress(gameDetail.getAddress());
		gmi.setMapx(gameDetail.getMapx());
		gmi.setMapy(gameDetail.getMapy());
		intent.putExtra("GameMapInfo", gmi);
		startActivity(intent);
	}

	@OnClick(R.id.btnSignUp)
	private void btnSignUp(View v) {
		// SignUpActivity is opened only when Util.checkLogin accepts the current session.
		if (Util.checkLogin(mThis)) {
			Intent intent = new Intent(mThis, SignUpActivity.class);
			intent.putExtra("GamePay", gamePay(gameDetail));
			startActivity(intent);
		}
	}

	/** The GamePay that SignUpActivity reads for the match's sign-up (TwoPersonVsDetailsActivity's too). */
	static GamePay gamePay(VSGameDetail gameDetail) {
		// Game type 0 is the same value that onResume passes to Util.getVSGamePayKey when it reads
		// the paid flag.
		GamePay gp = new GamePay();
		gp.setGameType(0);
		gp.setItemid(gameDetail.getItemid());
		gp.setBmprice(gameDetail.getBmprice());
		gp.setFee(gameDetail.getFee());
		gp.setRefereeprice(gameDetail.getRefereeprice());
		gp.setProductInfo("二人赛报名费");
		return gp;
	}

	@OnClick(R.id.layShare)
	private void layShare(View v) {
		Share share = new Share();
		// The share title uses the same seconds-to-milliseconds conversion and date format as the
		// start time shown on the page.
		Date startTime = new Date(Util.parseLong(gameDetail
				.getStarttime()) * 1000);
		share.setId(gameDetail.getItemid());
		share.setUserid(ddApp.getUserid());
		share.setApptype("gamesmall");
		share.setTitle("捣蛋台球二人赛"+ gameDetail.getQfname()+Constants.DATE_TIME_FORMAT_MDHM2.format(startTime)+"专场");
		share.setUrl("http://m.sportsapp.example/show-_-ts-gamesmall-id-"+gameDetail.getItemid());
		try {
			// Any exception while building or showing the sheet is printed, and no share sheet
			// appears.
			dialog = new ActionSheetDialog(mThis).builder();
			adapter = new ListShareAdapter(mThis, share);
			adapter.setDialog(dialog);
			dialog.setCancelable(true).setCanceledOnTouchOutside(true)
					.setAdapter(adapter).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@OnClick(R.id.layVSInvite)
	private void layVSInvite(View v) {
		if (canInvite) {
			// The integer division rounds whole hours down. For example, 2 h 59 min before the
			// start gives 2 and opens the invite page, 1 h 59 min gives 1 and shows the toast, and
			// a past start gives a negative value.
			long startTime = Util.parseLong(gameDetail.getStarttime()) * 1000;
			Calendar now = Calendar.getInstance();
			int h = 2; // 提前时间小时
			if ((startTime - now.getTimeInMillis()) / (60 * 60 * 1000) >= h) {
				Intent intent = new Intent(mThis, VSInviteActivity.class);
				intent.putExtra("GameDetail", gameDetail);
				startActivity(intent);
			} else {
				Util.showToast("您只能在比赛前" + h + "小时以前邀请好友。");
			}
		} else {
			Util.showToast("现在已不可以邀请");
		}

	}

	@OnClick(R.id.layConsult)
	private void layConsult(View v) {
		// Opens Util's call dialog with a fixed number.
		Util.callDialog(mThis,"13000000000");
	}

}
