/*
 * Shows one game's details from the server and lets the user sign up, set a reminder, open the
 * venue map or the rules, call the referee, or share the game. Each onResume calls loadData, whose
 * success handler stores gameDetail and referee_tel and then calls setData to fill the views, set
 * the sign-up button state and, through checkRemind, the reminder icon. Tapping sign-up builds a
 * GamePay from the loaded gameDetail and asks the server which screen comes next. The click
 * handlers all read the shared gameDetail field, so before a load succeeds they see the empty
 * instance the field starts with.
 */
package com.norvidor.mm.activity.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.vs.NewSignUpActivity;
import com.norvidor.mm.activity.vs.SignUpPayActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.ClickBm;
import com.norvidor.mm.model.GameDetail;
import com.norvidor.mm.model.GameMapInfo;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.model.SignUpInfo;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.DensityUtil;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

@ContentView(R.layout.activity_new_game)
public class NewGameDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_xs)
	private TextView tv_xs;

	@ViewInject(R.id.tv_starttime)
	private TextView tv_starttime;

	@ViewInject(R.id.tv_loc)
	private TextView tv_loc;

	@ViewInject(R.id.tv_db)
	private TextView tv_db;

	@ViewInject(R.id.tv_zs)
	private TextView tv_zs;

	@ViewInject(R.id.tvPrice)
	private TextView tvPrice;

	@ViewInject(R.id.btnBm)
	private Button btnBm;

	@ViewInject(R.id.iv_tx)
	private ImageView iv_tx;

	@ViewInject(R.id.tvRankingFirst)
	private TextView tvRankingFirst;

	@ViewInject(R.id.tvRankingSecond)
	private TextView tvRankingSecond;

	@ViewInject(R.id.tvRankingThrid)
	private TextView tvRankingThrid;

	@ViewInject(R.id.tvnum)
	private TextView tvnum;

	@ViewInject(R.id.txtGameAddress)
	private TextView txtGameAddress;

	@ViewInject(R.id.pageTitleRight)
	private ImageView pageTitleRight;

	/**
	 * Text color for the greyed, disabled sign-up button.
	 */
	@ResInject(id = R.color.txt_wz, type = ResType.Color)
	private int txtWz;

	/**
	 * Text color for the enabled sign-up button.
	 */
	@ResInject(id = R.color.txt_green, type = ResType.Color)
	private int txtGreen;

	/**
	 * Read once from the launching intent; loadData and the sign-up request both put it in their
	 * URLs.
	 */
	private String itemid;
	/**
	 * Starts as an empty instance, so the handlers have an object to read before the first load
	 * returns.
	 */
	private GameDetail gameDetail = new GameDetail();
	/**
	 * Replaced on every loadData call and dismissed by that call's success or error handler.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Copied from the last loaded detail; the phone dialog dials it.
	 */
	private String referee_tel;
	/**
	 * Rebuilt on each sign-up tap; the sign-up callback adds true_statue and passes it to
	 * whichever screen opens next.
	 */
	private GamePay gp;
	/**
	 * Created on first use in toNext and reused on later taps.
	 */
	private SignUpInfo signUpInfo;

	private ActionSheetDialog dialog;
	private ListShareAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		// Any later request for this screen uses this id, so a new intent delivered to the same
		// instance would not change it.
		this.itemid = this.getIntent().getStringExtra("itemid");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the sign-up and reminder state after the user
		// returns from other screens.
		loadData();
	}

	private void loadData() {
		progressDialog = Util.showProgressDialog(this);
		final String urlPath = "&ac=game&ts=show&itemid=" + itemid
				+ "&userid=" + ddApp.getUserid();

		Log.i("GameDetailActivity", NetUtil.getAppUrl() + urlPath);
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				try {
					// The cast relies on getResultType below naming GameDetail.
					gameDetail = (GameDetail) content;
					referee_tel = gameDetail.getReferee_tel();
					setData();
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}

			@Override
			public boolean isArray() {
				// Together with getResultType, tells NetUtil to expect one GameDetail object, not
				// a list.
				return false;
			}

			@Override
			public Class<?> getResultType() {
				return GameDetail.class;
			}

			@Override
			public void error(Object content) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}
		});
	}

	private void setData() {
		tv_xs.setText(gameDetail.getTitle_time());
		tv_starttime.setText(Util.formatPHPDate(gameDetail.getStarttime(),
				Constants.DATE_TIME_FORMAT_MDHM3) + "准时开始");
		tv_loc.setText(gameDetail.getTitle_address());
		txtGameAddress.setText(gameDetail.getQftitle());
		tv_db.setText(gameDetail.getTitle_guize());
		tv_zs.setText(gameDetail.getTitle_guize_end());
		tvPrice.setText(gameDetail.getBmend_title());

		List<String> bonus_list = gameDetail.getBonus_list();
		// Up to three prize lines are shown; a shorter list throws at the first missing index and
		// that exception is swallowed. For example, with two entries the first two views are
		// filled and the third keeps its earlier text.
		if (bonus_list != null) {
			try {
				tvRankingFirst.setText(bonus_list.get(0));
				tvRankingSecond.setText(bonus_list.get(1));
				tvRankingThrid.setText(bonus_list.get(2));
			} catch (Exception e) {
			}
		}

		// Sign-up counts as open only when baoming is "1" and bm_over is "0"; any other value,
		// null included, takes the closed branch.
		if ("1".equals(gameDetail.getBaoming())
				&& "0".equals(gameDetail.getBm_over())) {
			tvnum.setVisibility(View.VISIBLE);
			int bmcount = gameDetail.getBmcount();
			// Remaining places are counted against a fixed 32; for example, bmcount 20 shows 12.
			int num = 32 - bmcount;
			tvnum.setText("剩余名额" + num + "人");
			// An is_baoming of "1" greys out and disables the button; otherwise it is green and
			// enabled.
			if ("1".equals(gameDetail.getIs_baoming())) {
				btnBm.setBackgroundResource(R.drawable.btn_round_gray);
				btnBm.setTextColor(txtWz);
				btnBm.setEnabled(false);
			} else {
				btnBm.setBackgroundResource(R.drawable.btn_broder_round_white);
				btnBm.setTextColor(txtGreen);
				btnBm.setEnabled(true);
			}
		} else {
			btnBm.setBackgroundResource(R.drawable.btn_round_gray);
			btnBm.setTextColor(txtWz);
			// Only the closed branch changes the button label.
			btnBm.setText("报名结束");
			btnBm.setEnabled(false);
		}
		checkRemind();
	}

	@OnClick(R.id.btnBm)
	private void btnBm(View view) {

		// Nothing happens unless Util.checkLogin passes.
		if (Util.checkLogin(mThis)) {
			gp = new GamePay();
			gp.setGameType(1);
			gp.setItemid(gameDetail.getItemid());
			// The price and fees come from the last loaded detail, so the values are only as
			// current as the last successful load.
			gp.setBmprice(gameDetail.getEnd_bm_price());
			gp.setFee(gameDetail.getFee());
			gp.setRefereeprice(gameDetail.getRefereeprice());
			gp.setProductInfo(gameDetail.getJctitle() + "报名费");

			final String urlPath = "&ac=game&ts=gamebaoming&userid="
					+ ddApp.getUserid() + "&itemid=" + itemid;
			Log.i("SignUpPayActivity", "" + urlPath);

			NetUtil.httpGetSend2(urlPath, new RequestCallback() {
				@Override
				public void success(Object content) {
					ClickBm bm = (ClickBm) content;
					Log.i("NewGameDetailActivity", "is_true------"
							+ bm.getIs_true());

					Log.i("NewGameDetailActivity", "name------"
							+ bm.getShowname());
					Log.i("NewGameDetailActivity",
							"phone------" + bm.getPhone());
					Log.i("NewGameDetailActivity", "true_statue------"
							+ bm.getTrue_statue());
					String isTrue = bm.getIs_true();
					String name = bm.getShowname();
					String phone = bm.getPhone();
					String true_statue = bm.getTrue_statue();
					// true_statue is stored on gp before branching, because both target screens
					// receive gp.
					gp.setTrue_statue(true_statue);
					// An is_true of "1" goes straight to payment with the returned name and phone,
					// "0" opens the sign-up form, and any other value does nothing.
					if ("1".equals(isTrue)) {
						toNext(name, phone);
					} else if ("0".equals(isTrue)) {
						Intent intent = new Intent(mThis,
								NewSignUpActivity.class);
						intent.putExtra("GamePay", gp);
						startActivity(intent);
					}
				}

				@Override
				public boolean isArray() {
					return false;
				}

				@Override
				public Class<?> getResultType() {
					return ClickBm.class;
				}

				// A failed request gives the user no feedback.
				@Override
				public void error(Object content) {
				}
			});

		}

	}

	@OnClick(R.id.iv_tx)
	private void iv_tx(View view) {
		alarm();
	}

	private void alarm() {
		if (Util.checkLogin(mThis)) {
			// Uses the item id from the loaded detail rather than the intent's itemid.
			final String urlPath = String
					.format("&ac=game&ts=remind&userid=%s&itemid=%s",
							ddApp.getUserid(), gameDetail.getItemid());
			NetUtil.httpGetSend2(urlPath, new RequestCallback() {
				@Override
				public void success(Object content) {
					Util.showToast("提醒成功");
					// Reloading makes checkRemind pick up the new is_remind value.
					loadData();
				}

				@Override
				public boolean isArray() {
					return false;
				}

				@Override
				public Class<?> getResultType() {
					// No result type is given; success never reads its content.
					return null;
				}

				@Override
				public void error(Object content) {
					// Reloads on failure as well, so the icon matches the server state.
					loadData();
				}
			});
		}

	}

	/**
	 * Relies on gp having been built by the sign-up tap that led here.
	 */
	private void toNext(String name, String phone) {
		Intent intent = new Intent(mThis, SignUpPayActivity.class);
		intent.putExtra("GamePay", gp);
		// 传送用户信息
		if (signUpInfo == null) {
			signUpInfo = new SignUpInfo();
		}
		// Name and phone are overwritten on each call, so a reused SignUpInfo carries only the
		// latest values.
		signUpInfo.setShowname(name);
		signUpInfo.setPhone(phone);
		intent.putExtra("signUpInfo", signUpInfo);
		mThis.startActivity(intent);
	}

	private void checkRemind() {
		// An is_remind of "1" shows the image for an already-set reminder; any other value shows
		// the default image.
		if ("1".equals(gameDetail.getIs_remind())) {
			iv_tx.setBackgroundResource(R.drawable.img_ytx);
		} else {
			iv_tx.setBackgroundResource(R.drawable.img_tx);
		}
	}

	@OnClick(R.id.iv_loc)
	private void iv_loc(View view) {
		Intent intent = new Intent(mThis, ConcreteAddressActivity.class);
		// Copies the venue name, address and map coordinates for the map screen.
		GameMapInfo gmi = new GameMapInfo();
		gmi.setTitle(gameDetail.getQfname());
		gmi.setAddress(gameDetail.getAddress());

		gmi.setMapx(gameDetail.getMapx());
		gmi.setMapy(gameDetail.getMapy());

		intent.putExtra("GameMapInfo", gmi);
		startActivity(intent);
	}

	@OnClick(R.id.iv_rule)
	private void iv_rule(View view) {
		final Intent it = new Intent(this.mThis, GameIntrActivity.class);
		// The whole loaded detail is passed to the rules screen.
		it.putExtra("gameItem", gameDetail);
		this.startActivity(it);
	}

	@OnClick(R.id.iv_phone)
	private void iv_phone(View view) {
		showRuleDialog();
	}
	
	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}

	// 显示电话窗口
	private void showRuleDialog() {
		// Inflated without a parent; its size comes from the params passed to setContentView
		// below.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.rule_dialog, null);

		LinearLayout layPhone = (LinearLayout) layout
				.findViewById(R.id.layPhone);

		// 创建自定义对话框
		Dialog dialog = new AlertDialog.Builder(this).create();
		// Shown first, so the AlertDialog has built its own content before setContentView replaces
		// it.
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

		params.gravity = Gravity.CENTER_VERTICAL;
		// 400 by 310 dp, converted to pixels for this screen's density.
		params.height = DensityUtil.dip2px(mThis, 400);
		params.width = DensityUtil.dip2px(mThis, 310);
		
		dialog.setContentView(layout, params);
		dialog.getWindow().setAttributes(params);

		layPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dials referee_tel as it was at the last successful load.
				Util.callDial(mThis, referee_tel);
			}
		});

	}
	
	@OnClick(R.id.pageTitleRight)
	private void pageTitleRight(View view){
		share();
	}
	
	public void share() {
		Share share = new Share();
		share.setId(gameDetail.getItemid());
		share.setUserid(ddApp.getUserid());
		share.setApptype("game");
		share.setTitle(gameDetail.getTitle());
		// The share link is built by appending the item id.
		share.setUrl("http://wx.games.example/show-_-ts-game-id-" + gameDetail.getItemid());

		try {
			// A new sheet and adapter are built on each tap, and the adapter is given the dialog
			// it is shown in.
			dialog = new ActionSheetDialog(mThis).builder();
			adapter = new ListShareAdapter(mThis, share);
			adapter.setDialog(dialog);

			// The sheet closes on back or on a touch outside it.
			dialog.setCancelable(true).setCanceledOnTouchOutside(true)
					.setAdapter(adapter).show();

		
		} catch (Exception e) {
		}
	}
	
	
}
