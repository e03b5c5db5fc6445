/*
 * Registers a new account from a nickname, phone number, password and SMS code. Tapping btnGetCode
 * first asks the server, with ts=phone, whether the number is free, and only then asks SMSSDK to
 * send a code. SMS results travel through the EventHandler into handler. Tapping btnRegist checks
 * the form and submits the code. Once SMSSDK confirms it, handler posts the registration, stores
 * the returned userid in ddApp and in login_information, and opens CompleteInfoActivity. When that
 * screen returns RESULT_OK, this activity hands START_PERSION_REGIST_CODE back to its caller and
 * finishes.
 */
package com.norvidor.mm.activity.mine;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.DDUtil;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RegistActivity extends BaseDBActivity implements
		View.OnClickListener {

	private ImageView imgGoBack;
	private Button btn_regist;
	private EditText etUsername;
	private EditText etPhone;
	private EditText etPassword;
	private TextView txtUserAgreement;
	private Button btnGetCode; // 获取验证码
	private EditText et_regist_code; // 验证码
	private TimeCount time; // 计时60秒
	@ResInject(id = R.color.txt_green, type = ResType.Color)
	private int txtColor;
	/**
	 * Set from the server's registration reply and read by saveUserId.
	 */
	private String userid;

	/**
	 * Set on each button tap; it is used for the SMS calls and as the tel value in the
	 * registration request.
	 */
	private String phone = ""; // 注册的电话
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			// Any result other than RESULT_COMPLETE, for either event, is reported as a wrong
			// code, with data cast to Throwable for its trace.
			if (result == SMSSDK.RESULT_COMPLETE) {
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					// Nickname and password are read when the code is confirmed, not when the
					// button was tapped, so edits made in between are what gets registered.
					String username = etUsername.getText().toString();
					String pwd = etPassword.getText().toString();
					try {
						// UTF-8 URL encoding keeps spaces and symbols from breaking the query, for
						// example "a b&c" becomes "a+b%26c"; if encoding fails, the raw text is
						// kept.
						username = URLEncoder.encode(username, "UTF-8");
						pwd = URLEncoder.encode(pwd, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// The phone is appended unencoded; it has already passed Util.isMobile, and
					// reg_type is always 2.
					String utlPath = "&ac=login_reg&ts=reg&tel="
							+ phone + "&username="
							+ username + "&pwd="
							+ pwd + "&reg_type=2";
					NetUtil.httpGetSend2(utlPath, new RequestCallback() {

						@Override
						public Class<?> getResultType() {
							return String.class;
						}

						@Override
						public void error(Object content) {
							// The reply is handled as a map whose msg entry is shown as the toast.
							@SuppressWarnings("unchecked")
							Map<String, Object> resMap = (Map<String, Object>) content;
							Util.showToast((String) resMap.get("msg"));
						}

						@Override
						public void success(Object content) {
							@SuppressWarnings("unchecked")
							Map<String, Object> resMap = (Map<String, Object>) content;
							Util.showToast((String) resMap.get("msg"));
							userid = resMap.get("userid").toString();

							// The id is stored in ddApp before saveUserId and
							// DDUtil.saveJPushRegId run, and before the next screen opens.
							ddApp.setUserid(userid);
							// 把userid保存到数据库
							saveUserId();
							// 把userid及设备信息JPush极光推送
							DDUtil.saveJPushRegId();

							Intent intent = new Intent(RegistActivity.this,
									CompleteInfoActivity.class);
							// This request code is the one onActivityResult matches to close
							// registration.
							startActivityForResult(intent, MainActivity.START_PERSION_COMPLETE_INFORMATION_CODE);
						}

						@Override
						public boolean isArray() {
							return false;
						}
					});

				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					// The countdown starts only after SMSSDK confirms the send request.
					time.start(); // 发送成功后开始计时
					Toast.makeText(getApplicationContext(), "正在请求发送验证码，请稍后",
							Toast.LENGTH_SHORT).show();
					Log.i("RegistActivity", "2---2");
				}
			} else {

				((Throwable) data).printStackTrace();
				Toast.makeText(getApplicationContext(), "验证码错误",
						Toast.LENGTH_SHORT).show();
				Log.i("RegistActivity", "3---2");
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine_regist);
		initView();
		initData();
	}

	/** 初始化数据 */
	private void initData() {
		// Must run before any button tap, since the SMS handler and time are created here.
		SMSSDK.initSDK(this, ddApp.getSMSAPPKEY(), ddApp.getSMSAPPSECRET());
		EventHandler eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {

				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		SMSSDK.registerEventHandler(eh); // 注册短信回调

		// 60000 ms in 1000 ms steps, so the button stays locked for one minute.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
	}

	private void initView() {
		imgGoBack = (ImageView) findViewById(R.id.imgGoBack);
		btn_regist = (Button) findViewById(R.id.btnRegist);
		etUsername = (EditText) findViewById(R.id.etUsername);
		etPhone = (EditText) findViewById(R.id.etPhone);
		et_regist_code = (EditText) findViewById(R.id.editText_regist_code);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btnGetCode = (Button) findViewById(R.id.btnGetCode);
		txtUserAgreement = (TextView) findViewById(R.id.txtUserAgreement);
		imgGoBack.setOnClickListener(this);
		btn_regist.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);
		txtUserAgreement.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgGoBack:
			finish();
			break;
		/* 点击注册按钮 */
		case R.id.btnRegist:
			String username = etUsername.getText().toString();
			phone = etPhone.getText().toString();
			String password = etPassword.getText().toString();
			String regCode = et_regist_code.getText().toString();
			// The first failing check shows its toast and nothing is sent. An 18-character
			// nickname passes and 19 fails. Passwords must be 6 to 32 characters, so 5 and 33 fail
			// while 6 and 32 pass.
			if (TextUtils.isEmpty(username)) {
				Util.showToast("请输入昵称");
			} else if (username.length() > 18) {
				Util.showToast("请输入小于18个字符的昵称");
			} else if (TextUtils.isEmpty(phone)) {
				Util.showToast("请输入手机号");
			} else if (!Util.isMobile(phone)) {
				Util.showToast("请输入有效的手机号");
			} else if (TextUtils.isEmpty(regCode)) {
				Util.showToast("请输入验证码");
			} else if (TextUtils.isEmpty(password)) {
				Util.showToast("密码长度必须6到32位");
			} else if (password.length() < 6) {
				Util.showToast("密码长度必须6到32位");
			} else if (password.length() > 32) {
				Util.showToast("密码长度必须6到32位");
			} else {
				if (phone != null && !TextUtils.isEmpty(phone)
						&& Util.isMobile(phone)) {
					// Passes 86 as the country code; registration itself is sent only from handler
					// once the SDK confirms the code.
					SMSSDK.submitVerificationCode("86", phone, regCode);
				} else {
					Util.showToast("验证码错误或超时，请重新获取");
				}
			}
			break;
		/* 点击获取验证码按钮 */
		case R.id.btnGetCode:
			phone = etPhone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Util.showToast("请输入手机号");
			} else if (!Util.isMobile(phone)) {
				Util.showToast("请输入有效的手机号");
			} else {
				// The free-number check comes before any SMS is sent. An error reply is only
				// logged, so the user sees no message and no code is requested.
				String utlPath = "&ac=login_reg&ts=phone&phone=" + phone;
				Log.i("RegistActivity", "phone=" + phone);
				Log.i("RegistActivity", "utlPath=" + utlPath);
				NetUtil.httpGetSend2(utlPath, new RequestCallback() {

					@Override
					public Class<?> getResultType() {
						return String.class;
					}

					@Override
					public void error(Object content) {
						Log.i("RegistActivity", "手机号已被注册");
					}

					@Override
					public void success(Object content) {
						Log.i("RegistActivity", "手机号没有注册过");
						// Runs inside the server callback, so the code is requested only for a
						// number the server accepted.
						SMSSDK.getVerificationCode("86", phone);
					}

					@Override
					public boolean isArray() {
						return false;
					}
				});
			}
			break;
		// Tapping the agreement text does nothing.
		case R.id.txtUserAgreement:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from CompleteInfoActivity ends registration; other results leave
		// this screen open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case MainActivity.START_PERSION_COMPLETE_INFORMATION_CODE:
				setResult(MainActivity.START_PERSION_REGIST_CODE);
				finish();
				break;
			}
		}
	}

	/**
	 * 保存userid
	 */
	private void saveUserId() {
		// Counts the rows in login_information by walking the cursor. With no rows it inserts
		// userid as row id 1; with any rows it updates row id 1. Either way the id ends up in row
		// 1.
		cursor = database.rawQuery("select * from login_information", null);
		int i = 0;
		while (cursor.moveToNext()) {
			i++;
		}

		ContentValues cv = new ContentValues();
		cv.put("userid", userid);
		cv.put("id", 1);
		if (i == 0) {
			database.insert("login_information", null, cv);
		} else {
			database.update("login_information", cv, "id = ?",
					new String[] { "1" });
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every SMSSDK event handler, so late SMS events do not reach this activity's
		// handler.
		SMSSDK.unregisterAllEventHandler();
	}

	/* 自定义类：倒计时 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btnGetCode.setText("获取验证码");
			btnGetCode.setClickable(true);
			btnGetCode.setTextColor(txtColor);
			btnGetCode.setBackgroundResource(R.drawable.btn_get_code);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Locks the button and shows the remaining whole seconds until onFinish restores it.
			btnGetCode.setClickable(false);
			btnGetCode.setText(millisUntilFinished / 1000 + "秒");
			btnGetCode.setTextColor(Color.WHITE);
			btnGetCode.setBackgroundResource(R.drawable.gray_btn_bg);
		}
	}
}
