package com.norvidor.mm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.LoginFragment;
import com.norvidor.server.NorvidorServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The start: the backend replacement up, the manifest's launcher started as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	/** The backend replacement, up for the tests of a class: each test class of the app holds it as its @ClassRule. */
	public static ExternalResource server() {
		return new ExternalResource() {
			@Override
			protected void before() throws Throwable {
				running = NorvidorServer.start(80);
			}

			@Override
			protected void after() {
				running.stop();
			}
		};
	}

	/** The backend replacement the running test class holds up (a test may stop it and start another). */
	public static NorvidorServer running;

	@ClassRule
	public static final ExternalResource SERVER = server();

	/** Runs the main looper, with its clock, until the condition gives a value (at most 20 s). */
	public static <T> T await(Callable<T> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		return null;
	}

	/** Creates the activity the intent names, as the host does, and returns it once it is shown. */
	public static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the launcher of the manifest and follows each screen it starts until the main screen shows. */
	public static List<Activity> launch() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		List<Activity> screens = new ArrayList<>();
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		screens.add(screen);
		while (!(screen instanceof MainActivity)) {
			Intent next = await(() -> shadowOf(app).getNextStartedActivity());
			assertNotNull(screen.getClass().getSimpleName() + " started no screen", next);
			screen = open(next);
			screens.add(screen);
		}
		return screens;
	}

	/**
	 * Starts the app and logs the user in on tab 3 by running the code LoginFragment runs once the server has
	 * accepted a password (its loginSuccess, with the userid the server answered); returns the main screen.
	 */
	public static MainActivity logIn(String userid) throws Exception {
		List<Activity> screens = launch();
		MainActivity main = (MainActivity) screens.get(screens.size() - 1);
		main.findViewById(R.id.lay_main_navigation_third).performClick();
		LoginFragment login = await(() -> (LoginFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame));
		Field id = LoginFragment.class.getDeclaredField("userid");
		id.setAccessible(true);
		id.set(login, userid);
		Method success = LoginFragment.class.getDeclaredMethod("loginSuccess");
		success.setAccessible(true);
		success.invoke(login);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Waits until the screen shows the text, and fails with what it shows when it does not. */
	public static void assertShows(Activity screen, String text) throws Exception {
		View root = screen.getWindow().getDecorView();
		assertNotNull(screen.getClass().getSimpleName() + " shows " + texts(root) + ", not " + text,
				await(() -> texts(root).contains(text)));
	}

	/** The text of the TextView with the id on the screen. */
	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The text of the TextView with the id under the view. */
	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The body of the server's answer to a GET of the URL. */
	public static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The texts of the visible TextViews under a view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	@Test
	public void launcherReachesMainScreenListingTheServersGames() throws Exception {
		List<Activity> screens = launch();
		final View content = screens.get(screens.size() - 1).findViewById(R.id.content_frame);
		ListView list = await(() -> {
			ListView games = content.findViewById(R.id.lvMain) == null ? null
					: ((com.handmark.pulltorefresh.library.PullToRefreshListView) content.findViewById(R.id.lvMain))
							.getRefreshableView();
			return games != null && games.getAdapter() != null && games.getAdapter().getCount() > 2 ? games : null;
		});
		assertNotNull("the first tab lists no games", list);
		assertTrue(texts(content).toString(), texts(content).contains("星牌杯八球公开赛"));
	}
}
