/*
 * Drives the account flows end to end under Robolectric against the server that
 * AppStartTest.server() runs for the whole class. Each test opens tab 3 of the main screen, types
 * into real views, taps buttons and then waits on AppStartTest.await for the server's answer to
 * show. A screen change is followed by taking the next started intent with next() and opening it.
 * A screen that finishes for a result must be handed back to its starter with returnResult before
 * the starter reacts. SMS codes are read back from log lines tagged SMSSDK, and the SMS handlers
 * are dropped after each test.
 */
package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.SMSSDK;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.LoginFragment;
import com.norvidor.mm.fragment.tab.MineFragment;
import com.norvidor.mm.support.NorvidorApplication;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Area 2: log in and out on tab 3, register and complete the profile, forgotten password, WeChat log-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * As a ClassRule the server starts before the first test of the class and stops after the
	 * last, so all tests share it and its stored accounts.
	 */
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/** The SMS screens of a test stay open; their handlers go as the screens' onDestroy lets them go. */
	@After
	public void dropSmsHandlers() {
		// Nothing else here unregisters the handlers, so without this they would outlive their
		// test and stay registered into the next one.
		SMSSDK.unregisterAllEventHandler();
	}

	/** The main screen showing tab 3. */
	private static MainActivity tabThree() throws Exception {
		// launch() yields the screens opened at start in order, and the main screen is the last of
		// them.
		List<Activity> screens = AppStartTest.launch();
		MainActivity main = (MainActivity) screens.get(screens.size() - 1);
		// Tapping the third navigation item puts tab 3 into the content frame: LoginFragment when
		// logged out, MineFragment when logged in.
		main.findViewById(R.id.lay_main_navigation_third).performClick();
		return main;
	}

	/** Types the name and password into the login tab and taps the login button. */
	private static void logIn(MainActivity main, String name, String password) throws Exception {
		// The fragment in the content frame can change after a click or a returned result, so
		// typing before LoginFragment is in place would find no fields.
		AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof LoginFragment);
		((EditText) main.findViewById(R.id.txtLoginName)).setText(name);
		((EditText) main.findViewById(R.id.txtPassword)).setText(password);
		// The server's answer comes later, so callers wait on mineName or on a toast rather than
		// checking at once.
		main.findViewById(R.id.btnLogin).performClick();
	}

	/** The name tab 3 shows once it is MineFragment and the server's answer has come. */
	private static String mineName(MainActivity main) throws Exception {
		// Both conditions are needed because the fragment can already be MineFragment while tvName
		// is still empty; null means not ready yet.
		return AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof MineFragment
				&& ((TextView) main.findViewById(R.id.tvName)).length() > 0
						? ((TextView) main.findViewById(R.id.tvName)).getText().toString() : null);
	}

	/** The code of the last SMS that the SMSSDK replacement sent to the phone. */
	private static String smsCode(String phone) {
		// Stays null when no code was logged for the phone, which takenPhoneGetsNoCode checks for.
		String code = null;
		// Every log item is scanned and a later match overwrites an earlier one, so if two codes
		// went to the same phone the newest is returned.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
			// The phone number is part of the pattern, so a code sent to another phone in the same
			// test never matches.
			Matcher m = Pattern.compile(phone + ":.*验证码是(\\d+)").matcher(item.msg);
			if (m.find()) {
				code = m.group(1);
			}
		}
		return code;
	}

	/** Opens the screen the activity started last (for a result when it asked for one). */
	private static Activity next(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
		// can be taken only once; it yields null until a screen has been started.
		Intent intent = AppStartTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The message names the screen that was expected to start one, to tell failures in a chain
		// of screens apart.
		assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
		return AppStartTest.open(intent);
	}

	/** Hands the result a finished screen set back to the screen that started it for that result. */
	private static void returnResult(Activity screen, Activity to) {
		// Robolectric finds the request code by matching screen.getIntent() against what the
		// starter sent for a result, so screen must be the one opened from that intent; the
		// starter's onActivityResult then gets the screen's result code and data.
		shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void logInWithNicknameThenLogOutFromSettings() throws Exception {
		MainActivity main = tabThree();
		// Logs in with the nickname rather than the phone number.
		logIn(main, "台球小王子", "123456");
		assertEquals("台球小王子", mineName(main));

		main.findViewById(R.id.iv_personalitem_sets).performClick();
		Activity settings = next(main);
		// Log-out finishes the settings screen straight away; main only learns of it through the
		// returned result, after which tab 3 goes back to LoginFragment.
		settings.findViewById(R.id.btnLogout).performClick();
		assertTrue(settings.isFinishing());
		returnResult(settings, main);
		assertNotNull(AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof LoginFragment));
	}

	@Test
	public void registerWithSmsCodeThenCompleteTheProfile() throws Exception {
		MainActivity main = tabThree();
		// The register link on the login tab may not exist yet right after the tab switch, so the
		// view itself is awaited before the click.
		AppStartTest.await(() -> (View) main.findViewById(R.id.txtPageRight)).performClick();
		Activity regist = next(main);
		((EditText) regist.findViewById(R.id.etPhone)).setText("13912345678");
		regist.findViewById(R.id.btnGetCode).performClick();
		// The code is logged only once the request has gone through, so the wait ends when the log
		// line for this phone appears.
		String code = AppStartTest.await(() -> smsCode("13912345678"));
		((EditText) regist.findViewById(R.id.editText_regist_code)).setText(code);
		((EditText) regist.findViewById(R.id.etUsername)).setText("新球友");
		((EditText) regist.findViewById(R.id.etPassword)).setText("secret1");
		regist.findViewById(R.id.btnRegist).performClick();
		// A successful registration starts the profile completion screen from the register screen,
		// which stays open underneath it.
		Activity complete = next(regist);

		// avatar: the gallery hands back a picture, the crop screen crops it, the app uploads it
		complete.findViewById(R.id.btnChangeFace).performClick();
		// The avatar button opens a dialog sheet, and its gallery row is found by its text.
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		ArrayList<View> rows = new ArrayList<>();
		sheet.findViewsWithText(rows, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
		rows.get(0).performClick();
		// Taking the gallery request off the queue here leaves the crop screen as the next started
		// one for next(complete).
		Intent gallery = shadowOf(complete).getNextStartedActivityForResult().intent;
		File picture = new File(complete.getCacheDir(), "gallery.png");
		// A real PNG is placed in the cache directory so the file Uri handed back points at an
		// image the crop screen can load.
		Files.copy(Paths.get("stubs/server/files/face/1001.png"), picture.toPath());
		// Feeds the picture back as the gallery's result, as if the user had chosen it there.
		shadowOf(complete).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Activity crop = next(complete);
		View done = crop.findViewById(com.soundcloud.android.crop.R.id.btn_done);
		// The click is repeated on every poll until the crop screen finishes, since done has no
		// effect before the picture is shown.
		assertNotNull(AppStartTest.await(() -> done.performClick() && crop.isFinishing())); // once the frame shows
		// The crop result has to reach the completion screen before it starts the upload that the
		// toast confirms.
		returnResult(crop, complete);
		assertNotNull(AppStartTest.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));

		complete.findViewById(R.id.activity_complete_female).performClick();
		complete.findViewById(R.id.etBirthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 4 means May, and the field should read 1990-05-06.
		date.updateDate(1990, 4, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TextView birthday = complete.findViewById(R.id.etBirthday);
		assertEquals("1990-05-06", AppStartTest.await(() -> birthday.length() > 0 ? birthday.getText().toString() : null));
		complete.findViewById(R.id.etLocation).performClick();
		// Done is tapped without moving the wheels, so the region is whatever the popup starts
		// with; it is read back and compared on the info screen instead of being written out.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txtPopDone)
				.performClick();
		String region = ((TextView) complete.findViewById(R.id.etLocation)).getText().toString();
		complete.findViewById(R.id.btnComplete).performClick();
		// The completion screen finishes only once the server accepts the profile.
		assertNotNull(AppStartTest.await(complete::isFinishing));
		// Its result reaches the register screen, which then finishes too, and that result is
		// passed on to main so tab 3 switches to the new user's MineFragment.
		returnResult(complete, regist);
		assertTrue(regist.isFinishing());
		returnResult(regist, main);
		assertEquals("新球友", mineName(main));

		main.findViewById(R.id.lay_mine_info_tv).performClick();
		Activity info = next(main);
		TextView location = info.findViewById(R.id.txtLocation);
		assertNotNull(AppStartTest.await(() -> location.length() > 0));
		assertEquals(region, location.getText().toString());
		assertEquals("女", ((TextView) info.findViewById(R.id.txtSex)).getText().toString());
		// The info screen shows the same birthday in a different format from the completion
		// screen's field.
		assertEquals("1990年05月06日", ((TextView) info.findViewById(R.id.txtBirthday)).getText().toString());
		// The stored face path points at the uploaded file, which shows the upload's answer was
		// kept.
		assertTrue(NorvidorApplication.getInstance().getPersonalInfo().getUser_face().contains("/files/upload/"));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		MainActivity main = tabThree();
		// The forgotten-password link is awaited like the register link, since tab 3 may still be
		// switching.
		AppStartTest.await(() -> (View) main.findViewById(R.id.textView_login_forgetpassword)).performClick();
		Activity forget = next(main);
		((EditText) forget.findViewById(R.id.editText_keyback_tel)).setText("13800000002");
		forget.findViewById(R.id.button_keyback_sendcode).performClick();
		((EditText) forget.findViewById(R.id.editText_keyback_code)).setText(AppStartTest.await(() -> smsCode("13800000002")));
		((EditText) forget.findViewById(R.id.editText_keyback_password)).setText("newpass2");
		forget.findViewById(R.id.button_keyback_commit).performClick();
		// The screen finishes only after the reset succeeds, so the toast can be read after this
		// wait without waiting again.
		assertNotNull(AppStartTest.await(forget::isFinishing));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		// The old password 123456 now gets the wrong-password toast, which shows the server
		// replaced it.
		logIn(main, "13800000002", "123456");
		assertNotNull(AppStartTest.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		logIn(main, "13800000002", "newpass2");
		// The phone logs in to the account whose nickname is shown here.
		assertEquals("九球天后", mineName(main));
	}

	@Test
	public void weChatLogInAsksANewUserForANickname() throws Exception {
		MainActivity main = tabThree();
		AppStartTest.await(() -> (View) main.findViewById(R.id.layLoginWX)).performClick();
		// With no signed-in user the WeChat button only shows this toast and starts no screen.
		assertNotNull(AppStartTest.await(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast())));

		// Sets the user that the ShareSDK sign-in hands back, so the next tap takes the log-in
		// path with this identity.
		ShareSDK.setSignedInUser("wx-openid-1", "微信球友", "http://www.service-host.example/files/face/1003.png", "m",
				"wx-token-1");
		try {
			main.findViewById(R.id.layLoginWX).performClick();
			// An identity the server does not know yet is sent to the name change screen before
			// tab 3 shows it logged in.
			Activity changeName = next(main);
			((EditText) changeName.findViewById(R.id.etUsername)).setText("微信新昵称");
			changeName.findViewById(R.id.btnSave).performClick();
			assertNotNull(AppStartTest.await(changeName::isFinishing));
			returnResult(changeName, main);
			assertEquals("微信新昵称", mineName(main));
		} finally {
			// Cleared in finally so a failed assertion leaves no signed-in user for the tests that
			// follow.
			ShareSDK.setSignedInUser(null, null, null, null, null);
		}
	}

	@Test
	public void emptyFieldOrWrongPasswordStaysLoggedOut() throws Exception {
		MainActivity main = tabThree();
		logIn(main, "台球小王子", "");
		// The empty-password check answers at once without a request, so this toast is read
		// without waiting.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		logIn(main, "台球小王子", "wrong1");
		// The wrong-password refusal comes from the server, so this toast has to be waited for.
		assertNotNull(AppStartTest.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LoginFragment);
		// No user id is stored after the refused log-in.
		assertTrue(TextUtils.isEmpty(NorvidorApplication.getInstance().getUserid()));
	}

	/** The register screen, opened from tab 3, with the phone typed and "get code" tapped. */
	private static Activity registerAndAskForCode(MainActivity main, String phone) throws Exception {
		// Shared by the registration tests below; the code request is only sent and not waited for
		// here.
		AppStartTest.await(() -> (View) main.findViewById(R.id.txtPageRight)).performClick();
		Activity regist = next(main);
		((EditText) regist.findViewById(R.id.etPhone)).setText(phone);
		regist.findViewById(R.id.btnGetCode).performClick();
		return regist;
	}

	@Test
	public void passwordWithAmpersandRegistersThenLogsIn() throws Exception {
		MainActivity main = tabThree();
		Activity regist = registerAndAskForCode(main, "13933334444");
		((EditText) regist.findViewById(R.id.editText_regist_code)).setText(AppStartTest.await(() -> smsCode("13933334444")));
		((EditText) regist.findViewById(R.id.etUsername)).setText("符号球友");
		((EditText) regist.findViewById(R.id.etPassword)).setText("pass&word");
		regist.findViewById(R.id.btnRegist).performClick();
		// Only waits for the profile screen to start; the profile is left incomplete, and the
		// phone and password still log in.
		next(regist); // registered: the profile screen opens

		logIn(main, "13933334444", "pass&word");
		assertEquals("符号球友", mineName(main));
	}

	@Test
	public void takenPhoneGetsNoCode() throws Exception {
		registerAndAskForCode(tabThree(), "13800000003");
		// The refusal is logged under RegistActivity's tag, and waiting for it first means the
		// missing code is not merely late.
		assertNotNull(AppStartTest.await(() -> ShadowLog.getLogsForTag("RegistActivity").stream()
				.anyMatch(item -> item.msg.equals("手机号已被注册"))));
		assertEquals(null, smsCode("13800000003"));
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		Activity regist = registerAndAskForCode(tabThree(), "13922223333");
		String code = AppStartTest.await(() -> smsCode("13922223333"));
		((EditText) regist.findViewById(R.id.editText_regist_code)).setText(code.equals("0000") ? "1111" : "0000");
		((EditText) regist.findViewById(R.id.etUsername)).setText("错码球友");
		((EditText) regist.findViewById(R.id.etPassword)).setText("secret1");
		regist.findViewById(R.id.btnRegist).performClick();
		assertNotNull(AppStartTest.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		// next() took every intent started earlier, so null here means the refused code started no
		// profile screen.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The refused registration leaves no user id stored.
		assertTrue(TextUtils.isEmpty(NorvidorApplication.getInstance().getUserid()));
	}
}
