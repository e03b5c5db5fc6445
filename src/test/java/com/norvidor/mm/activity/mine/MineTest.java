/*
 * Checks what a logged-in user sees on tab 3, on their own card and page, and on another user's
 * page, by opening screens from the intents the app starts and reading the texts that the server's
 * answers fill in. The helpers chain together: next() waits for and takes the next started intent,
 * AppStartTest.open opens it, and fromRanking, userHome, followList and estimate each return a
 * screen only after its data has loaded. Changes made by one test, such as a follow, are read back
 * from freshly opened pages, and the follow is undone before that test ends.
 */
package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.MineFragment;
import com.norvidor.mm.model.GameRanking;
import com.norvidor.mm.model.Tag;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tab 3 logged in, my card and my own page, another user's page with follows and evaluations. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
	/**
	 * One server for the class, so follows and evaluations made in one test are stored on it for
	 * the tests run after.
	 */
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/**
	 * Only waits for and takes the intent; the caller decides whether to open it or just check its
	 * target and extras.
	 */
	private static Intent next() throws Exception {
		return AppStartTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Opens the screen that a tap on the user's row of the 32-player ranking (from tab 1) starts. */
	private static Activity fromRanking(MainActivity main, String username) throws Exception {
		main.findViewById(R.id.lay_main_navigation_first).performClick();
		// The ranking entry on tab 1 may appear only after the tab has loaded, so the view is
		// awaited before the click.
		AppStartTest.await(() -> main.<View>findViewById(R.id.txtGameRanking)).performClick();
		Activity ranking = AppStartTest.open(next());
		ListView rows = ((PullToRefreshListView) ranking.findViewById(R.id.lvMain)).getRefreshableView();
		// Returns the position of the user's GameRanking row; other item types in the adapter are
		// skipped, and null means the row has not arrived yet.
		int row = AppStartTest.await(() -> {
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				Object item = rows.getAdapter().getItem(i);
				if (item instanceof GameRanking && ((GameRanking) item).getUsername().equals(username)) {
					return i;
				}
			}
			return null;
		});
		// Builds the row view straight from the adapter and clicks it, since the list itself is
		// never laid out here; the row's click starts the user's page.
		rows.getAdapter().getView(row, null, rows).performClick();
		Activity page = AppStartTest.open(next());
		// The title is filled from the server's answer, so a non-empty title marks the page as
		// loaded.
		AppStartTest.await(() -> ((TextView) page.findViewById(R.id.txtPageTitle)).length() > 0);
		return page;
	}

	/** Another user's page, as a ranking row opens it. */
	private static UserHomeActivity userHome(String userid) throws Exception {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class);
		it.putExtra("userid", userid);
		UserHomeActivity home = (UserHomeActivity) AppStartTest.open(it);
		// Same loaded check as fromRanking, for a page opened directly by user id.
		AppStartTest.await(() -> ((TextView) home.findViewById(R.id.txtPageTitle)).length() > 0);
		return home;
	}

	/** The rows of a follow list screen opened from the intent, once loaded. */
	private static Activity followList(Intent intent, int rows) throws Exception {
		Activity list = AppStartTest.open(intent);
		RecyclerView view = ((PullToRefreshRecyclerView) list.findViewById(R.id.lvMain)).getRefreshableView();
		// Waits for the expected row count, then measures and lays out the list at 480 by 800 so
		// RecyclerView creates its row views and their texts can be read from the window.
		AppStartTest.await(() -> view.getAdapter().getItemCount() == rows);
		view.measure(0, 0);
		view.layout(0, 0, 480, 800);
		return list;
	}

	/** The evaluation screen that the user page's evaluate row opens, once its tags show. */
	private static GridView estimate(UserHomeActivity home) throws Exception {
		home.findViewById(R.id.layComment).performClick();
		Activity estimate = AppStartTest.open(next());
		return AppStartTest.await(() -> {
			GridView grid = estimate.findViewById(R.id.gvEstimate);
			// A set adapter marks the tags as loaded; before that, null keeps the wait going.
			return grid.getAdapter() != null ? grid : null;
		});
	}

	private static List<String> selected(GridView grid) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Every adapter item is treated as a Tag, and the titles come back in the adapter's
			// order.
			Tag tag = (Tag) grid.getAdapter().getItem(i);
			if (tag.isSelected()) {
				titles.add(tag.getTitle());
			}
		}
		return titles;
	}

	@Test
	public void mineTabShowsMyDataAndMyGames() throws Exception {
		MainActivity main = AppStartTest.logIn("1001");
		// Logging in leaves tab 3 showing MineFragment straight away.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MineFragment);
		ListView games = AppStartTest.await(() -> {
			ListView list = main.findViewById(R.id.listView);
			// The list is returned only once it holds all four of the user's games.
			return list.getAdapter() != null && list.getAdapter().getCount() == 4 ? list : null;
		});
		assertNotNull("my four games", games);
		List<String> texts = AppStartTest.texts(main.findViewById(R.id.content_frame));
		assertEquals("台球小王子", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
		assertEquals("2", ((TextView) main.findViewById(R.id.tvNotice)).getText().toString());
		assertEquals("1", ((TextView) main.findViewById(R.id.tvRelease)).getText().toString());
		// The games list shows rank and draw number texts next to the game names.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("第3名", "广州星牌杯32人中式八球公开赛", "签号7",
				"北京乔氏杯32人九球邀请赛", "签号16")));
		// the running 32-player game I entered opens my bracket
		games.getAdapter().getView(1, null, games).performClick();
		Intent bracket = next();
		assertEquals(PromotionListActivity.class.getName(), bracket.getComponent().getClassName());
		// The bracket screen gets the id of the game whose row was tapped.
		assertEquals("12002", bracket.getStringExtra("itemid"));
	}

	@Test
	public void myCardAndMyOwnPageShowMyFollowsEvaluationsAndGames() throws Exception {
		MainActivity main = AppStartTest.logIn("1001");
		AppStartTest.await(() -> main.<View>findViewById(R.id.lay_mine_card)).performClick();
		Activity card = AppStartTest.open(next());
		// The card's list is ready once its adapter is set.
		ListView games = AppStartTest.await(() -> {
			ListView lv = card.findViewById(R.id.lvMain);
			return lv.getAdapter() != null ? lv : null;
		});
		assertEquals("台球小王子", AppStartTest.text(card, R.id.txtPageTitle));
		assertEquals("0", AppStartTest.text(card, R.id.txtCare));
		assertEquals("1", AppStartTest.text(card, R.id.tvFollowed));
		// The comment line joins the region and the evaluation tags with commas.
		assertEquals("广东广州,技术全面,走位好", AppStartTest.text(card, R.id.tvComment));
		// sign-up, want-to-go and share rows, then the games entered
		List<String> rows = AppStartTest.texts(games);
		assertTrue(rows.toString(), rows.containsAll(Arrays.asList("广州星牌杯32人中式八球公开赛", "北京乔氏杯32人九球邀请赛",
				"深圳南山周末中式八球积分赛", "上海云川杯32人斯诺克公开赛")));
		// Games with a rank show it, and none may show the rank text built from a missing value.
		assertTrue(rows.toString(), rows.containsAll(Arrays.asList("第3名", "第1名")) && !rows.contains("第null名"));
		// Each row's button is clicked on a view built from the adapter: sign-up on row 0 opens
		// NewGameDetailActivity, want-to-go on row 1 PromotionListActivity, share on row 2
		// GameDetailActivity.
		games.getAdapter().getView(0, null, games).findViewById(R.id.bmLay).performClick();
		Intent signUp = next();
		assertEquals(NewGameDetailActivity.class.getName(), signUp.getComponent().getClassName());
		assertEquals("12001", signUp.getStringExtra("itemid"));
		games.getAdapter().getView(1, null, games).findViewById(R.id.wantLay).performClick();
		assertEquals(PromotionListActivity.class.getName(), next().getComponent().getClassName());
		games.getAdapter().getView(2, null, games).findViewById(R.id.shareLay).performClick();
		Intent shared = next();
		assertEquals(GameDetailActivity.class.getName(), shared.getComponent().getClassName());
		assertEquals("12004", shared.getStringExtra("itemid"));

		card.findViewById(R.id.followLay).performClick();
		Activity fans = followList(next(), 1);
		// The follower list window holds exactly its title and the one follower.
		assertEquals(Arrays.asList("我的粉丝", "九球天后"), AppStartTest.texts(fans.getWindow().getDecorView()));
		card.findViewById(R.id.tvComment).performClick();
		Activity comments = AppStartTest.open(next());
		AppStartTest.await(() -> AppStartTest.texts(comments.getWindow().getDecorView()).contains("走位好"));
		assertEquals("我的评价", AppStartTest.text(comments, R.id.txtPageTitle));

		// my own page, as my row of the ranking opens it
		Activity own = fromRanking(main, "台球小王子");
		// The user's own row opens MineHomeActivity, while another user's row opens
		// UserHomeActivity.
		assertTrue(own instanceof MineHomeActivity);
		// The menu texts fill in after the page title, so this wait is separate from
		// fromRanking's.
		AppStartTest.await(() -> AppStartTest.text(own, R.id.txtMenuEvalFirst).length() > 0);
		assertEquals("台球小王子", AppStartTest.text(own, R.id.txtPageTitle));
		assertEquals("技术全面,走位好", AppStartTest.text(own, R.id.txtMenuEvalFirst));
		assertEquals("九球天后", AppStartTest.text(own, R.id.txtMenuFollowerFirst));
		assertEquals("广州星牌杯32人中式八球公开赛", AppStartTest.text(own, R.id.txtMenuSignUpName));
		assertEquals("北京乔氏杯32人九球邀请赛", AppStartTest.text(own, R.id.txtMenuGoName));
		// The click is repeated on every poll, since taps before the profile arrives start
		// nothing.
		Intent go = AppStartTest.await(() -> { // the menu opens once my profile has come as well
			own.findViewById(R.id.layMenuGo).performClick();
			return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		});
		assertEquals("12002", go.getStringExtra("itemid"));
		own.findViewById(R.id.layGameRanking).performClick();
		assertEquals(GameRankingActivity.class.getName(), next().getComponent().getClassName());
		// The VS win count is shown with its unit.
		assertEquals("1场", AppStartTest.text(own, R.id.txtVSWin));
		own.findViewById(R.id.layVSWin).performClick();
		assertEquals(VSWinActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void anotherUserFollowedAndEvaluated() throws Exception {
		MainActivity main = AppStartTest.logIn("1001");
		// Another user's row opens UserHomeActivity, so the cast holds.
		UserHomeActivity home = (UserHomeActivity) fromRanking(main, "九球天后");
		assertEquals("九球天后", AppStartTest.text(home, R.id.txtPageTitle));
		List<String> games = AppStartTest.texts(home.findViewById(R.id.lvMain));
		assertTrue(games.toString(), games.containsAll(Arrays.asList("第5名", "第4名")) && !games.contains("第null名"));
		assertEquals("0", AppStartTest.text(home, R.id.tvFollowed));
		assertEquals("加关注", AppStartTest.text(home, R.id.txtFollow));
		home.findViewById(R.id.txtFollow).performClick();
		// The button text flips only after the server accepts the follow.
		AppStartTest.await(() -> AppStartTest.text(home, R.id.txtFollow).equals("取消关注"));
		home.findViewById(R.id.txtFollowerCnt).performClick();
		Activity fans = followList(next(), 1);
		assertEquals(Arrays.asList("九球天后的粉丝", "台球小王子"), AppStartTest.texts(fans.getWindow().getDecorView()));
		home.findViewById(R.id.txtFollowingCnt).performClick();
		assertEquals(Arrays.asList("九球天后关注的", "台球小王子"),
				AppStartTest.texts(followList(next(), 1).getWindow().getDecorView()));
		// A freshly opened page for 1002 reads its follower count from the server, now 1.
		assertEquals("1", AppStartTest.text(userHome("1002"), R.id.tvFollowed));

		GridView grid = estimate(home);
		assertEquals("评价九球天后", AppStartTest.text((Activity) grid.getContext(), R.id.txtPageTitle));
		// Positions 1 and 4 of the tag grid are tapped with no view; they are the two tags checked
		// after saving.
		grid.performItemClick(null, 1, 1);
		grid.performItemClick(null, 4, 4);
		((Activity) grid.getContext()).findViewById(R.id.btnSave).performClick();
		assertEquals(true, AppStartTest.await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast())));
		// The evaluation screen finishes after a successful save.
		assertTrue(((Activity) grid.getContext()).isFinishing());
		// A newly opened evaluation screen for 1002 shows the saved tags already selected.
		assertEquals(Arrays.asList("准度高", "球风好"), selected(estimate(userHome("1002"))));

		UserHomeActivity again = userHome("1002");
		// The comment line now ends with the two tags just given.
		assertEquals("北京朝阳区,准度高,球风好", AppStartTest.text(again, R.id.tvComment));
		again.findViewById(R.id.tvComment).performClick();
		Activity comments = AppStartTest.open(next());
		AppStartTest.await(() -> AppStartTest.texts(comments.getWindow().getDecorView()).contains("球风好"));
		List<String> texts = AppStartTest.texts(comments.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("九球天后的评价") && texts.contains("准度高"));

		// unfollow: my following list is empty again
		again.findViewById(R.id.txtFollow).performClick();
		// Tapping again unfollows once the server answers, and a fresh page shows the count back
		// at 0.
		AppStartTest.await(() -> AppStartTest.text(again, R.id.txtFollow).equals("加关注"));
		assertEquals("0", AppStartTest.text(userHome("1002"), R.id.tvFollowed));
	}

	@Test
	public void aFourthTagIsRefused() throws Exception {
		// User 1005 evaluates user 1001, whose evaluation screen opens with two tags already
		// selected.
		AppStartTest.logIn("1005");
		GridView grid = estimate(userHome("1001"));
		assertEquals(Arrays.asList("技术全面", "走位好"), selected(grid));
		// Position 5 adds a third tag; position 3 would be a fourth, so it is refused with a toast
		// and the three stay selected, unlike the pickers, where a new pick replaces one.
		grid.performItemClick(null, 5, 5);
		grid.performItemClick(null, 3, 3);
		assertEquals("最多能选择3个评价", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("技术全面", "走位好", "防守强"), selected(grid));
	}
}
