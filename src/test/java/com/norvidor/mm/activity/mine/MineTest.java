package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.fragment.tab.MineFragment;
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
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	private static Intent next() throws Exception {
		return AppStartTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void mineTabShowsMyDataAndMyGames() throws Exception {
		MainActivity main = AppStartTest.logIn("1001");
		MineFragment mine = AppStartTest.await(() -> main.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof MineFragment
						? (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame) : null);
		assertNotNull(mine);
		ListView games = AppStartTest.await(() -> {
			ListView list = main.findViewById(R.id.listView);
			return list.getAdapter() != null && list.getAdapter().getCount() == 4 ? list : null;
		});
		assertNotNull("my four games", games);
		List<String> texts = AppStartTest.texts(main.findViewById(R.id.content_frame));
		System.out.println(texts);
		assertEquals("台球小王子", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
		assertEquals("2", ((TextView) main.findViewById(R.id.tvNotice)).getText().toString());
		assertEquals("1", ((TextView) main.findViewById(R.id.tvRelease)).getText().toString());
		// the running 32-player game I entered opens my bracket
		int row = texts.indexOf("北京乔氏杯32人九球邀请赛");
		assertTrue(texts.toString(), row >= 0);
		games.getAdapter().getView(1, null, games).performClick();
		Intent bracket = next();
		assertEquals(PromotionListActivity.class.getName(), bracket.getComponent().getClassName());
		assertEquals("12002", bracket.getStringExtra("itemid"));
	}

	/** Another user's page, as a ranking row opens it. */
	private static UserHomeActivity userHome(String userid) throws Exception {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class);
		it.putExtra("userid", userid);
		UserHomeActivity home = (UserHomeActivity) AppStartTest.open(it);
		AppStartTest.await(() -> ((TextView) home.findViewById(R.id.txtPageTitle)).length() > 0);
		return home;
	}

	/** The evaluation screen that the user page's evaluate row opens, once its tags show. */
	private static GridView estimate(UserHomeActivity home) throws Exception {
		home.findViewById(R.id.layComment).performClick();
		Activity estimate = AppStartTest.open(next());
		return AppStartTest.await(() -> {
			GridView grid = estimate.findViewById(R.id.gvEstimate);
			return grid.getAdapter() != null ? grid : null;
		});
	}

	private static List<String> selected(GridView grid) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Tag tag = (Tag) grid.getAdapter().getItem(i);
			if (tag.isSelected()) {
				titles.add(tag.getTitle());
			}
		}
		return titles;
	}

	@Test
	public void anotherUserEvaluatedWithTagsThatTheirListShows() throws Exception {
		AppStartTest.logIn("1001");
		UserHomeActivity home = userHome("1002");
		GridView grid = estimate(home);
		assertEquals("评价九球天后", ((TextView) ((Activity) grid.getContext()).findViewById(R.id.txtPageTitle)).getText());
		grid.performItemClick(null, 1, 1);
		grid.performItemClick(null, 4, 4);
		((Activity) grid.getContext()).findViewById(R.id.btnSave).performClick();
		assertEquals("评价成功", AppStartTest.await(ShadowToast::getTextOfLatestToast));
		assertTrue(((Activity) grid.getContext()).isFinishing());

		assertEquals(Arrays.asList("准度高", "球风好"), selected(estimate(userHome("1002"))));
		home = userHome("1002");
		assertEquals("准度高,球风好", ((TextView) home.findViewById(R.id.tvComment)).getText().toString().split(",", 2)[1]);
		home.findViewById(R.id.tvComment).performClick();
		Activity comments = AppStartTest.open(next());
		ListView list = AppStartTest.await(() -> {
			ListView lv = ((PullToRefreshListView) comments.findViewById(R.id.lvMain)).getRefreshableView();
			return lv.getAdapter() != null && lv.getAdapter().getCount() > 2 ? lv : null;
		});
		assertNotNull(list);
		List<String> texts = AppStartTest.texts(comments.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("九球天后的评价") && texts.contains("准度高") && texts.contains("球风好"));
	}

	@Test
	public void aFourthTagIsRefused() throws Exception {
		AppStartTest.logIn("1005");
		GridView grid = estimate(userHome("1001"));
		assertEquals(Arrays.asList("技术全面", "走位好"), selected(grid));
		grid.performItemClick(null, 5, 5);
		grid.performItemClick(null, 3, 3);
		assertEquals("最多能选择3个评价", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("技术全面", "走位好", "防守强"), selected(grid));
	}
}
