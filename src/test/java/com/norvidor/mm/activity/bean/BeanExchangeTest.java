/*
 * Walks the exchange flow from the third tab. The link starts the exchange screen, whose button
 * leads to the login screen while logged out and to the shop screen once logged in. The shop page
 * is then fetched from the test server by the URL its WebView loaded. The same exchange Intent is
 * opened twice, before and after logIn.
 */
package com.norvidor.mm.activity.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.LoginActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The login tab's exchange link, the exchange screen and the shop's WebView. */
@RunWith(RobolectricTestRunner.class)
public class BeanExchangeTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/**
	 * Waits until the application records a started activity and returns its Intent. This takes
	 * the Intent off the queue, so the next call sees the start that follows.
	 */
	private static Intent next() throws Exception {
		return AppStartTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void exchangeLinkOpensTheShopOfTheUserOnceLoggedIn() throws Exception {
		List<Activity> screens = AppStartTest.launch();
		MainActivity main = (MainActivity) screens.get(screens.size() - 1);
		main.findViewById(R.id.lay_main_navigation_third).performClick();
		// The tab's content loads after the tap, so the test waits for the link before clicking
		// it.
		AppStartTest.await(() -> main.<View>findViewById(R.id.txtExchange)).performClick();
		Intent exchange = next();
		assertEquals(BeanExchangeActivity.class.getName(), exchange.getComponent().getClassName());

		// logged out, the button asks for a log-in
		AppStartTest.open(exchange).findViewById(R.id.btnToExchange).performClick();
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

		AppStartTest.logIn("1002");
		AppStartTest.open(exchange).findViewById(R.id.btnToExchange).performClick();
		Intent shop = next();
		assertEquals(ExchangeMoreActivity.class.getName(), shop.getComponent().getClassName());
		WebView web = AppStartTest.open(shop).findViewById(R.id.webView);
		// The shadow WebView only records the URL it was asked to load, so the test checks the
		// page by fetching that URL directly.
		String url = shadowOf(web).getLastLoadedUrl();
		String html = AppStartTest.get(url);
		assertTrue(html, html.contains("<h1>捣蛋豆兑换商城</h1>") && html.contains("九球天后"));
	}
}
