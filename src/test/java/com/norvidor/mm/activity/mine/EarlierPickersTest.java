package com.norvidor.mm.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The profile pickers (no current route opens them), started as a profile screen would start them. */
@RunWith(RobolectricTestRunner.class)
public class EarlierPickersTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	@Test
	public void cueBrandPickerListsTheServersBrandsAndKeepsTheChoice() throws Exception {
		AppStartTest.logIn("1001");
		Activity picker = AppStartTest.open(new Intent(RuntimeEnvironment.getApplication(), QiuGanBrandActivity.class));
		GridView grid = picker.findViewById(R.id.gridView_gantype_choose);
		assertNotNull("no brands listed", AppStartTest.await(() -> grid.getChildCount() > 0
				&& AppStartTest.texts(grid).contains("乔氏")));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		picker.findViewById(R.id.textView_gantype_save).performClick();
		assertNotNull("the choice was not kept", AppStartTest.await(picker::isFinishing));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("brand_items_set", sent.get(sent.size() - 1).getAction());
	}
}
