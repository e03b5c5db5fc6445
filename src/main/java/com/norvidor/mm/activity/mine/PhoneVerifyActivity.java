/*
 * Lets the signed-in user bind a phone number after confirming it with an SMS code. SMSSDK results
 * reach the registered EventHandler, which repacks event, result and data into a Message for
 * handler, and handler does the UI work. Tapping btnGetCode asks for a code; when the SDK reports
 * the request went through, the 60-second TimeCount locks the button. Tapping btnSave submits the
 * typed code. When the SDK confirms it, the number is sent to the server with user_edit, and the
 * screen closes on success. initData must run before any click, because it registers the SMS
 * callback and creates time.
 */
package com.norvidor.mm.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;

public class PhoneVerifyActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView imgGoBack;
	private Button btnSave;
	private EditText etPhone;
	private Button btnGetCode; // 获取验证码
	private EditText et_regist_code; // 验证码
	private TimeCount time; // 计时60秒
	@ResInject(id = R.color.txt_green, type = ResType.Color)
	private int txtColor;

	private String phone = ""; // 验证的电话
	/**
	 * Created with the activity, so it is bound to the main looper and both SMS outcomes below
	 * update views on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;

			// Any result other than RESULT_COMPLETE is shown as a wrong code, and data is cast to
			// Throwable to print its trace.
			if (result == SMSSDK.RESULT_COMPLETE) {
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					// The number is read again from etPhone at confirm time, not from the phone
					// field stored when the button was tapped.
					String urlPath = String
							.format("&ac=user_edit&ts=phone&userid=%s&phone=%s",
									ddApp.getUserid(), etPhone.getText()
											.toString());
					NetUtil.httpGetSend2(urlPath, new RequestCallback() {

						@Override
						public Class<?> getResultType() {
							return String.class;
						}

						@Override
						public void error(Object content) {
							Util.showToast("验证失败");
						}

						@Override
						public void success(Object content) {
							Util.showToast("验证成功");
							mThis.finish();
						}

						@Override
						public boolean isArray() {
							return false;
						}
					});
				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					// The countdown starts only after the SDK confirms the send request, not when
					// the button is tapped.
					time.start();
					Util.showToast("正在请求发送验证码，请稍后");
				}
			} else {
				((Throwable) data).printStackTrace();
				Util.showToast("验证码错误");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_phone_verify);
		initView();
		initData();
	}

	private void initData() {
		SMSSDK.initSDK(this, ddApp.getSMSAPPKEY(), ddApp.getSMSAPPSECRET());
		EventHandler eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {

				// Copies the SDK's three values into a Message so that handleMessage handles them
				// on the handler's thread, not in the SDK callback.
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		SMSSDK.registerEventHandler(eh); // 注册短信回调

		// 60000 ms in 1000 ms steps; a tick with 45500 ms left shows 45 on the button.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
	}

	private void initView() {
		imgGoBack = (ImageView) findViewById(R.id.imgGoBack);
		btnSave = (Button) findViewById(R.id.btnSave);
		etPhone = (EditText) findViewById(R.id.etPhone);
		et_regist_code = (EditText) findViewById(R.id.editText_regist_code);
		btnGetCode = (Button) findViewById(R.id.btnGetCode);
		imgGoBack.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgGoBack:
			finish();
			break;
		/* 点击保存按钮 */
		case R.id.btnSave:
			// Stored in the field so the SMS request and the code submission use the number from
			// the moment of the tap.
			phone = etPhone.getText().toString();
			String regCode = et_regist_code.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Util.showToast("请输入手机号");
			}else if(!Util.isMobile(phone)){
				Util.showToast("请输入有效的手机号");
			} else if (!TextUtils.isEmpty(regCode)) {
				if (phone != null && !TextUtils.isEmpty(phone)
						&& Util.isMobile(phone)) {
					// Passes 86 as the country code; the outcome arrives later in handler as
					// EVENT_SUBMIT_VERIFICATION_CODE.
					SMSSDK.submitVerificationCode("86", phone, regCode);
				} else {
					Util.showToast("验证码错误或超时，请重新获取");
				}
			} else {
				Util.showToast("请输入验证码");
			}
			break;
		/* 点击获取验证码按钮 */
		case R.id.btnGetCode:
			phone = etPhone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Util.showToast("请输入手机号");
			}else if(!Util.isMobile(phone)){
				Util.showToast("请输入有效的手机号");
			} else {
				// The outcome arrives in handler as EVENT_GET_VERIFICATION_CODE, and that is where
				// the countdown starts.
				SMSSDK.getVerificationCode("86", phone);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every SMSSDK event handler, so events that arrive after this no longer reach
		// this activity's handler.
		SMSSDK.unregisterAllEventHandler();
	}

	/* 自定义类：倒计时 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the clickable state, the txtColor text colour and the normal background
			// that onTick replaced.
			btnGetCode.setText("获取验证码");
			btnGetCode.setClickable(true);
			btnGetCode.setTextColor(txtColor);
			btnGetCode.setBackgroundResource(R.drawable.btn_get_code);
		}

		@Override
		public void onTick(long millisUntilFinished){// 计时过程显示
			// Set on every tick, so the button stays locked for the whole countdown.
			btnGetCode.setClickable(false);
			btnGetCode.setText(millisUntilFinished / 1000 + "秒");
			btnGetCode.setTextColor(Color.WHITE);
			btnGetCode.setBackgroundResource(R.drawable.gray_btn_bg);
		}
	}
}
