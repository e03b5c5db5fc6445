/*
 * Signs a user in either with phone and password against the server, or through ShareSDK with
 * WeChat or QZone. Password login runs on a worker thread and reports back on handlerlogin; on
 * success it stores the user id in dapp and in the login_information table, then returns
 * RESULT_OK. Third-party login goes through authorize and then the PlatformActionListener
 * callbacks. These post status codes through UIHandler to handleMessage for toasts and, on
 * completion, save the login type and open CompleteInformationActivity. Registration and password
 * reset are started for a result and, when they succeed, end this screen the same way.
 */
package com.norvidor.mm;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.PersonalInformation;
import com.norvidor.mm.service.NorvidorService;

import java.util.HashMap;

public class LoginActivity extends Fatherdb implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {

	private static final String TAG = "LoginActivity";
	private LinearLayout ll_login_back;
	private EditText et_login_phonenumber;
	private EditText et_login_password;
	private Button btn_login;
	private TextView tv_login_registration;
	private TextView tv_forgetpassword;
	private LinearLayout ll_login_qq;
	private LinearLayout ll_login_wx;
	/**
	 * Set by the WeChat or QZone click just before authorize and written to the database in
	 * onComplete; it stays empty for password login.
	 */
	private String logintype = "";
	private String userid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(this);
		initview();
		initdata();
	}

	private void initdata() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	private void initview() {
		ll_login_back = (LinearLayout) findViewById(R.id.linearlayout_login_back);
		et_login_phonenumber = (EditText) findViewById(R.id.editText_login_phonenumber);
		et_login_password = (EditText) findViewById(R.id.editText_login_password);
		btn_login = (Button) findViewById(R.id.button_login);
		tv_forgetpassword = (TextView) findViewById(R.id.textView_login_forgetpassword);
		tv_login_registration = (TextView) findViewById(R.id.textView_login_registration);
		ll_login_wx = (LinearLayout) findViewById(R.id.linearlayout_login_wx);
		ll_login_qq = (LinearLayout) findViewById(R.id.linearlayout_login_qq);

		ll_login_back.setOnClickListener(this);
		tv_login_registration.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		tv_forgetpassword.setOnClickListener(this);
		ll_login_wx.setOnClickListener(this);
		ll_login_qq.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_login_registration:
			startActivityForResult(new Intent(this, RegistActivity.class),
					MainActivity.START_PERSION_REGIST_CODE);
			break;
		case R.id.linearlayout_login_back:
			finish();
			break;
		case R.id.button_login:
			
			// Network call on a worker thread whose outcome arrives on handlerlogin. Phone and
			// password are URI-encoded so characters such as & or = cannot break the query string.
			new Thread(new Runnable() {
				public void run() {
					String inpath = "http://www.server.example/index.php?app=app&ac=login_reg&ts=login"
							+"&tel="+Uri.encode(et_login_phonenumber.getText().toString())+"&pwd="+Uri.encode(et_login_password.getText().toString());
					NorvidorService.getInstance().Login(inpath, handlerlogin);
				}
			}).start();
			
			break;
		case R.id.textView_login_forgetpassword:
			startActivityForResult(new Intent(this,
					ForgetPasswordActivity.class),
					MainActivity.START_PERSION_COMPLETE_FORGETPASSWORD_CODE);
			break;
			
		case R.id.linearlayout_login_wx:
			logintype = "wechat";
			authorize(new Wechat(this));
			break;
		case R.id.linearlayout_login_qq:
			
			logintype = "qzone";
			authorize(new QZone(this));
			
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Anything but RESULT_OK is ignored. A successful registration or password reset finishes
		// this screen with RESULT_OK, so its caller treats it like a direct login.
		if (resultCode != RESULT_OK) {
			return;
		} else
			switch (requestCode) {
			case MainActivity.START_PERSION_REGIST_CODE:
				setResult(RESULT_OK);
				finish();
				break;
			case MainActivity.START_PERSION_COMPLETE_FORGETPASSWORD_CODE:
				setResult(RESULT_OK);
				finish();
				break;
			}

	}

	/**
	 * what codes for the UIHandler messages that handleMessage turns into toasts.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	private void authorize(Platform plat) {
		// A platform that is already authorised and has a stored user id skips the authorisation
		// UI and only posts the found and login toasts. Otherwise the listener is attached, and
		// showUser starts the flow whose outcome arrives in onComplete, onError or onCancel.
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat.getName(), userId, null);
				return;
			}
		}
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}

	

	private void login(String plat, String userId,
			HashMap<String, Object> userInfo) {
		// Only the platform name is sent; handleMessage formats it into the logining string for
		// the toast.
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel, error and complete toasts are posted only for the user-info action, the one
		// showUser requests.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	// 回调方法
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		//保存当前跳转QQ或微信
		dapp.setPlatform(platform);
		// Persists logintype, which the click handler set before authorising, before the
		// completion screen opens.
		savelogintype();
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(platform.getName(), platform.getDb().getUserId(), res);
		}
		System.out.println(res);
		System.out.println("------User Name ---------"
				+ platform.getDb().getUserName());
		System.out.println("------User ID ---------"
				+ platform.getDb().getUserId());
		System.out.println("------User ICON ---------"
				+ platform.getDb().getUserIcon());
		// Hands the platform's user name and icon URL to CompleteInformationActivity as a
		// serializable userobj extra.
		PersonalInformation pi = new PersonalInformation();
		pi.setName(platform.getDb().getUserName());
		pi.setImgurl(platform.getDb().getUserIcon());

		Bundle b = new Bundle();
		b.putSerializable("userobj", pi);
		Intent it = new Intent(this, CompleteInformationActivity.class);
		it.putExtras(b);
		startActivity(it);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		case MSG_LOGIN: {
			String text = getString(R.string.logining, msg.obj);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			System.out.println("---------------");

		}
			break;
		case MSG_AUTH_CANCEL: {
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT)
					.show();
			System.out.println("-------MSG_AUTH_CANCEL--------");

		}
			break;
		case MSG_AUTH_ERROR: {
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT)
					.show();
			System.out.println("-------MSG_AUTH_ERROR--------");
		}
			break;
		case MSG_AUTH_COMPLETE: {
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT)
					.show();
			System.out.println("--------MSG_AUTH_COMPLETE-------");
		}
			break;
		default:
			break;
		}
		return false;
	}
	private Handler handlerlogin = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Success carries the user id in obj. It sets the static login flag, stores the id in
			// dapp and the database, then returns RESULT_OK to the caller.
			case 0:
				Log.e(TAG, "handlerlogin sucsess");
				MainActivity.islogin = true;
				userid = msg.obj.toString();
				dapp.setUserid(userid);
				saveuserid();
				setResult(RESULT_OK);
				finish();
				
				break;
			// Failure carries the text to show in obj.
			case 1:			
				Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	};
	private Handler handlergetinformation = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Log.e(TAG, "handlergetinformation sucsess");
				MainActivity.islogin = true;
				Intent it = new Intent(LoginActivity.this,MainActivity.class);
				startActivity(it);
				
				break;
			case 1:			
				Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	};
	/**
	 * login_information is treated as a single-row table with id 1. Its rows are counted, then the
	 * row is inserted when the table is empty and updated otherwise, so an update changes only the
	 * logintype column.
	 */
	private void savelogintype() {

		int count = 0;
		cursor = database.rawQuery("select * from login_information",
				null);
		while (cursor.moveToNext()) {
			count++;
		}

		ContentValues cv = new ContentValues();
		cv.put("logintype", logintype);
		cv.put("id", 1);
		if (count == 0) {
			database.insert("login_information", null, cv);
		} else {
			database.update("login_information", cv, "id = ?",
					new String[] { "1" });
		}

	}
	/**
	 * Same insert-or-update of row 1 as savelogintype, but writing the userid column, so the two
	 * methods fill different columns of that one row.
	 */
	private void saveuserid() {

		int count = 0;
		cursor = database.rawQuery("select * from login_information",
				null);
		while (cursor.moveToNext()) {
			count++;
		}

		ContentValues cv = new ContentValues();
		cv.put("userid", userid);
		cv.put("id", 1);
		if (count == 0) {
			database.insert("login_information", null, cv);
		} else {
			database.update("login_information", cv, "id = ?",
					new String[] { "1" });
		}

	}

}
