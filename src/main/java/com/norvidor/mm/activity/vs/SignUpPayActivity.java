/*
 * Shows the registrant and the fee breakdown, then lets the user pay by WeChat or Alipay from an
 * action sheet. A total of zero or less skips payment. The Alipay path with resCode 0, or the
 * zero-fee path, goes to alipaySuccess. That method marks the item paid in preferences, notifies
 * the server and opens SignUpPayResultAlipayActivity. The WeChat path passes control to WXPayAPI
 * with an extData string, and this screen does not handle its outcome.
 */
package com.norvidor.mm.activity.vs;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.alipay.pay.sdk.AlipayAPI;
import com.alipay.pay.sdk.AlipayPayCallback;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.model.SignUpInfo;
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

import net.sourceforge.simcpux.WXPayAPI;

@ContentView(R.layout.act_game_signup_pay)
public class SignUpPayActivity extends BaseActivity {
	@ViewInject(R.id.txtName)
	private TextView txtName;
	@ViewInject(R.id.txtPhone)
	private TextView txtPhone;
	@ViewInject(R.id.txtTotalFee)
	private TextView txtTotalFee;

	@ViewInject(R.id.txtBmFeeInfo)
	private TextView txtBmFeeInfo;
	@ViewInject(R.id.txtFeeInfo)
	private TextView txtFeeInfo;

	private GamePay gamePay;

	private SignUpInfo signUpInfo;
	private String productInfo = "报名费";
	private double totalFee;

	@Override
	protected void afterViews() {
		super.afterViews();

		// Both the "GamePay" and "signUpInfo" extras must be present; the sign-up screens always
		// add both.
		gamePay = (GamePay) getIntent().getSerializableExtra("GamePay");
		productInfo = gamePay.getProductInfo();
		signUpInfo = (SignUpInfo) getIntent().getSerializableExtra("signUpInfo");
		// The total is the sum of the three parsed prices. For example, "30", "10" and "5.5" give
		// 45.5, shown as "¥45.5"; a whole sum prints with ".0", as in "¥30.0".
		final Double bmprice = Util.parseDouble(gamePay.getBmprice());
		final Double refereeprice = Util.parseDouble(gamePay.getRefereeprice());
		final Double fee = Util.parseDouble(gamePay.getFee());
		totalFee = bmprice + refereeprice + fee;

		txtName.setText("真实姓名：" + signUpInfo.getShowname());
		txtPhone.setText("手机号码：" + signUpInfo.getPhone());
		txtTotalFee.setText("所需费用¥" + totalFee);

		txtBmFeeInfo.setText("报名费¥" + bmprice);
		txtFeeInfo.setText(" + 裁判服务费¥" + refereeprice + " + 台费¥" + fee);

	}

	@OnClick(R.id.clickImgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

	@OnClick(R.id.btnSubmit)
	private void btnSubmit(View v) {
		// Only exceptions thrown while building or showing the sheet are caught here, and their
		// trace is printed.
		try{
			final String userId = ddApp.getUserid();
			final String itemId = gamePay.getItemid();
			new ActionSheetDialog(mThis)
					.builder()
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addSheetItem("微信支付", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									// A positive total goes to WeChat; otherwise it is treated as
									// paid with resCode 0 and no payment provider is contacted.
									if (totalFee > 0) {
										// extData joins user id, item id and game type with
										// commas, for example "42,7,1".
										String extData = userId + "," + itemId + "," + gamePay.getGameType();
										WXPayAPI api = new WXPayAPI();
										api.pay(mThis, totalFee, productInfo, extData);
									} else {
										alipaySuccess(userId, itemId, 0);
									}

								}
							})
					.addSheetItem("支付宝支付", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									if (totalFee > 0) {
										AlipayAPI alipayAPI = new AlipayAPI();
										alipayAPI.pay(mThis, totalFee, productInfo,
												productInfo, new AlipayPayCallback() {
													@Override
													public void callback(int resCode) {
														// Only resCode 0 continues; any other Alipay code
														// does nothing on this screen.
														if (resCode == 0) {
															alipaySuccess(userId,
																	itemId, resCode);
														}
													}
												});
									} else {
										alipaySuccess(userId, itemId, 0);
									}
								}
							}).show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void alipaySuccess(final String userId, final String itemId,
			final int resCode) {
		// The paid flag is written before the server call, so it stays set even if the notify
		// request fails. The key comes from game type, user and item.
		PreferencesUtil.putBoolean(Util.getVSGamePayKey(gamePay.getGameType(), userId, itemId),
				true);

		String ts = "";
		if (gamePay.getGameType() == 0) {
			ts = "pay";
		} else if (gamePay.getGameType() == 1) {
			ts = "gamepay";
		}
		Log.i("SignUpPayActivity",
				NetUtil.getAppUrl() + "&ac=game&ts=" + ts + "&userid="
						+ userId + "&itemid=" + itemId + "&type=android");

		// This call builds the full URL with NetUtil.getAppUrl. On success it opens the result
		// screen, passing resCode and gamePay under the lowercase "gamePay" key.
		NetUtil.httpGetSend(NetUtil.getAppUrl() + "&ac=game&ts=" + ts
				+ "&userid=" + userId + "&itemid=" + itemId + "&type=android",
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("SignUpPayActivity", "zhifu success");
						Intent it = new Intent(mThis,
								SignUpPayResultAlipayActivity.class);
						it.putExtra("resCode", resCode);
						it.putExtra("gamePay", gamePay);

						mThis.startActivity(it);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Util.showToast(msg);
						LogUtils.e(msg);
					}
				});
	}
}
