package com.norvidor.mm.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.AdSplashActivity;
import com.norvidor.mm.activity.home.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The earlier tournament screens (no current route reaches them), started with the extras their callers give. */
@RunWith(RobolectricTestRunner.class)
public class EarlierTournamentTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	private static void assertShows(Activity screen, String text) throws Exception {
		View root = screen.getWindow().getDecorView();
		assertNotNull(screen.getClass().getSimpleName() + " shows " + AppStartTest.texts(root) + ", not " + text,
				AppStartTest.await(() -> AppStartTest.texts(root).contains(text)));
	}

	@Test
	public void tournamentDetailOpensTheBeanPaymentOfItsGame() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppStartTest.logIn("1001");
		Activity detail = AppStartTest.open(new Intent(app, TounamentDetailsActivity.class).putExtra("itemid", "12001"));
		assertShows(detail, "广州星牌杯32人中式八球公开赛");
		assertShows(detail, "星牌台球俱乐部");
		shadowOf(app).clearNextStartedActivities();
		detail.findViewById(R.id.button_tounament_details_use).performClick();
		Activity price = AppStartTest.open(shadowOf(app).getNextStartedActivity());
		assertShows(price, "广州星牌杯32人中式八球公开赛");
		assertShows(price, "¥100");

		assertShows(AppStartTest.open(new Intent(app, TounamentCommentActivity.class)), "奖金丰厚");
		assertShows(AppStartTest.open(new Intent(app, BusinessInformationActivity.class).putExtra("itemId", "12001")
				.putExtra("price", 10)), "星牌台球俱乐部");
	}

	@Test
	public void adSplashGoesOnToTheMainScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppStartTest.open(new Intent(app, AdSplashActivity.class).putExtra("url",
				"http://www.service-host.example/files/ad/startup.png"));
		Intent next = AppStartTest.await(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
