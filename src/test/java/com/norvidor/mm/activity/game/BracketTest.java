/*
 * Plays one 32-player game through its rounds, with a fresh server for each test. bracket opens
 * the game from tab 1. myPair advances the main looper until the round title changes and then
 * builds the player's own row. card opens a player-card dialog. The other side of a match is
 * played by calling the server's app endpoint directly, as a second phone would. Logged in, the
 * game opens the player screen; logged out, it opens the spectator screen with a web page.
 */
package com.norvidor.mm.activity.game;

import static com.norvidor.mm.AppStartTest.await;
import static com.norvidor.mm.AppStartTest.open;
import static com.norvidor.mm.AppStartTest.texts;
import static com.norvidor.mm.activity.game.GameDetailTest.gameList;
import static com.norvidor.mm.activity.game.GameDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The live bracket of a 32-player game: as a player (PromotionListActivity) and as a spectator (the web page). */
@RunWith(RobolectricTestRunner.class)
public class BracketTest {
	/** Each test plays the same game from the seed data, so each gets its own server. */
	@Rule
	public final ExternalResource server = AppStartTest.server();

	/**
	 * Base of the server's app endpoint; the tests append ac and the ids to act as the other
	 * player.
	 */
	private static final String APP = "http://www.service-host.example/index.php?app=app";

	/** The running 32-player game 12002, tapped in tab 1 (1001 plays in it, with 1002 and 1003). */
	private static Activity bracket(MainActivity main) throws Exception {
		// Tab 1 is selected first so that gameList finds its list in the content frame.
		main.findViewById(R.id.lay_main_navigation_first).performClick();
		return open(tap(gameList(main, "乔氏杯九球邀请赛"), "乔氏杯九球邀请赛"));
	}

	/** Row 0 of the bracket, the player's own pair, once the round title reads title (the screen reloads every 20 s). */
	private static View myPair(Activity screen, String title) throws Exception {
		TextView round = screen.findViewById(R.id.tv_title);
		ListView list = screen.findViewById(R.id.listView);
		assertNotNull(round.getText().toString(), await(() -> {
			// Each poll moves the main looper's clock on by 1 s, so the screen's 20 s reload runs
			// within about 20 polls instead of 20 real seconds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return title.contentEquals(round.getText()) && list.getAdapter() != null;
		}));
		// getView builds a fresh row for position 0. The test reads and taps that row rather than
		// a child of the list.
		return list.getAdapter().getView(0, null, list);
	}

	/** The player card the face opens. */
	private static View card(View face) throws Exception {
		// Remembered so that a dialog already showing is not mistaken for the card.
		Dialog before = ShadowDialog.getLatestDialog();
		face.performClick();
		Dialog card = await(() -> ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null);
		assertNotNull(card);
		// The root of the follow button's view is the dialog's content, which text and
		// findViewById then search.
		return card.findViewById(R.id.tv_follow).getRootView();
	}

	@Test
	public void playerChecksInReportsAWinAndFollowsAPlayer() throws Exception {
		Activity screen = bracket(AppStartTest.logIn("1001"));
		assertEquals(PromotionListActivity.class, screen.getClass());
		// The first round is check-in, with the opponent and the table shown in the pair.
		View pair = myPair(screen, "签到中");
		assertEquals("签到", AppStartTest.text(pair, R.id.tv_astatus));
		assertEquals("张婷", AppStartTest.text(pair, R.id.tv_B));
		assertEquals("1号桌", AppStartTest.text(pair, R.id.tv_num));
		pair.findViewById(R.id.tv_astatus).performClick();
		// After the tap, the status reads as waiting for the server to confirm.
		assertNotNull(await(() -> "确认中...".equals(AppStartTest.text(pair, R.id.tv_astatus))));

		View round32 = myPair(screen, "32进16进行中");
		assertEquals("我赢了", AppStartTest.text(round32, R.id.tv_astatus));
		round32.findViewById(R.id.tv_astatus).performClick();
		// Confirms the win in the dialog that the tap opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertNotNull(await(() -> "已晋级".equals(AppStartTest.text(round32, R.id.tv_astatus))));

		View round16 = myPair(screen, "16进8进行中");
		assertEquals("李建国", AppStartTest.text(round16, R.id.tv_B));
		assertEquals("我赢了", AppStartTest.text(round16, R.id.tv_astatus));
		// Once round 16 starts, the grid of players out in round 32 shows; its first entry is the
		// opponent just beaten.
		GridView out32 = screen.findViewById(R.id.grid);
		assertEquals(View.VISIBLE, out32.getVisibility());
		View out = out32.getAdapter().getView(0, null, out32);
		assertEquals("张婷", AppStartTest.text(out, R.id.tv_user));

		View card = card(out.findViewById(R.id.imageView));
		assertEquals("张婷", AppStartTest.text(card, R.id.tv_name));
		assertEquals("32强", AppStartTest.text(card, R.id.tv_foul));
		card.findViewById(R.id.tv_follow).performClick();
		assertNotNull(await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("已关注", AppStartTest.text(card, R.id.tv_follow));
		// A newly opened card also reads as followed, so the follow outlasts the one dialog.
		assertEquals("已关注", AppStartTest.text(card(out.findViewById(R.id.imageView)), R.id.tv_follow));
	}

	@Test
	public void aWinTheOpponentReportedFirstIsRefused() throws Exception {
		AppStartTest.get(APP + "&ac=sign&gameid=12002&myid=1001"); // the opponent checks in from his own phone
		Activity screen = bracket(AppStartTest.logIn("1002"));
		// Logged in as 1002, whose opponent in this pair is 1001.
		View pair = myPair(screen, "32进16进行中");
		assertEquals("我赢了", AppStartTest.text(pair, R.id.tv_astatus));
		AppStartTest.get(APP + "&ac=record&itemid=12002&myid=1001&state=1"); // and reports his win first
		pair.findViewById(R.id.tv_astatus).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		// The server already holds the opponent's win, so this report is refused and the status
		// stays as it was.
		assertNotNull(await(() -> "您已被淘汰".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("我赢了", AppStartTest.text(pair, R.id.tv_astatus));
	}

	@Test
	public void spectatorSeesTheGamesBracketPageAndOpensAPlayersCard() throws Exception {
		List<Activity> screens = AppStartTest.launch();
		Activity screen = bracket((MainActivity) screens.get(screens.size() - 1));
		// Without a log-in the game opens the spectator screen, whose bracket is a web page.
		assertEquals(NotLoginGameDetailActivity.class, screen.getClass());
		TextView title = screen.findViewById(R.id.tv_title);
		assertNotNull(await(() -> "签到中".contentEquals(title.getText())));
		WebView web = screen.findViewById(R.id.webView);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://wx.sportsapp.example/show-_-ts-game-id-12002", url);

		// the page, as the WebView would load it, and its link on a player
		Matcher link = Pattern.compile("href=\"(js2ios://[^\"]+)\">李建国 16强<").matcher(AppStartTest.get(url));
		assertTrue(link.find());
		Dialog before = ShadowDialog.getLatestDialog();
		// Hands the link to the WebViewClient as a tap inside the page would, because the shadow
		// WebView does not render the page.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
		Dialog dialog = await(() -> ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null);
		View card = dialog.findViewById(R.id.tv_follow).getRootView();
		assertEquals("李建国", AppStartTest.text(card, R.id.tv_name));
		assertEquals("+关注", AppStartTest.text(card, R.id.tv_follow));

		// following asks a spectator to log in first
		card.findViewById(R.id.tv_follow).performClick();
		// Read without waiting, because the follow tap starts the login screen at once.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

}
