/*
 * Opens each earlier list screen directly, with the extras its tab gave, and checks that it shows
 * a game the server holds. Next it shows the earlier tabs inside the main screen and reads their
 * counters. Last it checks that a recycled row of the nearby list drops the badge of the game it
 * showed before.
 */
package com.norvidor.mm.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.FirstPageFragment;
import com.norvidor.mm.fragment.tab.GameFragment;
import com.norvidor.mm.fragment.tab.PersonalFragment;
import com.norvidor.mm.model.Game;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The game lists that the earlier home tabs open (no current route reaches them), started as those tabs start them. */
@RunWith(RobolectricTestRunner.class)
public class EarlierListsTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/**
	 * extras are read as key, value pairs: ("brandId", "17") puts one extra, and an odd count
	 * throws ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Activity open(Class<? extends Activity> screen, String... extras) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return AppStartTest.open(intent);
	}

	@Test
	public void listsShowTheServersGamesOfTheirKind() throws Exception {
		// the day tab is tapped until its list shows: the screen's two opening loads of today may answer after it
		Activity days = open(TodayGameActivity.class);
		assertNotNull(AppStartTest.await(() -> {
			if (AppStartTest.texts(days.getWindow().getDecorView()).contains("深圳南山周末中式八球积分赛")) {
				return true;
			}
			// The tap reloads the list, and returning null makes await poll again.
			days.findViewById(R.id.btnTomorrowGame).performClick();
			return null;
		}));
		AppStartTest.assertShows(open(GameFinishedActivity.class), "云川杯斯诺克公开赛");
		AppStartTest.assertShows(open(TounamentFinishedActivity.class), "上海云川杯32人斯诺克公开赛");
		AppStartTest.assertShows(open(GameUpdateActivity.class), "南山周末积分赛");
		AppStartTest.assertShows(open(ChineseBilliardActivity.class), "广州星牌杯32人中式八球公开赛");
		// The brand list needs the brand extras, given as the brand tab gives them.
		AppStartTest.assertShows(open(BrandGameActivity.class, "brandId", "17", "brandName", "乔氏专区"), "北京乔氏杯32人九球邀请赛");
		AppStartTest.assertShows(open(ProvinceSignUpPriceActivity.class), "深圳南山周末中式八球积分赛");
		AppStartTest.assertShows(open(GoAtOnceActivity.class), "深圳南山周末中式八球积分赛");
		AppStartTest.assertShows(open(LBSActivity.class), "广州星牌杯32人中式八球公开赛");
		AppStartTest.assertShows(open(GuiActivity.class), "广州星牌杯32人中式八球公开赛");
		AppStartTest.assertShows(open(WanYuanActivity.class), "广州星牌万元中式台球大奖赛");
	}

	/** The earlier tabs, shown on the main screen's content frame: their counters and the user's name. */
	@Test
	public void earlierTabsCountTheServersGames() throws Exception {
		MainActivity main = AppStartTest.logIn("1001");
		View content = main.findViewById(R.id.content_frame);
		main.replaceFragment(R.id.content_frame, new FirstPageFragment());
		assertNotNull(AppStartTest.texts(content).toString(), AppStartTest.await(() -> {
			List<String> texts = AppStartTest.texts(content);
			// On this tab the counter comes just before its label, as in [..., "2", "万元赛"];
			// indexOf > 0 keeps indexOf - 1 inside the list.
			return texts.indexOf("万元赛") > 0 && "2".equals(texts.get(texts.indexOf("万元赛") - 1));
		}));
		main.replaceFragment(R.id.content_frame, new GameFragment());
		assertNotNull(AppStartTest.texts(content).toString(), AppStartTest.await(() -> {
			List<String> texts = AppStartTest.texts(content);
			// On this tab the counter comes after its label, so the check reads the next text.
			return texts.contains("万元赛") && "2".equals(texts.get(texts.indexOf("万元赛") + 1));
		}));
		main.replaceFragment(R.id.content_frame, new PersonalFragment());
		// The personal tab shows the logged-in user's name.
		AppStartTest.assertShows(main, "台球小王子");
	}

	/** The nearby list's row of a top "2" game, reused for a top "1" game, shows only the top "1" badge. */
	@Test
	public void aReusedRowShowsOnlyItsGamesBadge() throws Exception {
		ListView list = ((PullToRefreshListView) open(GoAtOnceActivity.class).findViewById(R.id.lvMain)).getRefreshableView();
		// The list's adapter wraps the games adapter together with the header. Rows are read from
		// the wrapped adapter, whose positions are game indexes.
		ListAdapter games = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		AppStartTest.await(() -> games.getCount() > 0);
		int one = -1, two = -1;
		// Walks down from the end, so one and two end on the lowest index whose top is "1" and
		// "2"; an index stays -1 if no game has that top.
		for (int i = games.getCount() - 1; i >= 0; i--) {
			String top = ((Game) games.getItem(i)).getTop();
			one = "1".equals(top) ? i : one;
			two = "2".equals(top) ? i : two;
		}
		// Builds the top "2" row and then passes it as convertView for the top "1" game, as a list
		// does when it reuses a row.
		View row = games.getView(one, games.getView(two, null, list), list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.txtSignUp).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.txtSignUpbelow).getVisibility());
	}
}
