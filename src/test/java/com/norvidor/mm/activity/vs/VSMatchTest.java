/*
 * Checks VS match pages against the class's test server. The first test opens a match from tab 2's
 * banner and checks its players, referee, venue, prize, status, rules and friend invitation. The
 * second checks the user's VS results, opened from the profile page. The third checks that an
 * invitation close to the start is refused. An invitation is also checked on the server side, by
 * reading the invitee's unread notice count before and after it.
 */
package com.norvidor.mm.activity.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.RankingsTest;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.VSWinActivity;
import com.norvidor.mm.util.NetUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** VS matches: a match's page with its rules and the invitation of friends, a user's VS results. */
@RunWith(RobolectricTestRunner.class)
public class VSMatchTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/** The VS match's page as a notice of type gamesmall opens it, once its state shows. */
	private static Activity openMatch(String itemid) throws Exception {
		Activity screen = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), VSDetailActivity.class)
				.putExtra("itemid", itemid));
		TextView status = screen.findViewById(R.id.txtStatus);
		// Waits until the status text is filled, the sign that the match has loaded, before the
		// screen is returned.
		AppStartTest.await(() -> status.getText().length() > 0);
		return screen;
	}

	/** The unread notices of a user, as the server counts them for the mine tab (ac=my). */
	private static int unread(String userid) throws Exception {
		// Calls the server's mine-tab endpoint directly, not through the app, and reads
		// content.notification_unread from the JSON body.
		String body = AppStartTest.get(NetUtil.getAppUrl() + "&ac=my&myid=" + userid);
		return JSON.parseObject(body).getJSONObject("content").getIntValue("notification_unread");
	}

	@Test
	public void bannerOfTab2OpensMatchWithItsRulesAndInvitationReachingTheFriend() throws Exception {
		MainActivity main = AppStartTest.logIn("1002");
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		// Waits until tab 2 has put up the banner pager with an adapter.
		ViewPager banner = AppStartTest.await(() -> {
			ViewPager pager = main.findViewById(R.id.vp_banner);
			return pager != null && pager.getAdapter() != null ? pager : null;
		});
		banner.setCurrentItem(banner.getCurrentItem() + 3, false); // the fourth ad: the VS match's
		// The page on show is the child whose left edge equals the pager's scroll offset; the
		// other children are pages kept off screen.
		View shown = AppStartTest.await(() -> {
			for (int i = 0; i < banner.getChildCount(); i++) {
				if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
					return banner.getChildAt(i);
				}
			}
			return null;
		});
		shown.performClick();
		Activity screen = AppStartTest.open(RankingsTest.started(VSDetailActivity.class));
		AppStartTest.await(() -> AppStartTest.text(screen, R.id.txtStatus).length() > 0);
		assertEquals("九球天后", AppStartTest.text(screen, R.id.txtUserName1));
		// The second player's name is empty because only one seat of this match is taken.
		assertEquals("", AppStartTest.text(screen, R.id.txtUserName2));
		assertEquals("斯诺克老李", AppStartTest.text(screen, R.id.txtRefereeName));
		assertEquals("星牌台球俱乐部", AppStartTest.text(screen, R.id.txtQfName));
		assertEquals("正在报名", AppStartTest.text(screen, R.id.txtStatus));
		assertEquals("¥500", AppStartTest.text(screen, R.id.txtChampion));
		assertEquals("我已关注1人", AppStartTest.text(screen, R.id.txtMenuFollowingCnt));
		assertEquals("an entrant sees no sign-up", View.GONE, screen.findViewById(R.id.btnSignUp).getVisibility());

		screen.findViewById(R.id.layRule).performClick();
		Activity rules = AppStartTest.open(RankingsTest.started(VSRuleActivity.class));
		assertTrue(AppStartTest.texts(rules.getWindow().getDecorView()).contains("对战规则"));

		// The invitee's count is read before the invite, so the check below needs exactly one new
		// notice.
		int unread = unread("1001");
		screen.findViewById(R.id.layVSInvite).performClick();
		Activity invite = AppStartTest.open(RankingsTest.started(VSInviteActivity.class));
		// The invite list is searched for the friend's row, and that row's own invite button is
		// used.
		Button button = RankingsTest.row(invite.findViewById(R.id.lvMain), "台球小王子").findViewById(R.id.btnInvite);
		assertEquals("邀请", button.getText().toString());
		button.performClick();
		// The label changes only once the server has accepted the invitation.
		assertTrue(AppStartTest.await(() -> "已邀请".equals(button.getText().toString())));
		assertEquals(unread + 1, unread("1001"));
	}

	@Test
	public void vsWinsOpenFromMyPageAndListMyPlayedMatchesWithTheLossesMarked() throws Exception {
		AppStartTest.logIn("1001");
		Activity screen = AppStartTest.open(RankingsTest.fromMyPage(R.id.layVSWin, VSWinActivity.class));
		ViewGroup list = screen.findViewById(R.id.lvMain);

		// Rows are found by their score text, and the won row must also show its opponent.
		View won = RankingsTest.row(list, "赢了 3:1");
		assertTrue(AppStartTest.texts(won).contains("一杆清台"));
		assertTrue(AppStartTest.texts(RankingsTest.row(list, "输了 2:3")).contains("九球天后"));
		assertEquals("我的胜率", AppStartTest.text(screen, R.id.txtPageTitle));

		won.performClick();
		Activity match = AppStartTest.open(RankingsTest.started(VSDetailActivity.class));
		// The opened match must show the same score as the row that was tapped.
		assertTrue(AppStartTest.await(() -> "3:1".equals(AppStartTest.text(match, R.id.txtResult))));
	}

	@Test
	public void invitationLessThanTwoHoursBeforeTheStartIsRefused() throws Exception {
		AppStartTest.logIn("1001");
		Activity screen = openMatch("22004");
		screen.findViewById(R.id.layVSInvite).performClick();
		// Match 22004 starts within two hours, so the invite is refused with a toast and no screen
		// starts.
		assertEquals("您只能在比赛前2小时以前邀请好友。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
