/*
 * Covers both game detail screens and the venue map. gameList and tap are shared with BracketTest:
 * gameList waits until the current tab's list holds a title, and tap builds rows from the adapter,
 * clicks the first one that shows a text and returns the Intent it starts. The first test toggles
 * a reminder and "want to go" across the two detail styles. venueMap reaches the map screen, where
 * routes are checked both with a position set in LocationManager and without one.
 */
package com.norvidor.mm.activity.game;

import static com.norvidor.mm.AppStartTest.await;
import static com.norvidor.mm.AppStartTest.open;
import static com.norvidor.mm.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The detail of a game (both styles), its intro and its venue on the map. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/** The rows of the games list of the main screen's current tab, once it holds the given title. */
	static ListView gameList(MainActivity main, String title) throws Exception {
		return await(() -> {
			// Looked up again on every poll because the tab's fragment and its list may not exist
			// yet; null keeps await polling.
			View frame = main.findViewById(R.id.content_frame);
			View lv = frame.findViewById(R.id.lvMain);
			ListView list = lv == null ? null : ((PullToRefreshListView) lv).getRefreshableView();
			return list != null && list.getAdapter() != null && texts(list).contains(title) ? list : null;
		});
	}

	/** Taps the first row that shows text and returns the screen it starts. */
	static Intent tap(ListView list, String text) throws Exception {
		// The adapter includes the list's headers, so the loop builds header rows too; their texts
		// simply do not match.
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (texts(row).contains(text)) {
				row.performClick();
				Application app = RuntimeEnvironment.getApplication();
				return await(() -> shadowOf(app).getNextStartedActivity());
			}
		}
		// The message lists what the list did show, which tells a missing row apart from a wrong
		// text.
		throw new AssertionError(text + " not in " + texts(list));
	}

	@Test
	public void detailShowsTheGameAndTogglesReminderAndWantToGo() throws Exception {
		MainActivity main = AppStartTest.logIn("1006");
		main.findViewById(R.id.lay_main_navigation_first).performClick();
		Intent intent = tap(gameList(main, "星牌杯八球公开赛"), "星牌杯八球公开赛");
		assertEquals(NewGameDetailActivity.class.getName(), intent.getComponent().getClassName());
		Activity detail = open(intent);
		// The test waits until the seat count shows; the other texts are then checked in that same
		// snapshot.
		List<String> shown = await(() -> {
			List<String> t = texts(detail.getWindow().getDecorView());
			return t.contains("剩余名额29人") ? t : null;
		});
		assertNotNull(texts(detail.getWindow().getDecorView()).toString(), shown);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("8000", "4000", "2000", "100元",
				"星牌台球俱乐部", "星牌台球俱乐部 广州市天河区体育西路101号")));

		detail.findViewById(R.id.iv_rule).performClick();
		Activity intro = open(shadowOf(detail).getNextStartedActivity());
		assertEquals(GameIntrActivity.class, intro.getClass());

		// Sets a reminder; the toast confirms that the server accepted it.
		detail.findViewById(R.id.iv_tx).performClick();
		assertNotNull(await(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast())));

		// tab 2 lists the reminded game first; its row opens the other detail style
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		ListView reminded = gameList(main, "已设置提醒");
		// Position getHeaderViewsCount() is the first game row, just past the headers.
		List<String> first = texts(reminded.getAdapter().getView(reminded.getHeaderViewsCount(), null, reminded));
		assertTrue(first.toString(), first.containsAll(Arrays.asList("已设置提醒", "广州星牌杯32人中式八球公开赛")));
		Activity other = open(tap(reminded, "已设置提醒"));
		assertEquals(GameDetailActivity.class, other.getClass());
		TextView wanted = other.findViewById(R.id.txtGameFollowCnt);
		TextView alarm = other.findViewById(R.id.txtAlarm);
		// The other style shows that nobody wants to go yet and offers to cancel the reminder set
		// above.
		assertNotNull(await(() -> "无人想去".contentEquals(wanted.getText()) && "取消提醒".contentEquals(alarm.getText())));
		assertEquals(Arrays.asList("我要分享", "我要评价"), Arrays.asList(
				((TextView) other.findViewById(R.id.txtGameShare)).getText().toString(),
				((TextView) other.findViewById(R.id.txtGameComment)).getText().toString()));

		other.findViewById(R.id.txtGameFollow).performClick();
		// Saying "want to go" adds the logged-in user to the count, which goes from none to 1.
		assertNotNull(await(() -> "红球高手等1人".contentEquals(wanted.getText())));
		assertEquals("我已表态", ((TextView) other.findViewById(R.id.txtGameFollow)).getText().toString());

		alarm.performClick();
		assertNotNull(await(() -> "设置提醒".contentEquals(alarm.getText())));
		// Leaving tab 2 and coming back reloads its list, which then no longer marks a reminder.
		main.findViewById(R.id.lay_main_navigation_first).performClick();
		main.findViewById(R.id.lay_main_navigation_second).performClick();
		ListView after = gameList(main, "星牌杯八球公开赛");
		assertTrue(texts(after).toString(), !texts(after).contains("已设置提醒"));
	}

	/** Opens the venue of the game 12001 on the map from its detail screen, reached from tab 1. */
	static Activity venueMap() throws Exception {
		// Launched without a log-in.
		List<Activity> screens = AppStartTest.launch();
		MainActivity main = (MainActivity) screens.get(screens.size() - 1);
		Activity detail = open(tap(gameList(main, "星牌杯八球公开赛"), "星牌杯八球公开赛"));
		assertNotNull(await(() -> texts(detail.getWindow().getDecorView()).contains("星牌台球俱乐部")));
		detail.findViewById(R.id.iv_loc).performClick();
		// Read at once, so the location icon must start the map screen immediately.
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(ConcreteAddressActivity.class.getName(), intent.getComponent().getClassName());
		return open(intent);
	}

	@Test
	public void venueMapShowsRoutesFromMyPositionAndHandsOffNavigation() throws Exception {
		// Set before venueMap so that the position is already in LocationManager when the map
		// screen reads it.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(23.1066);
		here.setLongitude(113.3245);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Activity map = venueMap();
		assertEquals(Arrays.asList("星牌台球俱乐部", "广州市天河区体育西路101号"), Arrays.asList(
				((TextView) map.findViewById(R.id.tv_address_title)).getText().toString(),
				((TextView) map.findViewById(R.id.tv_address_content)).getText().toString()));
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		// The map opens centred on the venue.
		assertEquals(23.1370, baiduMap.getMapStatus().target.latitude, 1e-9);

		map.findViewById(R.id.tv_query_route).performClick();
		assertEquals(View.VISIBLE, map.findViewById(R.id.ll_luxian).getVisibility());
		for (int button : new int[] { R.id.btnBus, R.id.btnDrive, R.id.btnWalk }) {
			// The zoom is reset to 16 before each button, so a smaller zoom afterwards shows that
			// the map fitted the new route.
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
			map.findViewById(button).performClick();
			// the route from my position to the hall, 3.4 km: the map shows its span, centred between its ends
			assertNotNull(await(() -> baiduMap.getMapStatus().zoom < 16f));
			// This is the midpoint of the route's two ends: latitude (23.1066 + 23.1370) / 2 =
			// 23.1218, and longitude (113.3245 + 113.3240) / 2 = 113.32425.
			assertEquals((23.1066 + 23.1370) / 2, baiduMap.getMapStatus().target.latitude, 1e-9);
			assertEquals((113.3245 + 113.3240) / 2, baiduMap.getMapStatus().target.longitude, 1e-9);
		}
		// None of the three searches showed a toast.
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		// The web map hands off with an ACTION_VIEW Intent whose URL gives my position as the
		// origin and the encoded address as the destination.
		map.findViewById(R.id.tv_web_map).performClick();
		Intent web = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString(), web.getDataString().startsWith(
				"http://api.map.baidu.com/direction?origin=latlng:23.1066,113.3245|name:我的位置&destination="
						+ Uri.encode("广州市天河区体育西路101号")));
		// The map app is not installed under Robolectric, so the screen says so in an alert.
		map.findViewById(R.id.tv_location_map).performClick();
		assertEquals("您尚未安装百度地图app或app版本过低",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void routeWithoutMyPositionIsNotFound() throws Exception {
		// No position is set in this test, so the drive search has no start point and reports that
		// nothing was found.
		Activity map = venueMap();
		map.findViewById(R.id.btnDrive).performClick();
		assertNotNull(await(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast())));
	}
}
