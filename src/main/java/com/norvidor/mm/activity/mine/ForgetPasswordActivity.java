/*
 * Resets a forgotten password after phone verification through SMSSDK. Send-code checks the phone
 * locally, then asks the server about it, and requests an SMS code only from that request's error
 * branch. SDK events are repacked into Messages for handler. A completed code request starts the
 * 60-second button countdown. A completed code submission sends the new password with phString.
 * The phString and password fields are written in onClick and read later in handler, so they carry
 * the values from the last button press.
 */
package com.norvidor.mm.activity.mine;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "ForgetPasswordActivity";

	private Button btn_keyback_sendcode, btn_keyback_commit;
	private ImageView imgGoBack;
	private EditText et_keyback_password, et_keyback_tel, et_keyback_code;
	/**
	 * Set only on commit, after the 6 to 32 character check.
	 */
	private String password;
	public String phString;
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_keyback);
		initView();
		initData();
	}

	private void initData() {
		// 初始化短信API
		SMSSDK.initSDK(ForgetPasswordActivity.this, ddApp.getSMSAPPKEY(), ddApp.getSMSAPPSECRET());

		// 将短信事件转发到主线程处理
		EventHandler eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				// event goes in arg1, result in arg2 and data in obj; handleMessage reads them
				// back from the same slots.
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}

		};
		SMSSDK.registerEventHandler(eh);
		// 设置时间控件
		time = new TimeCount(60000, 1000);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			if (result == SMSSDK.RESULT_COMPLETE) {

				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功

					//修改用户密码

					String utlPath = "&ac=user_edit_email" + "&ts=forgetpwd"+ "&tel="+ phString + "&pwd=" + Uri.encode(password);

					NetUtil.httpGetSend2(utlPath, new RequestCallback() {

						@Override
						public boolean isArray() {
							return false;
						}

						@Override
						public Class<?> getResultType() {
							return String.class;
						}

						@Override
						public void error(Object content) {

						}

						@Override
						public void success(Object content) {

							Log.i("ForgetPasswordActivity", "可以修改成功");
							Toast.makeText(mThis, "修改成功", Toast.LENGTH_SHORT).show();
							mThis.finish();


						}
					});



				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {

					// The countdown starts only when the SDK reports the code request complete,
					// not when the button is tapped.
					time.start();
					Toast.makeText(getApplicationContext(),
							"正在请求发送验证码，请稍后", Toast.LENGTH_SHORT)
							.show();

				}

			} else {
				((Throwable) data).printStackTrace();
				// Any non-complete result shows the same code-error toast, whichever event failed,
				// and data is cast to Throwable for the stack trace.
				Toast.makeText(getApplicationContext(), "验证码错误",
						Toast.LENGTH_SHORT).show();

			}

		}

	};

	private void initView() {
		btn_keyback_commit = (Button) findViewById(R.id.button_keyback_commit);
		imgGoBack = (ImageView) findViewById(R.id.imgGoBack);

		et_keyback_password = (EditText) findViewById(R.id.editText_keyback_password);
		et_keyback_tel = (EditText) findViewById(R.id.editText_keyback_tel);
		btn_keyback_sendcode = (Button) findViewById(R.id.button_keyback_sendcode);
		et_keyback_code = (EditText) findViewById(R.id.editText_keyback_code);

		btn_keyback_sendcode.setOnClickListener(this);
		imgGoBack.setOnClickListener(this);
		btn_keyback_commit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imgGoBack:
			finish();
			break;

		case R.id.button_keyback_sendcode:
			// 验证手机号,发短信验证码

			phString = et_keyback_tel.getText().toString();

			if (TextUtils.isEmpty(phString)) {
				Util.showToast("请输入手机号");

				return;
			}

			if (!Util.isMobile(phString)) {
				Util.showToast("请输入有效的手机号");
				return;
			}

			String utlPath = "&ac=login_reg&ts=phone&phone=" + phString;
			Log.i("RegistActivity", "phone="+phString);
			Log.i("RegistActivity", "utlPath="+utlPath);
			NetUtil.httpGetSend3(utlPath, new RequestCallback() {

				@Override
				public boolean isArray() {
					return false;
				}

				@Override
				public Class<?> getResultType() {
					return String.class;
				}

				// This request's error branch is the path that sends the SMS code.
				@Override
				public void error(Object content) {
					SMSSDK.getVerificationCode("86", phString);
					Log.i("RegistActivity", "我是error");
				}

				@Override
				public void success(Object content) {
					// A success reply means the number is not registered, so no code is requested.
					Util.showToast("您的手机号未注册");
					Log.i("RegistActivity", "您的手机号未注册");
				}
			});

			break;

		case R.id.button_keyback_commit:
			phString = et_keyback_tel.getText().toString();

			if (TextUtils.isEmpty(phString)) {
				Util.showToast("请输入手机号");
				return;
			}

			if (!Util.isMobile(phString)) {
				Util.showToast("请输入有效的手机号");
				return;
			}

			if (TextUtils.isEmpty(et_keyback_code.getText().toString())) {
				Util.showToast("请输入验证码");
				return;
			}

			password = et_keyback_password.getText().toString();
			if (TextUtils.isEmpty(password) || password.length() < 6
					|| password.length() > 32) {
				Util.showToast("密码长度必须6到32位");
				return;
			}


			// Empty codes were already rejected above, so submitVerificationCode always runs here.
			if (TextUtils.isEmpty(et_keyback_code.getText().toString())) {
				Toast.makeText(this, "验证码错误或超时，请重新获取",
						Toast.LENGTH_LONG).show();
			} else {
				SMSSDK.submitVerificationCode("86", phString,
						et_keyback_code.getText().toString());

			}

			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with registerEventHandler in initData, so SDK events stop reaching this activity's
		// handler after it is destroyed.
		SMSSDK.unregisterAllEventHandler();
	}

	/** TimeCount计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕
			btn_keyback_sendcode.setText("重新获取验证码");

			btn_keyback_sendcode.setClickable(true);
			btn_keyback_sendcode.setBackgroundResource(R.drawable.green_btn_bg);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程
			// The button stays unclickable during the countdown; onFinish makes it clickable
			// again.
			btn_keyback_sendcode.setClickable(false);
			// Integer division drops the fraction. Example: 45300 ms left shows 45.
			btn_keyback_sendcode.setText(millisUntilFinished / 1000 + "秒");
			btn_keyback_sendcode.setBackgroundResource(R.drawable.gray_btn_bg);
		}
	}

	private Handler handlerForgetPassword = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case 0:
				Log.e(TAG, "handlerForgetPassword sucsess");
				Toast.makeText(ForgetPasswordActivity.this, "修改密码成功", Toast.LENGTH_LONG)
						.show();
				NorvidorApplication.getInstance().setUserid(null);
				mThis.finish();
				break;

			case 1:

				Toast.makeText(ForgetPasswordActivity.this, msg.obj.toString(),
						Toast.LENGTH_LONG).show();
				break;

			}
		}

	};

}
