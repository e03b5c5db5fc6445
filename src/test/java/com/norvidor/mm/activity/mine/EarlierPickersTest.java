/*
 * Tests the cue brand, idol and evaluation pickers against the backend replacement. Each test logs
 * in as 1001, opens a picker directly, waits for its grid to fill, taps entries and saves. It then
 * checks the last broadcast the application sent and, for idols and evaluations, what the server
 * holds for that user afterwards. All tests share the server the class rule starts, and one of
 * them stops it and puts a new one on port 80 before it returns.
 */
package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.model.EstimateItem;
import com.norvidor.mm.model.IdolItem;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.server.NorvidorServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The profile pickers (no current route opens them), started as a profile screen would start them. */
@RunWith(RobolectricTestRunner.class)
public class EarlierPickersTest {
	/**
	 * The rule's after() stops whatever AppStartTest.running holds, so a test that replaces the
	 * server must store the new one there.
	 */
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	@Test
	public void cueBrandPickerListsTheServersBrandsAndKeepsTheChoice() throws Exception {
		AppStartTest.logIn("1001");
		Activity picker = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), QiuGanBrandActivity.class));
		GridView grid = picker.findViewById(R.id.gridView_gantype_choose);
		// Requiring a known brand as well as some child means the grid shows the server's list,
		// not just any rows.
		assertNotNull("no brands listed", AppStartTest.await(() -> grid.getChildCount() > 0
				&& AppStartTest.texts(grid).contains("乔氏")));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		picker.findViewById(R.id.textView_gantype_save).performClick();
		// await gives null on false, so this fails if the picker has not finished within 20 s.
		assertNotNull("the choice was not kept", AppStartTest.await(picker::isFinishing));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the newest broadcast is checked; broadcasts from logging in also stay in the list.
		assertEquals("brand_items_set", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void idolAndEvaluationPickersListTheServersCataloguesAndKeepAtMostThreePicks() throws Exception {
		AppStartTest.logIn("1001");
		NorvidorApplication app = NorvidorApplication.getInstance();
		// pick taps positions 0 to 3, so both catalogues need at least four entries before a
		// picker opens.
		AppStartTest.await(() -> app.getAl_data_idol_choose().size() > 3 && app.getAl_data_estimate_choose().size() > 3);
		Intent idols = pick(IdolChooseActivity.class, R.id.gridView_idol_choose, R.id.textView_idol_save, "丁俊晖");
		Intent evals = pick(EstimateChooseActivity.class, R.id.gridView_estimate_choose,
				R.id.activity_estimate_choose_subEstimate, "技术全面");
		assertEquals("idol_set", idols.getAction());
		assertEquals(Arrays.asList("丁俊晖", "傅家俊"), idols.<IdolItem>getParcelableArrayListExtra("idol_items")
				.stream().map(IdolItem::getTitle).collect(Collectors.toList()));
		assertEquals("estimate_set", evals.getAction());
		assertEquals(Arrays.asList("技术全面", "心态稳"), evals.<EstimateItem>getParcelableArrayListExtra("estimate_items")
				.stream().map(EstimateItem::getTitle).collect(Collectors.toList()));
		// user_info for 1001 shows what the two saves stored: the comma-joined ids of the kept
		// picks.
		JSONObject held = JSON.parseObject(AppStartTest.get(NetUtil.getAppUrl() + "&ac=user_info&userid=1001"))
				.getJSONObject("content");
		assertEquals("1,4", held.getString("ouxiang"));
		assertEquals("1,4", held.getString("my_eval"));
	}

	@Test
	public void anIdolSaveThatGetsNoAnswerSaysItFailed() throws Exception {
		AppStartTest.logIn("1001");
		NorvidorApplication app = NorvidorApplication.getInstance();
		AppStartTest.await(() -> app.getAl_data_idol_choose().size() > 3);
		Activity picker = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), IdolChooseActivity.class));
		GridView shown = picker.findViewById(R.id.gridView_idol_choose);
		AppStartTest.await(() -> shown.getChildCount() > 0);
		shown.performItemClick(shown.getChildAt(0), 0, 0);
		// The server stops after the catalogue is loaded and a pick is made, so only the save
		// request gets no answer.
		AppStartTest.running.stop();
		try {
			picker.findViewById(R.id.textView_idol_save).performClick();
			assertNotNull("no failure shown", AppStartTest.await(() -> "偶像提交失败".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			// The finally block starts a new server even when the assertion fails, so the class
			// rule's after() has a running server to stop.
			AppStartTest.running = NorvidorServer.start(80);
		}
	}

	/** Opens the picker once it lists its catalogue, taps four entries and the second again, saves; the broadcast sent. */
	private static Intent pick(Class<? extends Activity> type, int grid, int save, String first) throws Exception {
		Activity picker = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), type));
		GridView shown = picker.findViewById(grid);
		assertNotNull("no catalogue listed", AppStartTest.await(() -> shown.getChildCount() > 3
				&& AppStartTest.texts(shown).contains(first)));
		// The picks go {0}, {0,1}, {0,1,2}, {0,1,3}, then {0,3} once 1 is tapped again, which
		// gives the two titles the callers expect.
		for (int position : new int[] { 0, 1, 2, 3, 1 }) { // the fourth replaces the third: three at most
			shown.performItemClick(shown.getChildAt(position), position, 0);
		}
		picker.findViewById(save).performClick();
		assertNotNull("the picks were not kept", AppStartTest.await(picker::isFinishing));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The caller checks the action and the item extras of this broadcast.
		return sent.get(sent.size() - 1);
	}
}
