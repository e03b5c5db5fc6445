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
import com.norvidor.server.NorvidorServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The start: the backend replacement up, the manifest's launcher started as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	private static NorvidorServer server;

	@BeforeClass
	public static void serverUp() throws Exception {
		server = NorvidorServer.start(80);
	}

	@AfterClass
	public static void serverDown() {
		server.stop();
	}

	/** Runs the main looper, with its clock, until the condition gives a value (at most 20 s). */
	static <T> T await(Callable<T> condition) throws Exception {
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
	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the launcher of the manifest and follows each screen it starts until the main screen shows. */
	static List<Activity> launch() throws Exception {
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

	/** The texts of the visible TextViews under a view, in order. */
	static List<String> texts(View view) {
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
