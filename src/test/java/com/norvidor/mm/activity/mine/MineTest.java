package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.MineFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
