/*
 * Starts the tournament detail with an itemid extra, as its callers do, and follows its button to
 * the price screen. It then opens the comment screen, the business screen and the ad splash the
 * same way. Each screen is checked against the texts it loads from the class-wide server.
 */
package com.norvidor.mm.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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

	@Test
	public void tournamentDetailOpensTheBeanPaymentOfItsGame() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The log-in comes first, so the screens opened after it start with a user.
		AppStartTest.logIn("1001");
		Activity detail = AppStartTest.open(new Intent(app, TounamentDetailsActivity.class).putExtra("itemid", "12001"));
		AppStartTest.assertShows(detail, "广州星牌杯32人中式八球公开赛");
		AppStartTest.assertShows(detail, "星牌台球俱乐部");
		AppStartTest.assertShows(detail, "327人围观");
		assertEquals("32人单败淘汰，现场抽签。", AppStartTest.text(detail, R.id.textView_tounament_details_introduce));
		String deadline = AppStartTest.text(detail, R.id.textView_tounament_details_entryendtime);
		// The deadline must be non-empty and read the same as the start time.
		assertTrue(deadline, !deadline.isEmpty() && deadline.equals(AppStartTest.text(detail, R.id.textView_tounament_details_starttime)));
		// Clears earlier starts so that the next started activity is the one the button starts.
		shadowOf(app).clearNextStartedActivities();
		detail.findViewById(R.id.button_tounament_details_use).performClick();
		// Read without waiting, so the button must start the price screen at once.
		Activity price = AppStartTest.open(shadowOf(app).getNextStartedActivity());
		AppStartTest.assertShows(price, "广州星牌杯32人中式八球公开赛");
		AppStartTest.assertShows(price, "¥100");

		AppStartTest.assertShows(AppStartTest.open(new Intent(app, TounamentCommentActivity.class)), "奖金丰厚");
		AppStartTest.assertShows(AppStartTest.open(new Intent(app, BusinessInformationActivity.class).putExtra("itemId", "12001")
				.putExtra("price", 10)), "星牌台球俱乐部");
	}

	@Test
	public void adSplashGoesOnToTheMainScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The url extra names the ad image; the splash is expected to start the main screen by
		// itself.
		AppStartTest.open(new Intent(app, AdSplashActivity.class).putExtra("url",
				"http://www.service-host.example/files/ad/startup.png"));
		Intent next = AppStartTest.await(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
