/*
 * Covers the logged-in account screens reached from tab 3: personal info edits, phone and e-mail
 * verification, password change, reminder settings, the about screen and feedback. Each test logs
 * in its own user, waits for tab 3 to fill, then taps its way in with tapOpen. Verification codes
 * are read back from what the test server emits: the SMS code from logs under the SMSSDK tag, and
 * the mail code from standard output captured while the code is sent. Changes are checked by
 * reopening my info, which fills again from the server.
 */
package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.MineFragment;
import com.norvidor.mm.support.NorvidorApplication;

import cn.smssdk.SMSSDK;

import kankan.wheel.widget.WheelView;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Area 14: my info, phone and e-mail, password, settings, about and feedback, all from tab 3 logged in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/** The phone screens of a test stay open: their SMS handlers go as their onDestroy lets them go. */
	@After
	public void dropSmsHandlers() {
		// Clearing every registered handler after each test means no handler from an earlier test
		// receives a later test's SMS events.
		SMSSDK.unregisterAllEventHandler();
	}

	/** Logs the user in and waits for tab 3 (MineFragment) to show the server's answer. */
	static MainActivity mine(String userid) throws Exception {
		MainActivity main = AppStartTest.logIn(userid);
		// Both conditions are needed, because the fragment can be current before the server's
		// answer has filled the name.
		assertNotNull(AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof MineFragment
				&& ((TextView) main.findViewById(R.id.tvName)).length() > 0));
		return main;
	}

	/** Taps the view and opens the screen the tap starts, as the host does. */
	static Activity tapOpen(View view) throws Exception {
		view.performClick();
		// Only the next started intent is taken, with no class check, so the tap must be the last
		// thing to start a screen.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("the tap started no screen", next);
		return AppStartTest.open(next);
	}

	/** My info, opened from tab 3, once the server's user_info has filled it. */
	private static MyInfoActivity myInfo(MainActivity main) throws Exception {
		MyInfoActivity info = (MyInfoActivity) tapOpen(main.findViewById(R.id.lay_mine_info_tv));
		// The sex field is non-empty only after user_info has arrived, so it marks the screen as
		// filled.
		assertNotNull(AppStartTest.await(() -> ((TextView) info.findViewById(R.id.txtSex)).length() > 0));
		return info;
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Types the phone or e-mail address and asks for a code. */
	private static void askCode(Activity screen, int field, String address) {
		type(screen, field, address);
		screen.findViewById(R.id.btnGetCode).performClick();
		// Runs the posted main-thread work so the code request and its handler finish before the
		// test reads the code.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the code and taps save. */
	private static void submitCode(Activity screen, String code) {
		type(screen, R.id.editText_regist_code, code);
		screen.findViewById(R.id.btnSave).performClick();
	}

	private static void changePassword(Activity screen, String old, String password) {
		type(screen, R.id.etOldPwd, old);
		type(screen, R.id.etNewPasswod, password);
		type(screen, R.id.etNewPasswod2, password);
		screen.findViewById(R.id.btnSave).performClick();
	}

	/** The latest toast, once it is the one expected. */
	private static String toast(String expected) throws Exception {
		// The wait's result is ignored and the latest toast is returned, so the caller's
		// assertEquals reports whatever did show if the expected toast never came.
		AppStartTest.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		return ShadowToast.getTextOfLatestToast();
	}

	/** The visible view under root whose text is the given one. */
	private static View withText(View root, String text) {
		// Matches the whole text exactly, depth-first, and the first hit in child order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the item of the action sheet that is showing. */
	private static void sheetItem(String item) {
		// If no item has that text, the lookup gives null and the click throws, which fails the
		// test at this step.
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The code in the SMS that the SMSSDK replacement sent last. */
	private static String smsCode() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
		// Takes the last SMSSDK log entry and the digits right after the marker text, so a message
		// ending in the marker followed by 4821 yields 4821.
		Matcher m = Pattern.compile("验证码是(\\d+)").matcher(logs.get(logs.size() - 1).msg);
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void myInfoEditsReachTheServerAndShowWhenReopened() throws Exception {
		MainActivity main = mine("1005");
		MyInfoActivity info = myInfo(main);
		assertEquals("男", AppStartTest.text(info, R.id.txtSex));

		info.findViewById(R.id.laySex).performClick();
		PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) sex.getContentView().findViewById(R.id.wheel)).setCurrentItem(1);
		sex.getContentView().findViewById(R.id.txtPopDone).performClick();

		info.findViewById(R.id.layBirthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 4 is May, and the date reads back as 1990年05月20日.
		date.updateDate(1990, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		info.findViewById(R.id.layLocation).performClick();
		PopupWindow area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) area.getContentView().findViewById(R.id.wheel1)).setCurrentItem(0);
		area.getContentView().findViewById(R.id.txtPopDone).performClick();
		String location = AppStartTest.text(info, R.id.txtLocation);

		EditText signature = info.findViewById(R.id.etSignature);
		signature.setText("稳字当头");
		signature.performClick();
		// The signature is saved by the editor's done action, not by the save button, and it has
		// its own toast.
		signature.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("修改成功", toast("修改成功"));

		info.findViewById(R.id.btnSave).performClick();
		// Save closes my info, and a new my-info screen is opened for the avatar.
		assertNotNull(AppStartTest.await(info::isFinishing));

		// the avatar: the picture handed back to the picker, then the square the crop screen hands back
		MyInfoActivity again = myInfo(main);
		again.findViewById(R.id.layUserFace).performClick();
		sheetItem("从相册选择");
		// Choosing the album starts a picker for a result. A 40×40 PNG written to the cache is
		// handed back as its file URI.
		Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
		File picture = new File(again.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The returned picture starts the crop screen, also for a result.
		Intent crop = shadowOf(again).getNextStartedActivityForResult().intent;
		Activity cropper = AppStartTest.open(crop);
		View done = cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done);
		// performClick is true only when a listener ran, and the done button is tapped again on
		// each try until the cropper finishes.
		assertNotNull(AppStartTest.await(() -> done.performClick() && cropper.isFinishing())); // once the square shows
		shadowOf(again).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		assertEquals("上传成功", toast("上传成功"));

		MyInfoActivity reopened = myInfo(main);
		assertEquals("女", AppStartTest.text(reopened, R.id.txtSex));
		assertEquals("1990年05月20日", AppStartTest.text(reopened, R.id.txtBirthday));
		assertEquals(location, AppStartTest.text(reopened, R.id.txtLocation));
		assertEquals("稳字当头", AppStartTest.text(reopened, R.id.etSignature));
		// The stored avatar address must point under the server's upload path.
		assertTrue(NorvidorApplication.getInstance().getPersonalInfo().getUser_face().contains("/upload/"));
	}

	@Test
	public void phoneVerifiedBySmsAndEmailBoundWithTheMailedCode() throws Exception {
		MainActivity main = mine("1006");
		// Here layEmailBind opens the phone verification screen, and layBindEmail opens the e-mail
		// one.
		Activity phone = tapOpen(myInfo(main).findViewById(R.id.layEmailBind));
		askCode(phone, R.id.etPhone, "13912345678");
		submitCode(phone, smsCode());
		assertEquals("验证成功", toast("验证成功"));
		assertTrue(phone.isFinishing());

		Activity email = tapOpen(myInfo(main).findViewById(R.id.layBindEmail));
		// System.out is swapped only while the code is requested and is restored in finally, so a
		// failing assertion cannot leave later output captured.
		PrintStream out = System.out;
		ByteArrayOutputStream mail = new ByteArrayOutputStream(); // the mail the server sends
		System.setOut(new PrintStream(mail, true, "UTF-8"));
		try {
			askCode(email, R.id.etEmail, "hong@example.com");
			assertEquals("验证码已发送到您的邮箱，请查收", toast("验证码已发送到您的邮箱，请查收"));
		} finally {
			System.setOut(out);
		}
		Matcher code = Pattern.compile("验证码是(\\d+)").matcher(mail.toString("UTF-8"));
		assertTrue(code.find());
		submitCode(email, code.group(1));
		assertEquals("验证成功", toast("验证成功"));

		MyInfoActivity info = myInfo(main);
		assertEquals("13912345678", AppStartTest.text(info, R.id.txtPhone));
		assertEquals("已验证", AppStartTest.text(info, R.id.txtPhoneStatus));
		assertEquals("hong@example.com", AppStartTest.text(info, R.id.txtEmail));
		assertEquals("已绑定", AppStartTest.text(info, R.id.txtEmailBind));
	}

	@Test
	public void passwordChangedThenTheOldOneFails() throws Exception {
		MainActivity main = mine("1003");
		MyInfoActivity info = myInfo(main);
		info.findViewById(R.id.layPassword).performClick();
		// The password screen is started for a result from my info.
		Intent change = shadowOf(info).getNextStartedActivityForResult().intent;
		Activity password = AppStartTest.open(change);
		changePassword(password, "123456", "snooker147");
		assertEquals("密码修改成功", toast("密码修改成功"));
		// A successful change sets RESULT_CODE_PWD, and passing that back makes my info finish.
		assertEquals(MyInfoActivity.RESULT_CODE_PWD, shadowOf(password).getResultCode());
		shadowOf(info).receiveResult(change, shadowOf(password).getResultCode(), null);
		assertTrue(info.isFinishing());

		// The same intent opens a fresh password screen, where the old password is now refused and
		// the screen stays open.
		Activity retry = AppStartTest.open(change);
		changePassword(retry, "123456", "654321");
		assertEquals("密码修改失败", toast("密码修改失败"));
		assertFalse(retry.isFinishing());
	}

	@Test
	public void reminderSwitchAndLeadTimeKeptByTheServer() throws Exception {
		MainActivity main = mine("1002");
		Activity settings = tapOpen(main.findViewById(R.id.iv_personalitem_sets));
		// Waits for the lead time the server holds for this user, 5 hours, before changing
		// anything.
		assertNotNull(AppStartTest.await(() -> AppStartTest.text(settings, R.id.txtGameTime).equals("5小时")));
		settings.findViewById(R.id.imgNoticeSwitch).performClick();
		assertEquals("设置成功", toast("设置成功"));
		// Clearing toasts stops the second wait from being met by the first, identical toast.
		ShadowToast.reset();
		settings.findViewById(R.id.layNoticeTime).performClick();
		sheetItem("3天");
		assertEquals("设置成功", toast("设置成功"));

		Activity again = tapOpen(main.findViewById(R.id.iv_personalitem_sets));
		assertNotNull(AppStartTest.await(() -> AppStartTest.text(again, R.id.txtGameTime).equals("3天")));
		ImageView reminder = again.findViewById(R.id.imgNoticeSwitch);
		// The reopened switch shows off, which is checked through the resource id of the drawable
		// it was created from.
		assertEquals(R.drawable.switch_off, shadowOf(reminder.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aboutOffersTheNewerVersionCallsAndFeedbackReachesTheServer() throws Exception {
		MainActivity main = mine("1004");
		Activity about = tapOpen(tapOpen(main.findViewById(R.id.iv_personalitem_sets)).findViewById(R.id.layAboutUs));
		assertNotNull(AppStartTest.await(() -> ShadowLog.getLogsForTag("AboutUsActivity").stream()
				.anyMatch(l -> l.msg.startsWith("versionCode=")))); // the answer of /app/banben.php
		// Kept so the wait below only accepts a dialog that shows after the upgrade tap.
		Dialog before = ShadowDialog.getLatestDialog(); // the settings screen's loading dialog may still show
		about.findViewById(R.id.linearlayout_main_upgrade).performClick();
		AlertDialog update = AppStartTest.await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != before && d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
		});
		assertNotNull(update);
		assertTrue(shadowOf(update).getMessage().toString(), shadowOf(update).getMessage().toString()
				.contains("发现新版本：1.3.0"));
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		File apk = new File(android.os.Environment.getExternalStorageDirectory(), "update.apk");
		// the placeholder APK is downloaded, then refused: it is not this app signed as this app
		assertNotNull(AppStartTest.await(() -> ShadowLog.getLogsForTag("AboutUsActivity").stream()
				.anyMatch(l -> l.msg.contains("does not match"))));
		// After the refusal, no file is left at the update path.
		assertFalse(apk.exists());

		about.findViewById(R.id.linearlayout_main_call).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The call confirmation posts its work. After idling, the next start must dial the support
		// number, compared as action and data in one string so a failure shows both.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:01000000000", dial.getAction() + " " + dial.getDataString());
		Activity agreement = tapOpen(about.findViewById(R.id.textView_aboutus_touseragreement));
		assertTrue(AppStartTest.texts(agreement.getWindow().getDecorView()).contains("用户协议"));

		Activity report = tapOpen(about.findViewById(R.id.linearlayout_main_report));
		type(report, R.id.editText_report_content, "希望增加斯诺克比赛");
		report.findViewById(R.id.button_report_commit).performClick();
		assertEquals("提交成功", toast("提交成功"));
		assertTrue(report.isFinishing());
	}

	@Test
	public void wrongSmsAndMailCodesAreRefused() throws Exception {
		MainActivity main = mine("1001");
		Activity phone = tapOpen(myInfo(main).findViewById(R.id.layEmailBind));
		askCode(phone, R.id.etPhone, "13987654321");
		// Picks a code that cannot be the sent one: 0000, unless 0000 was sent, in which case
		// 1111.
		submitCode(phone, smsCode().equals("0000") ? "1111" : "0000");
		assertEquals("验证码错误", toast("验证码错误"));
		assertFalse(phone.isFinishing());

		Activity email = tapOpen(myInfo(main).findViewById(R.id.layBindEmail));
		askCode(email, R.id.etEmail, "king@example.com");
		assertEquals("验证码已发送到您的邮箱，请查收", toast("验证码已发送到您的邮箱，请查收"));
		// A code containing a letter can never equal the digits the server sent.
		submitCode(email, "000000x");
		assertEquals("您的验证码输入错误", ShadowToast.getTextOfLatestToast());
		assertFalse(email.isFinishing());

		MyInfoActivity info = myInfo(main);
		// The phone and e-mail state are unchanged after both refused codes.
		assertEquals("13800000001", AppStartTest.text(info, R.id.txtPhone));
		assertEquals("未绑定", AppStartTest.text(info, R.id.txtEmailBind));
	}

	@Test
	public void emptyFeedbackIsRefused() throws Exception {
		MainActivity main = mine("1004");
		Activity about = tapOpen(tapOpen(main.findViewById(R.id.iv_personalitem_sets)).findViewById(R.id.layAboutUs));
		Activity report = tapOpen(about.findViewById(R.id.linearlayout_main_report));
		// An empty submission fails, keeps the screen open and starts no other screen.
		report.findViewById(R.id.button_report_commit).performClick();
		assertEquals("提交失败", toast("提交失败"));
		assertFalse(report.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
