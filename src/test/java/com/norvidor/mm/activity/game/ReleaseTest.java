/*
 * Walks the game publishing form. Text fields are set directly, the type comes from a wheel popup,
 * and the hall, bonus and description come from sub-screens started for a result. pick drives each
 * sub-screen by hand: it opens the recorded intent, lets a lambda fill the screen, taps its done
 * view, then hands the sub-screen's result code and intent back to the form. Once saved, the form
 * finishes and the releases list opens. Its rows are read through the ListView inside the
 * pull-to-refresh wrapper, and the list's adapter also counts a header and a footer.
 */
package com.norvidor.mm.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;

import kankan.wheel.widget.WheelView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Publishing a game from tab 2's release button, my releases with their review state, and editing one. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/** Logs the user in and opens the release screen from tab 2's release button. */
	private static Activity release(String userid) throws Exception {
		MainActivity main = AppStartTest.logIn(userid);
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		// The release button only shows once tab 2 has loaded, so it is awaited before the click.
		AppStartTest.await(() -> main.<View>findViewById(R.id.tvRelease)).performClick();
		return AppStartTest.open(RankingsTest.started(ReleaseActivity.class));
	}

	/** Taps the view that opens a picker for a result, lets the test fill it, taps its done view and hands the result back. */
	private static Activity pick(Activity release, int id, Picker picker) throws Exception {
		release.findViewById(id).performClick();
		// The tap must start a screen for a result; the intent it recorded is what gets opened and
		// later answered.
		ShadowActivity.IntentForResult started = shadowOf(release).getNextStartedActivityForResult();
		Activity screen = AppStartTest.open(started.intent);
		picker.fill(screen);
		screen.findViewById(R.id.txtPageTitleRight).performClick();
		// receiveResult calls the form's onActivityResult with the code and data the sub-screen
		// set when done was tapped, which is the only route the result takes back here.
		shadowOf(release).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// The sub-screen is returned so a test can read it, as the bonus reopen does.
		return screen;
	}

	/**
	 * Fills a sub-screen before its done view is tapped. It may throw, because filling can wait on
	 * the screen.
	 */
	interface Picker {
		void fill(Activity screen) throws Exception;
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static ListView list(Activity screen) {
		// The lvMain id holds the pull-to-refresh wrapper, and the rows and the adapter sit in the
		// ListView inside it.
		return ((PullToRefreshListView) screen.findViewById(R.id.lvMain)).getRefreshableView();
	}

	/** Taps the row of the screen's list that shows the text. */
	private static void tapRow(Activity screen, String text) throws Exception {
		View row = RankingsTest.row(list(screen), text);
		// Goes through the list's item-click path using the row's adapter position, which counts
		// the header, rather than clicking the row view.
		list(screen).performItemClick(row, list(screen).getPositionForView(row), 0);
	}

	/** The rows of my releases, each as its texts. */
	private static String rows(Activity records) throws Exception {
		// Waits for more than two adapter items, because the header and footer alone make two.
		AppStartTest.await(() -> list(records).getAdapter().getCount() > 2);
		// The whole list's texts come from List.toString, so a title and the status text right
		// after it read as "title, status", which is what the tests match.
		return AppStartTest.texts(list(records)).toString();
	}

	@Test
	public void publishShowsInMyReleasesUnderReviewAndARejectedOneIsEdited() throws Exception {
		Activity release = release("1003");
		type(release, R.id.etTitle, "周末九球挑战赛");
		release.findViewById(R.id.layProtype).performClick();
		// The type picker is a popup window, not a screen, and item 1 of its wheel is chosen
		// before done.
		View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) wheel.findViewById(R.id.wheel)).setCurrentItem(1);
		wheel.findViewById(R.id.txtPopDone).performClick();
		pick(release, R.id.layLoc, hall -> tapRow(hall, "云川台球城"));
		pick(release, R.id.layBonus, bonus -> {
			type(bonus, R.id.etJJ1, "3000");
			type(bonus, R.id.etJJ2, "1500");
		});
		// Reopening the bonus picker and filling nothing shows that it starts from the amounts the
		// form already holds.
		Activity bonusAgain = pick(release, R.id.layBonus, bonus -> { });
		assertEquals("3000", ((TextView) bonusAgain.findViewById(R.id.etJJ1)).getText().toString());
		pick(release, R.id.layDesc, intro -> {
			ViewGroup tags = intro.findViewById(R.id.flowLayout);
			// The tag chips load after the screen opens, so the search waits for at least one.
			AppStartTest.await(() -> tags.getChildCount() > 0);
			for (int i = 0; i < tags.getChildCount(); i++) {
				if ("夜场赛".equals(((TextView) tags.getChildAt(i)).getText().toString())) {
					tags.getChildAt(i).performClick();
				}
			}
			type(intro, R.id.etIntr, "每周六晚九球挑战");
		});
		// After the description returns, the form's summary counts the chosen tags, one here.
		assertEquals("1项", ((TextView) release.findViewById(R.id.txtDesc)).getText().toString());
		type(release, R.id.txtBMPrice, "80");
		type(release, R.id.txtPhone, "13800000003");
		release.findViewById(R.id.btnSave).performClick();
		// Saving finishes the form, and the toast says the game now awaits review.
		assertNotNull(AppStartTest.await(() -> release.isFinishing()));
		assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());

		// The releases list is the screen the form starts as it finishes.
		Activity records = AppStartTest.open(RankingsTest.started(ReleaseRecordActivity.class));
		String shown = rows(records);
		assertTrue(shown, shown.contains("周末九球挑战赛, 正在审核，若修改或急需发布请致电"));
		// A release of this user that was turned down shows its rejection reason in the list.
		assertTrue(shown, shown.contains("审核被拒：比赛时间与同场馆赛事冲突"));

		tapRow(records, "徐汇斯诺克周末邀请赛");
		Activity edit = AppStartTest.open(RankingsTest.started(ReleaseActivity.class));
		// The rejected release opens in the same form, filled from the server. The wait is for the
		// description count, after which the hall is already set.
		AppStartTest.await(() -> "1项".equals(((TextView) edit.findViewById(R.id.txtDesc)).getText().toString()));
		assertEquals("云川台球城", ((TextView) edit.findViewById(R.id.txtLoc)).getText().toString());
		type(edit, R.id.etTitle, "徐汇斯诺克周日邀请赛");
		edit.findViewById(R.id.btnSave).performClick();
		assertNotNull(AppStartTest.await(() -> edit.isFinishing()));
		assertEquals("修改成功，等待审核", ShadowToast.getTextOfLatestToast());
		// A second screen built from the list's own intent loads the list again and shows the
		// changed title back under review.
		String again = rows(AppStartTest.open(new Intent(records.getIntent())));
		assertTrue(again, again.contains("徐汇斯诺克周日邀请赛, 正在审核，若修改或急需发布请致电"));
	}

	@Test
	public void aShortTitleIsClearedByATapOnThePageNotReplacedByTheWarning() throws Exception {
		Activity release = release("1001");
		type(release, R.id.etTitle, "九球赛");
		// Tapping the page applies the title length check. Three characters is below the hint's
		// minimum of five, so the text is cleared and the hint shows the rule.
		release.findViewById(R.id.layLinear).performClick();
		EditText title = release.findViewById(R.id.etTitle);
		assertEquals("", title.getText().toString());
		assertEquals("请输入5~12个字", title.getHint().toString());
		release.findViewById(R.id.btnSave).performClick();
		// With the title cleared, save stops at the prompt for the game name.
		assertEquals("请填写比赛名称", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMissingHallShowsThePromptAndSendsNothing() throws Exception {
		Activity release = release("1001");
		type(release, R.id.etTitle, "周末九球挑战赛");
		type(release, R.id.txtBMPrice, "80");
		type(release, R.id.txtPhone, "13800000001");
		release.findViewById(R.id.btnSave).performClick();
		// With no hall picked, save stops at the hall prompt, and the form stays open.
		assertEquals("请填写比赛地点", ShadowToast.getTextOfLatestToast());
		assertFalse(release.isFinishing());
		// The form's title-right view opens the releases list without publishing.
		release.findViewById(R.id.txtPageTitleRight).performClick();
		Activity records = AppStartTest.open(RankingsTest.started(ReleaseRecordActivity.class));
		// the header, the one game the user published before, the footer
		assertNotNull(AppStartTest.await(() -> list(records).getAdapter().getCount() == 3));
	}
}
