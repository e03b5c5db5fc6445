/*
 * Drives the notice list and the push-notification receiver under Robolectric, against the server
 * that the class rule sets up. The first test logs in and reads the unread badge on the main
 * screen. It opens the notice list from that badge, taps three rows and checks which screen each
 * row starts and with which id. It then pauses and resumes the main screen and expects the count
 * to drop to zero. The second test sends one notification-opened broadcast per push kind and
 * checks the activity each one starts. Every start is read from the shadow application's queue of
 * started intents, which each read consumes in order.
 */
package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.GameDetailShareListActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.RankingAcitvity;
import com.norvidor.mm.activity.game.ReleaseActivity;
import com.norvidor.mm.activity.game.ReleaseRecordActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.home.SplashActivity;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.activity.vs.VSRankingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/** Area 15: my notices with the main screen's red dot, and the screens a tapped push notification opens. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
	/**
	 * A JUnit class rule, so the server from AppStartTest.server() is set up once before the first
	 * test and torn down after the last.
	 */
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/**
	 * Clicks the view, then runs the main looper's queued tasks so that a start posted by the
	 * click happens, then returns the next started intent, or null when nothing started.
	 * getNextStartedActivity removes the intent it returns, so each call sees only later starts.
	 */
	private static Intent tapStarts(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void tappedNoticeIsReadOpensItsTargetAndTheRedDotGoes() throws Exception {
		MainActivity main = AccountSettingsTest.mine("1001");
		// The red dot is the main screen's image field; once it shows, the badge must hold 2, the
		// unread notices of user 1001.
		assertNotNull(AppStartTest.await(() -> main.image.getVisibility() == View.VISIBLE));
		assertEquals("2", ((TextView) main.findViewById(R.id.tvNotice)).getText().toString());

		Activity notices = AppStartTest.open(tapStarts(main.findViewById(R.id.tvNotice)));
		ListView list = ((PullToRefreshListView) notices.findViewById(R.id.lvMain)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter with header and footer views, so rows are
		// read from the wrapped adapter, where index 0 is the first notice and not the loading
		// header.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The list holds 4 notices though the badge counted 2, so the badge counts only unread
		// ones.
		assertNotNull(AppStartTest.await(() -> rows.getCount() == 4));
		View game = rows.getView(0, null, list); // latest first
		assertEquals("你报名的比赛三天后开始", ((TextView) game.findViewById(R.id.txtContent)).getText().toString());
		assertEquals("星牌球房", ((TextView) game.findViewById(R.id.txtUserName)).getText().toString());

		// Each notice kind opens its own screen with its own extra: the game notice opens its
		// detail with itemid, the follower notice opens a profile with userid, and the third opens
		// the release screen with itemid.
		Intent opened = tapStarts(game);
		assertEquals(NewGameDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("12001", opened.getStringExtra("itemid"));
		opened = tapStarts(rows.getView(1, null, list));
		assertEquals(UserHomeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1002", opened.getStringExtra("userid"));
		opened = tapStarts(rows.getView(2, null, list));
		assertEquals(ReleaseActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("12004", opened.getStringExtra("itemid"));

		// back on the main screen: no notice is unread
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		assertNotNull(AppStartTest.await(() -> main.image.getVisibility() == View.GONE
				&& "0".equals(((TextView) main.findViewById(R.id.tvNotice)).getText().toString())));
	}

	@Test
	public void tappedPushOpensTheScreenItNames() throws Exception {
		MainActivity main = AccountSettingsTest.mine("1002");
		// my profile, which the follower notice opens with, is held once my info has been shown
		Activity info = AppStartTest.open(tapStarts(main.findViewById(R.id.lay_mine_info_tv)));
		// Waiting for the sex field to fill makes sure the profile has loaded before any push
		// arrives.
		assertNotNull(AppStartTest.await(() -> ((TextView) info.findViewById(R.id.txtSex)).length() > 0));

		// Each row gives the push's n_type, its n_id (null sends an empty id), the activity that
		// must start, and the extra that must carry the id (null when no extra is checked); the
		// unknown type other falls back to the splash screen.
		Object[][] kinds = {
				{ "game", "12001", GameDetailActivity.class, "itemid" },
				{ "gamesmall", "1", VSDetailActivity.class, "itemid" },
				{ "user", "1003", UserHomeActivity.class, "userid" },
				{ "rankingsmall", null, VSRankingActivity.class, null },
				{ "userfollowed", null, MyFollowActivity.class, null },
				{ "usertag", null, EstimateActivity.class, null },
				{ "rankinggame", null, RankingAcitvity.class, null },
				{ "gamelist", null, ReleaseRecordActivity.class, null },
				{ "gameshare", "12001", GameDetailShareListActivity.class, "itemid" },
				{ "other", null, SplashActivity.class, null } };
		Application app = RuntimeEnvironment.getApplication();
		for (Object[] kind : kinds) {
			// The broadcast is limited to the app's own package; the extra JSON is built by hand,
			// so for the first row it reads {"n_type":"game","n_id":"12001"}.
			Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
					.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "台球")
					.putExtra(JPushInterface.EXTRA_ALERT, "有新消息")
					.putExtra(JPushInterface.EXTRA_EXTRA, "{\"n_type\":\"" + kind[0] + "\",\"n_id\":\""
							+ (kind[1] == null ? "" : kind[1]) + "\"}");
			app.sendBroadcast(push);
			// The receiver's start is posted to the main looper, so the looper is run before the
			// started intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent opened = shadowOf(app).getNextStartedActivity();
			assertNotNull(kind[0] + " opened nothing", opened);
			assertEquals(((Class<?>) kind[2]).getName(), opened.getComponent().getClassName());
			if (kind[3] != null) {
				assertEquals(kind[1], opened.getStringExtra((String) kind[3]));
			}
			// Resolving through the package manager checks that the started class is declared in
			// the manifest, which the started intent alone does not show.
			assertNotNull(kind[0] + ": no screen of the manifest", app.getPackageManager().resolveActivity(opened, 0));
			// The started screen is also opened, so an activity that cannot be created from this
			// intent fails the test.
			AppStartTest.open(opened);
		}
	}
}
