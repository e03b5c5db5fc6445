package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.LoginFragment;
import com.norvidor.mm.fragment.tab.MineFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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

	@Test
	public void logInWithNicknameThenLogOutFromSettings() throws Exception {
		MainActivity main = tabThree();
		logIn(main, "台球小王子", "123456");
		assertEquals("台球小王子", mineName(main));

		main.findViewById(R.id.iv_personalitem_sets).performClick();
		Intent settingsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity settings = AppStartTest.open(settingsIntent);
		settings.findViewById(R.id.btnLogout).performClick();
		assertTrue(settings.isFinishing());
		shadowOf(main).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
		assertNotNull(AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof LoginFragment));
	}
}
