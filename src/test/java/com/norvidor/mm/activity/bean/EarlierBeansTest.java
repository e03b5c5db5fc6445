/*
 * Drives the bean screens directly by Intent. The bean tab loads the user's balance into the app's
 * static userBeanCount, a list row opens a price keypad, and paying moves on to a result screen
 * and a ledger entry. The class shares one server, so each test logs in a different user; that way
 * each starts from a balance of 100 whichever test runs first.
 */
package com.norvidor.mm.activity.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameUpdateActivity;
import com.norvidor.mm.activity.game.ProvinceSignUpPriceActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.BeanFragment;
import com.norvidor.mm.support.NorvidorApplication;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Beans on the earlier screens (no current route reaches them): the balance, paying an entry fee with beans. */
@RunWith(RobolectricTestRunner.class)
public class EarlierBeansTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/**
	 * Opens the next activity the application has recorded as started.
	 */
	private static Activity next(Application app) throws Exception {
		return AppStartTest.open(AppStartTest.await(() -> shadowOf(app).getNextStartedActivity()));
	}

	/** Opens the list, waits until it shows the text and taps its first row; returns the screen the tap opens. */
	private static Activity firstRow(Application app, Class<? extends Activity> list, String text) throws Exception {
		Activity screen = AppStartTest.open(new Intent(app, list));
		ListView games = ((PullToRefreshListView) screen.findViewById(R.id.lvMain)).getRefreshableView();
		assertNotNull(AppStartTest.await(() -> AppStartTest.texts(games).contains(text)));
		// Taps position 1, not 0, because the pull-to-refresh list's header sits at 0, so 1 is the
		// first game row.
		games.performItemClick(games.getChildAt(1), 1, 1);
		return next(app);
	}

	@Test
	public void payPartOfAnEntryFeeWithBeans() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MainActivity main = AppStartTest.logIn("1001");
		// The bean tab is shown so that it loads the balance checked on the next line.
		main.replaceFragment(R.id.content_frame, new BeanFragment());
		assertNotNull(AppStartTest.await(() -> NorvidorApplication.userBeanCount == 100));
		// Drops the starts caused by logging in and by the tab, so that next() sees only what the
		// row taps start.
		shadowOf(app).clearNextStartedActivities();

		// a row of the bean-payable games opens the keypad with that game, as a row of the updates does
		Activity keypad = firstRow(app, ProvinceSignUpPriceActivity.class, "北京乔氏杯32人九球邀请赛");
		AppStartTest.assertShows(keypad, "北京乔氏杯32人九球邀请赛");
		AppStartTest.assertShows(keypad, "¥200");
		Activity price = firstRow(app, GameUpdateActivity.class, "南山周末积分赛");
		// Pays 10 beans toward the fee: the balance goes from 100 to 90, as the result screen and
		// the ledger's -10 then show.
		price.findViewById(R.id.button_pay_one).performClick();
		price.findViewById(R.id.button_pay_ok).performClick();
		Activity result = next(app);
		AppStartTest.assertShows(result, "支付成功");
		AppStartTest.assertShows(result, "捣蛋豆90个");

		Activity ledger = AppStartTest.open(new Intent(app, MyBeanListActivity.class));
		AppStartTest.assertShows(ledger, "-10");
		// The static balance changes too, not only what the screens show.
		assertEquals(90, NorvidorApplication.userBeanCount);
	}

	@Test
	public void anAmountAboveTheEntryFeeLeavesTheChosenOneToPay() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MainActivity main = AppStartTest.logIn("1002");
		main.replaceFragment(R.id.content_frame, new BeanFragment());
		assertNotNull(AppStartTest.await(() -> NorvidorApplication.userBeanCount == 100));
		shadowOf(app).clearNextStartedActivities();

		// the fee is 50: 60 is not taken, 30 stays chosen and is what is paid
		Activity price = firstRow(app, GameUpdateActivity.class, "南山周末积分赛");
		price.findViewById(R.id.button_pay_three).performClick();
		price.findViewById(R.id.button_pay_six).performClick();
		AppStartTest.assertShows(price, "¥20");
		price.findViewById(R.id.button_pay_ok).performClick();
		// The balance is 100 - 30 = 70 beans.
		AppStartTest.assertShows(next(app), "捣蛋豆70个");
	}
}
