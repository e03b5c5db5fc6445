package com.norvidor.mm.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.GameRankingActivity;
import com.norvidor.mm.activity.mine.MineHomeActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.activity.vs.VSRankingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Rankings: the 32-player ranking from tab 1, my game rankings, the VS win ranking from its push. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/** The next screen started as the given class. */
	public static Intent started(Class<? extends Activity> type) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return AppStartTest.await(() -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
				next = shadowOf(app).getNextStartedActivity();
			}
			return next;
		});
	}

	/** The row of a list under parent whose texts hold the given text, once it shows. */
	public static View row(ViewGroup parent, String text) throws Exception {
		return AppStartTest.await(() -> find(parent, text));
	}

	private static View find(ViewGroup parent, String text) {
		boolean list = parent instanceof AdapterView || parent instanceof RecyclerView;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (list && AppStartTest.texts(child).contains(text)) {
				return child;
			}
			View found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void rankingOfTab1ListsAveragePlacingsOpensPlayersPagesAndShares() throws Exception {
		MainActivity main = AppStartTest.logIn("1001");
		main.findViewById(R.id.lay_main_navigation_first).performClick();
		View ranking = AppStartTest.await(() -> main.findViewById(R.id.txtGameRanking));
		ranking.performClick();
		Activity screen = AppStartTest.open(started(RankingAcitvity.class));
		ViewGroup list = screen.findViewById(R.id.lvMain);

		View first = row(list, "斯诺克老李");
		assertNotNull(first);
		assertTrue(AppStartTest.texts(first).containsAll(List.of("1", "平均1名", "参与1场")));
		assertTrue(AppStartTest.texts(row(list, "台球小王子")).containsAll(List.of("2", "平均2名", "参与2场")));
		assertTrue(AppStartTest.texts(row(list, "九球天后")).contains("平均4.5名"));

		first.performClick();
		assertEquals("1003", started(UserHomeActivity.class).getStringExtra("userid"));
		row(list, "台球小王子").performClick();
		assertNotNull(started(MineHomeActivity.class));

		screen.findViewById(R.id.imgPageTitleRight).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		row((ViewGroup) sheet.getWindow().getDecorView(), "微信好友").performClick();
		assertTrue("the sheet stays open after the share", AppStartTest.await(() -> !sheet.isShowing()));
	}

	/**
	 * My own page as a ranking's row of mine opens it; the view is clicked once the page has loaded what it opens:
	 * ac=my (my ranking shows) and user_info (the page's loading dialog goes once it has come).
	 */
	public static Intent fromMyPage(int view, Class<? extends Activity> type) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<Dialog> earlier = new ArrayList<>(ShadowDialog.getShownDialogs());
		Activity home = AppStartTest.open(new Intent(app, MineHomeActivity.class));
		List<Dialog> loading = new ArrayList<>(ShadowDialog.getShownDialogs());
		loading.removeAll(earlier);
		TextView ranking = home.findViewById(R.id.txtGameRanking);
		assertNotNull("my page did not load", AppStartTest.await(() -> ranking.getText().length() > 0
				&& loading.stream().noneMatch(Dialog::isShowing)));
		home.findViewById(view).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void myGameRankingsOpenFromMyPageAndListMyPlacingsLatestFirst() throws Exception {
		AppStartTest.logIn("1001");
		Activity screen = AppStartTest.open(fromMyPage(R.id.layGameRanking, GameRankingActivity.class));
		ViewGroup list = screen.findViewById(R.id.lvMain);

		View latest = row(list, "上海云川杯32人斯诺克公开赛");
		View earlier = row(list, "广州星牌杯32人中式八球月赛");
		assertTrue(AppStartTest.texts(latest).contains("第3名"));
		assertTrue(AppStartTest.texts(earlier).contains("第1名"));
		ViewGroup rows = (ViewGroup) latest.getParent();
		assertTrue(rows.indexOfChild(latest) < rows.indexOfChild(earlier));
		assertEquals("我的排名", AppStartTest.texts(screen.findViewById(R.id.txtPageTitle)).get(0));

		latest.performClick();
		assertEquals("12003", started(GameDetailActivity.class).getStringExtra("itemid"));
	}

	@Test
	public void vsRankingPushOpensTheWinRankingMostWinsFirst() throws Exception {
		AppStartTest.logIn("1001");
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
		push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "二人赛胜场排行");
		push.putExtra(JPushInterface.EXTRA_ALERT, "本周二人赛胜场排行已更新");
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"n_type\":\"rankingsmall\"}");
		app.sendBroadcast(push);
		Activity screen = AppStartTest.open(started(VSRankingActivity.class));
		ViewGroup list = screen.findViewById(R.id.lvMain);

		View first = row(list, "九球天后");
		assertTrue(AppStartTest.texts(first).containsAll(List.of("1", "胜场：1", "胜率：100%")));
		assertTrue(AppStartTest.texts(row(list, "台球小王子")).containsAll(List.of("2", "胜场：1", "胜率：50%")));
		assertTrue(AppStartTest.texts(row(list, "一杆清台")).containsAll(List.of("3", "胜场：0", "胜率：0%")));

		first.performClick();
		assertEquals("1002", started(UserHomeActivity.class).getStringExtra("userid"));
	}
}
