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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.LoginFragment;
import com.norvidor.mm.fragment.tab.MineFragment;
import com.norvidor.mm.support.NorvidorApplication;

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
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/** The main screen showing tab 3. */
	private static MainActivity tabThree() throws Exception {
		List<Activity> screens = AppStartTest.launch();
		MainActivity main = (MainActivity) screens.get(screens.size() - 1);
		main.findViewById(R.id.lay_main_navigation_third).performClick();
		return main;
	}

	/** Types the name and password into the login tab and taps the login button. */
	private static void logIn(MainActivity main, String name, String password) throws Exception {
		AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof LoginFragment);
		((EditText) main.findViewById(R.id.txtLoginName)).setText(name);
		((EditText) main.findViewById(R.id.txtPassword)).setText(password);
		main.findViewById(R.id.btnLogin).performClick();
	}

	/** The name tab 3 shows once it is MineFragment and the server's answer has come. */
	private static String mineName(MainActivity main) throws Exception {
		return AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof MineFragment
				&& ((TextView) main.findViewById(R.id.tvName)).length() > 0
						? ((TextView) main.findViewById(R.id.tvName)).getText().toString() : null);
	}

	/** The code of the last SMS that the SMSSDK replacement sent to the phone. */
	private static String smsCode(String phone) {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
			Matcher m = Pattern.compile(phone + ":.*验证码是(\\d+)").matcher(item.msg);
			if (m.find()) {
				code = m.group(1);
			}
		}
		return code;
	}

	/** Opens the screen the activity started last (for a result when it asked for one). */
	private static Activity next(Activity from) throws Exception {
		Intent intent = AppStartTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
		return AppStartTest.open(intent);
	}

	/** Hands the result a finished screen set back to the screen that started it for that result. */
	private static void returnResult(Activity screen, Activity to) {
		shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void logInWithNicknameThenLogOutFromSettings() throws Exception {
		MainActivity main = tabThree();
		logIn(main, "台球小王子", "123456");
		assertEquals("台球小王子", mineName(main));

		main.findViewById(R.id.iv_personalitem_sets).performClick();
		Activity settings = next(main);
		settings.findViewById(R.id.btnLogout).performClick();
		assertTrue(settings.isFinishing());
		returnResult(settings, main);
		assertNotNull(AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof LoginFragment));
	}

	@Test
	public void registerWithSmsCodeThenCompleteTheProfile() throws Exception {
		MainActivity main = tabThree();
		AppStartTest.await(() -> (View) main.findViewById(R.id.txtPageRight)).performClick();
		Activity regist = next(main);
		((EditText) regist.findViewById(R.id.etPhone)).setText("13912345678");
		regist.findViewById(R.id.btnGetCode).performClick();
		String code = AppStartTest.await(() -> smsCode("13912345678"));
		((EditText) regist.findViewById(R.id.editText_regist_code)).setText(code);
		((EditText) regist.findViewById(R.id.etUsername)).setText("新球友");
		((EditText) regist.findViewById(R.id.etPassword)).setText("secret1");
		regist.findViewById(R.id.btnRegist).performClick();
		Activity complete = next(regist);

		// avatar: the gallery hands back a picture, the crop screen crops it, the app uploads it
		complete.findViewById(R.id.btnChangeFace).performClick();
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		ArrayList<View> rows = new ArrayList<>();
		sheet.findViewsWithText(rows, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
		rows.get(0).performClick();
		Intent gallery = shadowOf(complete).getNextStartedActivityForResult().intent;
		File picture = new File(complete.getCacheDir(), "gallery.png");
		Files.copy(Paths.get("stubs/server/files/face/1001.png"), picture.toPath());
		shadowOf(complete).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Activity crop = next(complete);
		View done = crop.findViewById(com.soundcloud.android.crop.R.id.btn_done);
		assertNotNull(AppStartTest.await(() -> done.performClick() && crop.isFinishing())); // once the frame shows
		returnResult(crop, complete);
		assertNotNull(AppStartTest.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));

		complete.findViewById(R.id.activity_complete_female).performClick();
		complete.findViewById(R.id.etBirthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(1990, 4, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("1990-05-06", AppStartTest.await(() -> ((TextView) complete.findViewById(R.id.etBirthday)).getText()
				.toString()));
		complete.findViewById(R.id.etLocation).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txtPopDone)
				.performClick();
		String region = ((TextView) complete.findViewById(R.id.etLocation)).getText().toString();
		complete.findViewById(R.id.btnComplete).performClick();
		assertNotNull(AppStartTest.await(complete::isFinishing));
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
		assertEquals("1990年05月06日", ((TextView) info.findViewById(R.id.txtBirthday)).getText().toString());
		assertTrue(NorvidorApplication.getInstance().getPersonalInfo().getUser_face().contains("/files/upload/"));
	}
}
