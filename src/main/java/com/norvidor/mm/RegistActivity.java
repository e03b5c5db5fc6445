/*
 * Registers a new account by phone number, gated by an SMS verification code. Send-code checks the
 * number, keeps it in phString and asks SMSSDK for a code. SDK callbacks are forwarded as messages
 * to handler, which either starts a 60 second resend countdown or, once the code is accepted,
 * posts the phone and password on a worker thread. handlerRegist then stores the returned user id
 * in dapp and in the local login_information table and opens CompleteInformationActivity. When
 * that returns OK, this screen returns OK too and closes.
 */
package com.norvidor.mm;

import android.content.ContentValues;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.service.NorvidorService;
import com.norvidor.mm.tools.Tools;

public class RegistActivity extends Fatherdb implements View.OnClickListener {
	private static final String TAG = "RegistActivity";
	private LinearLayout ll_regist_back;
	private Button btn_regist;
	private EditText et_regist_phone_number;
	private EditText et_regist_code;
	private EditText et_regist_password;
	private Button btn_regist_sendcode;
	/**
	 * Resend countdown; created in initdata and started only after the SDK confirms a code
	 * request.
	 */
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		initview();
		initdata();
	}

	private void initdata() {
		// The SDK is initialised with keys from dapp before the event handler is registered, and
		// both happen in onCreate before any click can request a code.
		SMSSDK.initSDK(RegistActivity.this, dapp.getSMSAPPKEY(), dapp.getSMSAPPSECRET());
		EventHandler eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				// afterEvent only packs event, result and data into a message; all UI work happens
				// in handler on the thread that created it.
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		SMSSDK.registerEventHandler(eh);
		// 60000 ms in 1000 ms steps gives a countdown of about 60 ticks.
		time = new TimeCount(60000, 1000);
	}

	private void initview() {
		ll_regist_back = (LinearLayout) findViewById(R.id.linearlayout_regist_back);
		btn_regist = (Button) findViewById(R.id.button_regist);
		et_regist_phone_number = (EditText) findViewById(R.id.editText_regist_phone_number);
		et_regist_code = (EditText) findViewById(R.id.editText_regist_code);
		et_regist_password = (EditText) findViewById(R.id.editText_regist_password);
		btn_regist_sendcode = (Button) findViewById(R.id.button_regist_send_code);
		ll_regist_back.setOnClickListener(this);
		btn_regist.setOnClickListener(this);
		btn_regist_sendcode.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_regist_back:
			finish();
			break;
		case R.id.button_regist_send_code:
			if (!TextUtils.isEmpty(et_regist_phone_number.getText().toString())) {
				// The number is copied at send time; registration later uses this copy, not
				// whatever the field holds by then.
				phString = et_regist_phone_number.getText().toString();
				if (Tools.isMobile(phString)) {
					// The country code is fixed at 86; the outcome arrives later through the event
					// handler.
					SMSSDK.getVerificationCode("86", phString);
				} else {
					Toast.makeText(RegistActivity.this, "请填写有效的手机号", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(RegistActivity.this, "请填写手机号", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.button_regist:
			// phString starts as an empty string and is only set when send-code was pressed with a
			// non-empty number, so this blocks registering before a code was requested.
			if (phString == null || TextUtils.isEmpty(phString) || !Tools.isMobile(phString)) {
				Toast.makeText(RegistActivity.this, "验证码错误或超时，请重新获取", Toast.LENGTH_LONG).show();
			} else {
				SMSSDK.submitVerificationCode("86", phString, et_regist_code.getText().toString());
			}

			break;
		}
	}

	/**
	 * Phone number captured when a code was requested; shared by onClick and the registration
	 * thread.
	 */
	private String phString = "";
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			// -1: SMS SDK call completed
			if (result == SMSSDK.RESULT_COMPLETE) {
				// 3: verification code submitted
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					// The password is checked only after the code is accepted. If it is empty, a
					// toast is shown and no request is made, so the user must submit the code
					// again.
					if (!TextUtils.isEmpty(et_regist_password.getText().toString())) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								// Phone and password are URL-encoded into the query, and the
								// password is read from the field on the worker thread.
								NorvidorService.getInstance().ToRegist(
										"http://www.cue-club.example" + "/index.php?app=app&ac=login_reg&ts=reg" + "&tel=" + Uri.encode(phString) + "&pwd=" + Uri.encode(et_regist_password.getText().toString()),
										handlerRegist);
							}
						}).start();
					} else {
						Toast.makeText(RegistActivity.this, "请填写新密码", Toast.LENGTH_LONG).show();
					}
				// 2: verification code requested
				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					// Starting the countdown makes the send-code button unclickable through onTick
					// until onFinish restores it.
					time.start();
					Toast.makeText(getApplicationContext(), "正在请求发送验证码，请稍后", Toast.LENGTH_SHORT).show();
				}
			} else {
				((Throwable) data).printStackTrace();
				// Any result other than complete is treated as a failure whose data is a
				// Throwable, whatever the event was.
				Toast.makeText(getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT).show();
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Only a successful return from the profile step finishes registration and passes
			// RESULT_OK on to the caller.
			case MainActivity.START_PERSION_COMPLETE_INFORMATION_CODE:
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
	}

	private Handler handlerRegist = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Log.e(TAG, "handlerRegist sucsess");
				// On success msg.obj carries the new user id, which is stored in the field and in
				// dapp before saveuserid reads the field.
				userid = msg.obj.toString();
				dapp.setUserid(userid);
				saveuserid();
				Intent intent = new Intent(RegistActivity.this, CompleteInformationActivity.class);
				intent.putExtra("userid", dapp.getUserid());
				startActivityForResult(intent, MainActivity.START_PERSION_COMPLETE_INFORMATION_CODE);
				break;
			case 1:
				// On failure msg.obj holds text that is shown to the user as is.
				Toast.makeText(RegistActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
				Log.i("info", msg.obj.toString());
				break;
			}
		}

	};

	private String userid;

	/**
	 * Keeps login_information to a single row with id 1. Rows are counted by walking the inherited
	 * cursor: zero rows means insert, otherwise row id 1 is overwritten with the new user id.
	 */
	private void saveuserid() {
		cursor = database.rawQuery("select * from login_information", null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
		}
		ContentValues cv = new ContentValues();
		cv.put("userid", userid);
		cv.put("id", 1);
		if (count == 0) {
			database.insert("login_information", null, cv);
		} else {
			database.update("login_information", cv, "id = ?", new String[] { "1" });
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every SMSSDK event handler, not just the one registered here, so callbacks stop
		// reaching this activity once it is destroyed.
		SMSSDK.unregisterAllEventHandler();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_regist_sendcode.setText("重新获取验证码");
			btn_regist_sendcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_regist_sendcode.setClickable(false);
			// Integer division shows whole seconds, e.g. 59400 ms remaining is shown as 59.
			btn_regist_sendcode.setText(millisUntilFinished / 1000 + "秒后可以重新获取");
		}
	}
}
