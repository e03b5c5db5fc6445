/*
 * Registration form that prefills from saved preferences or from the server's existing SignUpInfo,
 * validates the input, posts the sign-up and opens SignUpPayActivity. The game type chooses the
 * endpoint names and, for type 1, shows and validates an ID number. afterViews loads the existing
 * record, and only when that load succeeds are the submit button (and, for type 1, the number row)
 * made visible. Ticking cbCookied on submit stores the entered values under the four preference
 * keys for the next visit.
 */
package com.norvidor.mm.activity.vs;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.model.SignUpInfo;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParseException;

@ContentView(R.layout.act_game_signup)
public class SignUpActivity extends BaseActivity {
	@ViewInject(R.id.etName)
	private EditText etName;

	@ViewInject(R.id.etPhone)
	private EditText etPhone;

	@ViewInject(R.id.etNumber)
	private EditText etNumber;

	@ViewInject(R.id.layNumber)
	private LinearLayout layNumber;

	@ViewInject(R.id.btnSubmit)
	private Button btnSubmit;

	@ViewInject(R.id.cbCookied)
	private CheckBox cbCookied;

	private GamePay gamePay;

	private SignUpInfo signUpInfo;

	/**
	 * Preference keys, written on submit and read in afterViews; the auto flag decides whether the
	 * stored strings are used.
	 */
	private String keySignUpInfoAuto = "SignUpInfoAuto";
	private String keySignUpInfoName = "SignUpInfoName";
	private String keySignUpInfoPhone = "SignUpInfoPhone";
	private String keySignUpInfoNumber = "SignUpInfoNumber";

	/**
	 * flag is true only for game type 1 and turns on ID-number validation on submit.
	 */
	private boolean flag = false;
	private String ts = "";

	@Override
	protected void afterViews() {
		super.afterViews();

		gamePay = (GamePay) getIntent().getSerializableExtra("GamePay");

		// When the user last submitted with cbCookied ticked, the stored values fill the form and
		// override the server values in the success callback below.
		final boolean signUpInfoAuto = PreferencesUtil
				.getBoolean(keySignUpInfoAuto);
		if (signUpInfoAuto) {
			etName.setText(PreferencesUtil.getString(keySignUpInfoName));
			etPhone.setText(PreferencesUtil.getString(keySignUpInfoPhone));
			etNumber.setText(PreferencesUtil.getString(keySignUpInfoNumber));
		}

		// For a type other than 0 or 1, ts stays empty and flag stays false.
		if (gamePay.getGameType() == 0) {
			ts = "baoming";
		} else if (gamePay.getGameType() == 1) {
			ts = "gamebaoming";
			flag = true;
		}
		String urlPath = String
				.format("&ac=game&ts=%s&userid=%s&itemid=%s", ts,
						ddApp.getUserid(), gamePay.getItemid());
		Log.i("SignUpActivity", "sss" + urlPath);
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				btnSubmit.setVisibility(View.VISIBLE);
				if (ts == "gamebaoming") {
					layNumber.setVisibility(View.VISIBLE);
				}
				// The cast holds because getResultType returns SignUpInfo.class with isArray
				// false. The object is kept so toNext can reuse it.
				signUpInfo = (SignUpInfo) content;
				// Server values fill name and phone only when no saved prefill was used; the
				// number field is never filled from the server.
				if (!signUpInfoAuto) {
					etName.setText(signUpInfo.getShowname());
					etPhone.setText(signUpInfo.getPhone());

				}

			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public Class<?> getResultType() {
				return SignUpInfo.class;
			}

			@Override
			public void error(Object content) {
				
			}
		});

	}

	@OnClick(R.id.clickImgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

	@OnClick(R.id.btnSubmit)
	private void btnSubmit(View v) {
		final String name = etName.getText().toString();
		final String phone = etPhone.getText().toString();
		final String number = etNumber.getText().toString();

		if (TextUtils.isEmpty(name)) {
			Util.showToast("请输入您的真实姓名");
			return;
		}
		if (TextUtils.isEmpty(phone)) {
			Util.showToast("请输入您的手机号码");
			return;
		}
		if (!Util.isMobile(phone)) {
			Util.showToast("请输入有效的手机号");
			return;
		}
		if (flag) {
			try {
				// Util.IDCardValidate returning a non-empty string counts as a rejection. If it
				// throws ParseException, the trace is printed and submission goes on.
				if (!TextUtils.isEmpty(Util.IDCardValidate(number))) {
					Util.showToast("请输入有效的身份证号");
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		String urlPath = "";

		// isedit is 1 only when cbCookied is ticked, which also saves all three fields. Unticking
		// clears the auto flag but leaves the stored strings in place.
		int isedit = 0;
		if (cbCookied.isChecked()) {
			isedit = 1;
			PreferencesUtil.putBoolean(keySignUpInfoAuto, true);
			PreferencesUtil.putString(keySignUpInfoName, name);
			PreferencesUtil.putString(keySignUpInfoPhone, phone);
			PreferencesUtil.putString(keySignUpInfoNumber, number);
		} else {
			PreferencesUtil.putBoolean(keySignUpInfoAuto, false);
		}

		// Type 0 posts bmpost with isedit, and type 1 posts gamebmpost with the ID number. For
		// example, type 0, item 7, user 42, name "Ann" and checkbox ticked give
		// "&ac=game&ts=bmpost&itemid=7&userid=42&phone=…&showname=Ann&isedit=1". Any other type
		// leaves urlPath empty.
		if (gamePay.getGameType() == 0) {
			Log.i("SignUpActivity", gamePay.getGameType() + "");
			String ts = "bmpost";
			urlPath = "&ac=game&ts=" + ts + "&itemid=" + gamePay.getItemid()
					+ "&userid=" + ddApp.getUserid() + "&phone=" + phone
					+ "&showname=" + Uri.encode(name) + "&isedit=" + isedit;
			Log.i("SignUpActivity", urlPath);
		} else if (gamePay.getGameType() == 1) {
			String ts = "gamebmpost";
			urlPath = "&ac=game&ts=" + ts + "&itemid=" + gamePay.getItemid()
					+ "&userid=" + ddApp.getUserid() + "&phone=" + phone
					+ "&showname=" + Uri.encode(name) + "&number=" + number;
			Log.i("SignUpActivity", "~~   " + urlPath);
		}

		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				Util.showToast((String) content);
				Log.i("SignUpActivity", "chenggong");
				toNext(name, phone);
			}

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
				Log.i("SignUpActivity", "shibai");
			}
		});
	}

	/**
	 * The server-loaded signUpInfo is reused when present, and only showname and phone are
	 * overwritten. Its other fields therefore pass through unchanged to SignUpPayActivity.
	 */
	private void toNext(String name, String phone) {
		Intent intent = new Intent(mThis, SignUpPayActivity.class);
		intent.putExtra("GamePay", gamePay);
		if (signUpInfo == null) {
			signUpInfo = new SignUpInfo();
		}
		signUpInfo.setShowname(name);
		signUpInfo.setPhone(phone);
		intent.putExtra("signUpInfo", signUpInfo);
		mThis.startActivity(intent);
	}
}
