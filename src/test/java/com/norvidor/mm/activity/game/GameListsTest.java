/*
 * Drives a game's detail screen against the class's test server. The detail helper logs a user in,
 * switches to tab 2, taps the game's row and waits for the detail title. The tests then reach the
 * tag, comment, want-to-go and share lists by clicking on that same detail screen. Each hop is a
 * click followed by RankingsTest.started, which takes the next started screen of the wanted class,
 * so the click must come before the lookup. Saved tags are checked by reopening the tag screen
 * from the same detail.
 */
package com.norvidor.mm.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A game's comments (tag evaluations), want-to-go and share lists, and sharing it, from its detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GameListsTest {
	/**
	 * One server serves every test in the class: a ClassRule is set up before the first test and
	 * torn down after the last.
	 */
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/** Logs the user in and opens the detail of a game from tab 2's list, once it has loaded. */
	private static Activity detail(String userid, String title, String jctitle) throws Exception {
		MainActivity main = AppStartTest.logIn(userid);
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		// The row is matched on the game's full title, but the detail page shows a shorter title,
		// and that shorter title is what the wait below checks.
		RankingsTest.row((ViewGroup) main.findViewById(R.id.content_frame), title).performClick();
		// The click only records the start, and the detail screen is then built from that recorded
		// intent.
		Activity detail = AppStartTest.open(RankingsTest.started(GameDetailActivity.class));
		assertNotNull(AppStartTest.await(() -> jctitle.equals(AppStartTest.text(detail, R.id.txtPageTitle))));
		return detail;
	}

	/** Opens the screen that a click on the view starts. */
	private static Activity tap(Activity screen, int id, Class<? extends Activity> next) throws Exception {
		screen.findViewById(id).performClick();
		return AppStartTest.open(RankingsTest.started(next));
	}

	private static View tag(Activity tags, String title) throws Exception {
		// Clicks go to the row's title view, not to the row itself, and that view's selected state
		// is what the tests read back.
		return RankingsTest.row((ViewGroup) tags.findViewById(R.id.recyclerView), title).findViewById(R.id.txtTitle);
	}

	@Test
	public void commentWithThreeTagsShowsInTheListsAndComesBack() throws Exception {
		Activity detail = detail("1001", "广州星牌万元中式台球大奖赛", "星牌万元大奖赛");
		Activity tags = tap(detail, R.id.txtGameComment, GameTagListActivity.class);
		for (String title : new String[] { "组织有序", "裁判公正", "场地一流" }) {
			tag(tags, title).performClick();
		}
		// The toast is read only after the tag screen finishes, so it is the save's toast and not
		// an earlier one.
		tags.findViewById(R.id.btnSave).performClick();
		assertNotNull(AppStartTest.await(() -> tags.isFinishing()));
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

		// Reopening from the same detail shows the saved choice: a picked tag is selected and an
		// unpicked one is not.
		Activity again = tap(detail, R.id.txtGameComment, GameTagListActivity.class);
		assertTrue(tag(again, "裁判公正").isSelected());
		assertFalse(tag(again, "奖金丰厚").isSelected());

		Activity comments = tap(detail, R.id.layGameComment, GameDetailCommentListActivity.class);
		View mine = RankingsTest.row((ViewGroup) comments.findViewById(R.id.lvMain), "场地一流");
		// The row holding one of the picked tags must be this user's, so its second text starts
		// with the user's nickname and a space; the message lists all of the row's texts if this
		// fails.
		assertTrue(AppStartTest.texts(mine).toString(), AppStartTest.texts(mine).get(1).startsWith("台球小王子 "));
		// A comment with a tag this user did not pick is listed as well.
		assertNotNull(RankingsTest.row((ViewGroup) comments.findViewById(R.id.lvMain), "奖金丰厚"));

		Activity wants = tap(detail, R.id.layGameFollow, GameDetailFollowListActivity.class);
		assertNotNull(RankingsTest.row((ViewGroup) wants.findViewById(R.id.lvMain), "九球天后"));
	}

	@Test
	public void shareToMomentsCompletesAndShowsInTheShareList() throws Exception {
		Activity detail = detail("1004", "深圳南山周末中式八球积分赛", "南山周末积分赛");
		detail.findViewById(R.id.txtGameShare).performClick();
		// The share sheet is a dialog, so its rows are searched from the dialog window's decor
		// view.
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		RankingsTest.row((ViewGroup) sheet, "微信朋友圈").performClick();
		// The share ends on a toast, which is awaited rather than read at once.
		assertNotNull(AppStartTest.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));

		Activity shares = tap(detail, R.id.layGameShare, GameDetailShareListActivity.class);
		View row = RankingsTest.row((ViewGroup) shares.findViewById(R.id.lvMain), "星牌球房");
		// Besides the name it was found by, the row must also state the share target.
		assertTrue(AppStartTest.texts(row).toString(), AppStartTest.texts(row).contains("分享到微信朋友圈"));
	}

	@Test
	public void aFourthTagIsRefused() throws Exception {
		AppStartTest.logIn("1002");
		// Opens the tag screen straight from a game id, with no detail screen in between.
		Activity tags = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), GameTagListActivity.class).putExtra("itemid", "12005"));
		for (String title : new String[] { "组织有序", "奖金丰厚", "裁判公正", "场地一流" }) {
			tag(tags, title).performClick();
		}
		// The fourth click is refused with a toast. The first three stay selected and the fourth
		// stays unselected.
		assertEquals("最多可以选择3个评价", ShadowToast.getTextOfLatestToast());
		assertTrue(tag(tags, "裁判公正").isSelected());
		assertFalse(tag(tags, "场地一流").isSelected());
	}
}
