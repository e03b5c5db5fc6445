package com.norvidor.mm.activity.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameRankingActivity;
import com.norvidor.mm.activity.game.MyRanking;
import com.norvidor.mm.activity.game.RankingsTest;
import com.norvidor.mm.activity.mine.MyVSGameListActivity;
import com.norvidor.mm.model.VSGame;
import com.norvidor.mm.util.Constants;

import java.util.Date;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VS and ranking screens of the earlier tabs (no current route reaches them), started as those tabs start them. */
@RunWith(RobolectricTestRunner.class)
public class EarlierVSTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	@Test
	public void vsAndRankingScreensShowTheServersMatchesAndStandings() throws Exception {
		AppStartTest.logIn("1001");
		VSGame match = new VSGame();
		match.setItemid("22002");
		match.setStart("4");
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), TwoPersonVsDetailsActivity.class);
		Activity finished = AppStartTest.open(detail.putExtra("VSGameItem", match));
		AppStartTest.assertShows(finished, "一杆清台");
		// the finished match ends its usetime (60 minutes) after its start
		Date start = Constants.DATE_TIME_FORMAT_F_NS.parse(AppStartTest.text(finished, R.id.txtStartTime));
		assertEquals(Constants.DATE_TIME_FORMAT_F_NS.format(new Date(start.getTime() + 60 * 60 * 1000)),
				AppStartTest.text(finished, R.id.txtEndTime));
		Activity mine = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), MyVSGameListActivity.class));
		AppStartTest.assertShows(mine, "比赛结束");
		// a row opens its match (22002, 台球小王子 against 一杆清台)
		ListView rows = ((PullToRefreshListView) mine.findViewById(R.id.lvMain)).getRefreshableView();
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		AppStartTest.assertShows(AppStartTest.open(RankingsTest.started(VSDetailActivity.class)), "一杆清台");
		// the sign-up of a match not started hands SignUpActivity the GamePay it reads
		VSGame notStarted = new VSGame();
		notStarted.setItemid("22001");
		notStarted.setStart("1");
		Activity vs = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), TwoPersonVsDetailsActivity.class).putExtra("VSGameItem", notStarted));
		AppStartTest.await(() -> vs.findViewById(R.id.btnSignUp).getVisibility() == View.VISIBLE);
		vs.findViewById(R.id.btnSignUp).performClick();
		Activity form = AppStartTest.open(RankingsTest.started(SignUpActivity.class));
		assertNotNull(AppStartTest.await(() -> form.findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE));
		// the 32-player ranking lists its players
		AppStartTest.assertShows(AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), GameRankingActivity.class)), "斯诺克老李");
		Activity ranking = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), MyRanking.class));
		AppStartTest.assertShows(ranking, "上海云川杯32人斯诺克公开赛");
		// the week's ranking: of the games ended in the last seven days, 12003 (placed third)
		assertEquals("第3名", ((TextView) ranking.findViewById(R.id.tvWeekRank)).getText().toString());
	}
}
