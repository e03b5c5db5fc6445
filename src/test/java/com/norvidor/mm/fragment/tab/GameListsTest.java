/*
 * Exercises the game lists of tabs 1 and 2 on the main screen against the class's test server. It
 * checks page counts after pull-up and pull-down, and that a list rebuilt after a tab switch
 * starts again at page one. It checks which detail screen a tapped game opens, tab 2's province,
 * other-provinces and big-prize views, and the banner and release entries. Rows are reached by
 * scrolling the ListView inside the PullToRefreshListView and reading its children. Positions 0
 * and count-1 of that ListView are the loading header and footer. Drags are built from touch
 * events, so the widget's own pull handling starts each refresh.
 */
package com.norvidor.mm.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.HostLocation;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.NotLoginGameDetailActivity;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.activity.game.ReleaseActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.LoginActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Tab 1 and tab 2 of the main screen: the game lists, their paging, and the screen a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class GameListsTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	private static MainActivity start() throws Exception {
		// Launches without logging in; the last screen of the launch is the main screen.
		List<Activity> screens = AppStartTest.launch();
		return (MainActivity) screens.get(screens.size() - 1);
	}

	/** The rows the list's adapter holds, once its request is answered and it holds at least min. */
	private static int rows(PullToRefreshListView list, int min) throws Exception {
		// Counts only the wrapped adapter, so games without header or footer, and only once
		// refreshing has ended, so no count is read mid-request; -1 while no adapter is set.
		Integer count = AppStartTest.await(() -> {
			HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getRefreshableView().getAdapter();
			int n = adapter == null ? -1 : adapter.getWrappedAdapter().getCount();
			return !list.isRefreshing() && n >= min ? n : null;
		});
		// A null from the wait becomes -1, so an assertEquals on the count reports a number.
		return count == null ? -1 : count;
	}

	/** Drags the list as a finger would: down from its top (pull down), or up once it is scrolled to its end (pull up). */
	private static void pull(PullToRefreshListView list, boolean up) throws Exception {
		ListView rows = list.getRefreshableView();
		// Row 0 and the last row are the loading header and footer.
		rows.setSelection(up ? rows.getCount() - 2 : 1);
		AppStartTest.await(() -> up ? rows.getLastVisiblePosition() >= rows.getCount() - 2
				: rows.getFirstVisiblePosition() <= 1);
		// The drag runs from the list's middle 1000 pixels up or down in two moves; the assert
		// checks that it started a refresh right after the up event.
		float y = list.getHeight() / 2f;
		float to = up ? y - 1000 : y + 1000;
		// All four events share the down time t and are 10 ms apart, so they form one gesture.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (y + to) / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, to, 0));
		assertTrue("the pull started no refresh", list.isRefreshing());
	}

	/** The row at the position of the list (1 is its first game), scrolled into view. */
	private static View row(PullToRefreshListView list, int position) throws Exception {
		ListView rows = list.getRefreshableView();
		// setSelection only asks for the scroll, so the wait holds until layout has put the
		// position on screen. The position then maps to a child index: position 7 with first
		// visible 5 is child 2.
		rows.setSelection(position);
		return AppStartTest.await(() -> rows.getFirstVisiblePosition() <= position
				&& position <= rows.getLastVisiblePosition() ? rows.getChildAt(position - rows.getFirstVisiblePosition()) : null);
	}

	/** The first row showing the text. */
	private static View row(PullToRefreshListView list, String text) throws Exception {
		// Positions 1 to count-2 are the games; each is scrolled into view first, because only
		// visible rows have child views.
		for (int i = 1; i < list.getRefreshableView().getCount() - 1; i++) {
			View row = row(list, i);
			if (AppStartTest.texts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The texts of each row of the list. */
	private static List<List<String>> shown(PullToRefreshListView list) throws Exception {
		List<List<String>> shown = new ArrayList<>();
		for (int i = 1; i < list.getRefreshableView().getCount() - 1; i++) {
			shown.add(AppStartTest.texts(row(list, i)));
		}
		return shown;
	}

	/** The screen that the tap on the view started, opened as the host opens it. */
	private static Activity opened(View tapped) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		tapped.performClick();
		Intent next = AppStartTest.await(() -> shadowOf(app).getNextStartedActivity());
		assertNotNull("the tap opened no screen", next);
		return AppStartTest.open(next);
	}

	private static void assertOpens(Class<?> screen, String itemid, Activity opened) {
		// Compares the exact class, so a subclass of the expected screen fails.
		assertEquals(screen, opened.getClass());
		assertEquals(itemid, opened.getIntent().getStringExtra("itemid"));
	}

	/** Waits until the rows of tab 2 show the titles (the second text of a row), in that order. */
	private static void assertTitles(PullToRefreshListView list, String... titles) throws Exception {
		List<String> expected = Arrays.asList(titles);
		Callable<List<String>> shown = () -> {
			List<String> shownTitles = new ArrayList<>();
			for (List<String> row : shown(list)) {
				// A row with fewer than two texts counts as an empty title, so the list still
				// lines up with the expected one.
				shownTitles.add(row.size() > 1 ? row.get(1) : "");
			}
			return shownTitles;
		};
		// The wait's result is ignored; the assertEquals after it fails with both lists when the
		// titles never matched.
		AppStartTest.await(() -> expected.equals(shown.call()));
		assertEquals(expected, shown.call());
	}

	/** The banner page on show, once it shows the first of the ads (the pager swiped back to it if need be). */
	private static View firstBanner(ViewPager pager, int ads) throws Exception {
		return AppStartTest.await(() -> {
			// Pager items are numbered past the ad count, and the ad on show is the item index
			// modulo ads. With 3 ads, item 7 is ad 1, so the pager is set to 6 and the next poll
			// checks again.
			if (pager.getCurrentItem() % ads != 0) {
				pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % ads, false);
				return null;
			}
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
					return pager.getChildAt(i);
				}
			}
			return null;
		});
	}

	@Test
	public void tabOneListsPagesAndOpensATappedGame() throws Exception {
		MainActivity main = start();
		PullToRefreshListView list = main.findViewById(R.id.lvMain);
		// Page one holds 10 games, and a pull-up adds page two's one game, making 11. A second
		// pull-up finds no further page and stays at 11, and a pull-down reloads page one, back to
		// 10.
		assertEquals(10, rows(list, 1));
		pull(list, true);
		assertEquals(11, rows(list, 1));
		// Reaching a page-two game shows that the added row came from the next page.
		row(list, "南山杯八球二月赛");
		pull(list, true);
		assertEquals(11, rows(list, 1));
		pull(list, false);
		assertEquals(10, rows(list, 1));

		assertOpens(NewGameDetailActivity.class, "12001", opened(row(list, "星牌杯八球公开赛")));
	}

	/** Pulled up to page 2 (the list stays where it was), to tab 3 and back: tab 1 shows page 1 again, not page 2 twice. */
	@Test
	public void tabOneComesBackAtPageOne() throws Exception {
		MainActivity main = start();
		PullToRefreshListView list = main.findViewById(R.id.lvMain);
		assertEquals(10, rows(list, 1));
		pull(list, true);
		assertEquals(11, rows(list, 1));
		// Checked so that the list was not reset by the pull-up itself, which would hide the case
		// this test covers.
		assertTrue("the pull-up put the list back at its top", list.getRefreshableView().getFirstVisiblePosition() > 0);
		main.findViewById(R.id.lay_main_navigation_third).performClick();
		// Waiting for lvMain to disappear makes sure tab 1's views are gone, so the list found
		// afterwards is a new one.
		AppStartTest.await(() -> main.findViewById(R.id.lvMain) == null);
		main.findViewById(R.id.lay_main_navigation_first).performClick();
		// A list other than the old one shows that the tab was rebuilt, and it must show 10 rows,
		// page one only.
		PullToRefreshListView again = AppStartTest.await(() -> main.findViewById(R.id.lvMain) != list ? main.findViewById(R.id.lvMain) : null);
		assertEquals(10, rows(again, 1));
	}

	/** gamegoto: before the start the sign-up page, once started the bracket for an entrant, the spectator page else. */
	@Test
	public void aTappedGameOpensTheScreenThatGamegotoNames() throws Exception {
		MainActivity main = AppStartTest.logIn("1003");
		main.findViewById(R.id.lay_main_navigation_first).performClick();
		PullToRefreshListView list = AppStartTest.await(() -> (PullToRefreshListView) main.findViewById(R.id.lvMain));
		rows(list, 10);
		assertOpens(NewGameDetailActivity.class, "12001", opened(row(list, "星牌杯八球公开赛")));
		assertOpens(PromotionListActivity.class, "12002", opened(row(list, "乔氏杯九球邀请赛")));
		assertOpens(NotLoginGameDetailActivity.class, "12007", opened(row(list, "星牌杯八球月赛")));
	}

	@Test
	public void tabTwoListsTheProvincesGamesTheOthersAndTheTenThousandYuanOnes() throws Exception {
		// The host location is set before login, so tab 2 finds a position in that province and
		// names its local list after it.
		HostLocation.set(23.1291, 113.2644, "广东省");
		MainActivity main = AppStartTest.logIn("1001");
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		TextView local = AppStartTest.await(() -> (TextView) main.findViewById(R.id.tvBj));
		assertEquals("广东比赛", local.getText().toString());
		PullToRefreshListView list = main.findViewById(R.id.lvMain);
		assertTitles(list, "广州星牌万元中式台球大奖赛", "深圳南山周末中式八球积分赛", "广州星牌杯32人中式八球公开赛",
				"深圳南山新人免费体验赛");
		// The first local game carries the reminder label for user 1001.
		assertTrue(AppStartTest.texts(row(list, 1)).contains("已设置提醒"));

		// tvMore switches to the games of other provinces, and tvWy below switches to the
		// big-prize games across provinces.
		main.findViewById(R.id.tvMore).performClick();
		assertTitles(list, "北京乔氏杯32人九球邀请赛");
		assertTrue(AppStartTest.texts(row(list, 1)).contains("北京,朝阳"));

		main.findViewById(R.id.tvWy).performClick();
		assertTitles(list, "广州星牌万元中式台球大奖赛", "北京乔氏杯32人九球邀请赛");
		// A tab 2 row opens GameDetailActivity rather than the new-style detail that tab 1's rows
		// open.
		assertOpens(GameDetailActivity.class, "12002", opened(row(list, "北京乔氏杯32人九球邀请赛")));

		// pulled up (page 2), to tab 3 and back: page 1 of 广东比赛 again, its reminder row with no other game's tags
		pull(list, true);
		rows(list, 1);
		main.findViewById(R.id.lay_main_navigation_third).performClick();
		AppStartTest.await(() -> main.findViewById(R.id.lvMain) == null);
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		PullToRefreshListView again = AppStartTest.await(() -> main.findViewById(R.id.lvMain) != list ? main.findViewById(R.id.lvMain) : null);
		assertTitles(again, "广州星牌万元中式台球大奖赛", "深圳南山周末中式八球积分赛", "广州星牌杯32人中式八球公开赛",
				"深圳南山新人免费体验赛");
		// An exact list comparison, so any text left in the row from another game fails.
		assertEquals(Arrays.asList("30000元", "广州星牌万元中式台球大奖赛", "已设置提醒"), AppStartTest.texts(row(again, 1)));

		// The banner's first ad of three is game 12001, before its start.
		View banner = firstBanner(main.findViewById(R.id.vp_banner), 3);
		assertOpens(NewGameDetailActivity.class, "12001", opened(banner));
		// Logged in, the release entry opens ReleaseActivity; the next test covers the logged-out
		// case.
		assertEquals(ReleaseActivity.class, opened(main.findViewById(R.id.tvRelease)).getClass());
	}

	@Test
	public void releaseLoggedOutOpensTheLoginScreen() throws Exception {
		MainActivity main = start();
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		// Without a login, the release entry opens the login screen instead.
		View release = AppStartTest.await(() -> main.findViewById(R.id.tvRelease));
		assertEquals(LoginActivity.class, opened(release).getClass());
	}
}
