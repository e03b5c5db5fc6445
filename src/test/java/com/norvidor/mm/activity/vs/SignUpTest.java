/*
 * Runs the sign-up and payment flows end to end against the class's test server. A flow opens a
 * game's detail from a main-screen tab, fills the form and reaches the pay screen, where a way to
 * pay is picked from an action sheet. WXPayAPI and AlipayAPI each carry a paid flag that decides
 * whether a payment succeeds. Tests set a flag, and the After method clears both so the next test
 * starts unpaid. The helpers chain through next(), which waits for the shadow application's next
 * started intent and takes it off the queue. Every start must therefore be consumed in order, or a
 * later step reads the wrong screen.
 */
package com.norvidor.mm.activity.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.pay.sdk.AlipayAPI;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.wxapi.WXPayEntryActivity;
import com.soundcloud.android.crop.CropImageActivity;

import net.sourceforge.simcpux.WXPayAPI;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** Area 6: sign up for a game or a VS match, pay by WeChat Pay or Alipay, see the result. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
	/**
	 * A JUnit class rule: one server for all tests of the class, so sign-ups made by one test stay
	 * on it for the rest.
	 */
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	/**
	 * The shadow of this application records every activity start that next() and the asserts
	 * read.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Clears both paid flags after each test, so a test that set one to true cannot make a later
	 * test's payment succeed.
	 */
	@After
	public void unpaid() {
		WXPayAPI.setPaid(false);
		AlipayAPI.setPaid(false);
	}

	@Test
	public void gameSignUpWithIdPhotoThenUnpaidWeChatPayShowsFailureAndLeavesItUnpaid() throws Exception {
		MainActivity main = AppStartTest.logIn("1004");
		Activity detail = AppStartTest.open(tapGame(main, "星牌杯八球公开赛"));
		Activity form = AppStartTest.open(tapSignUp(detail));
		// The form class shows which flow the detail chose, and the unverified label shows that
		// user 1004 has no verified identity yet.
		assertTrue(form instanceof NewSignUpActivity);
		assertTrue(AppStartTest.texts(form.getWindow().getDecorView()).contains("未认证"));

		// The photo upload reports success with a toast, which is waited for before the phone is
		// typed.
		pickIdPhoto(form);
		assertNotNull(AppStartTest.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
		((EditText) form.findViewById(R.id.etPhone)).setText("13800000004");
		Activity pay = submit(form, "陈星");
		List<String> shown = AppStartTest.texts(pay.getWindow().getDecorView());
		// The total is the sign-up fee plus the referee fee plus the table fee: 100 + 0 + 5 =
		// 105.0, each shown with one decimal.
		assertTrue(shown.toString(), shown.containsAll(List.of("真实姓名：陈星", "手机号码：13800000004", "所需费用¥105.0",
				"报名费¥100.0", " + 裁判服务费¥0.0 + 台费¥5.0")));

		// The WeChat paid flag is still false here, so the result screen must report failure.
		payWith(pay, "微信支付");
		Activity result = AppStartTest.open(next());
		assertTrue(result instanceof WXPayEntryActivity);
		assertTrue(AppStartTest.texts(result.getWindow().getDecorView()).contains("抱歉，你支付失败了！"));

		// Unpaid: the detail still offers sign-up, and the kept sign-up goes straight to payment.
		Activity again = AppStartTest.open(tapGame(main, "星牌杯八球公开赛"));
		// The server kept the unpaid sign-up, so the second tap skips the form and opens the pay
		// screen directly.
		assertTrue(AppStartTest.open(tapSignUp(again)) instanceof SignUpPayActivity);
	}

	@Test
	public void vsSignUpTakesTheFreeSeatThenShowsTheFees() throws Exception {
		AppStartTest.logIn("1001");
		Activity form = AppStartTest.open(vsSignUp());
		// The submit button appears once the seat check has answered; the phone field comes
		// prefilled and the ID-number row stays hidden on this VS form.
		assertNotNull(AppStartTest.await(() -> form.findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE));
		assertEquals("13800000001", ((EditText) form.findViewById(R.id.etPhone)).getText().toString());
		assertEquals(View.GONE, form.findViewById(R.id.layNumber).getVisibility());
		Activity pay = submit(form, "王小明");
		List<String> shown = AppStartTest.texts(pay.getWindow().getDecorView());
		// The fees of vsSignUp add up as 50 + 20 + 10 = 80.0.
		assertTrue(shown.toString(), shown.containsAll(List.of("真实姓名：王小明", "所需费用¥80.0", "报名费¥50.0",
				" + 裁判服务费¥20.0 + 台费¥10.0")));

		// Alipay answers unpaid: the pay screen stays, nothing opens.
		payWith(pay, "支付宝支付");
		// Runs the main-thread work of the Alipay answer before checking that it started nothing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		// Both seats are taken now: a new sign-up form offers no submit.
		Activity full = AppStartTest.open(vsSignUp());
		// No visible change marks the end of the seat check on a full match, so the test waits two
		// seconds of wall time before reading the button.
		long settled = System.currentTimeMillis() + 2000;
		AppStartTest.await(() -> System.currentTimeMillis() > settled);
		assertEquals(View.GONE, full.findViewById(R.id.btnSubmit).getVisibility());
	}

	@Test
	public void paidWeChatResultReachesTheServer() throws Exception {
		MainActivity main = AppStartTest.logIn("1003");
		Activity form = AppStartTest.open(olderStyleSignUp());
		// The game-type-1 form shows the ID-number row, which must be filled before submitting.
		assertNotNull(AppStartTest.await(() -> form.findViewById(R.id.layNumber).getVisibility() == View.VISIBLE));
		((EditText) form.findViewById(R.id.etNumber)).setText("11010519491231002X");
		Activity pay = submit(form, "李建国");
		assertTrue(AppStartTest.texts(pay.getWindow().getDecorView()).contains("所需费用¥105.0"));

		// Set before paying so the WeChat call reports success; the After method clears it again.
		WXPayAPI.setPaid(true);
		payWith(pay, "微信支付");
		Activity result = AppStartTest.open(next());
		View done = result.findViewById(R.id.btnPayResult);
		assertNotNull(AppStartTest.await(() -> done.getVisibility() == View.VISIBLE));
		assertTrue(AppStartTest.texts(result.getWindow().getDecorView()).contains("恭喜你，支付成功！"));
		done.performClick();
		Intent back = shadowOf(app).getNextStartedActivity();
		// The result's button leads back to the game paid for, 12001 as set in olderStyleSignUp.
		assertEquals("12001", back.getStringExtra("itemid"));

		Activity detail = AppStartTest.open(tapGame(main, "星牌杯八球公开赛"));
		View signUp = detail.findViewById(R.id.btnBm);
		// The lambda returns null while the sign-up button is enabled and TRUE once it is
		// disabled, so the assert passes only after the detail reflects the paid entry.
		assertNotNull(AppStartTest.await(() -> signUp.isEnabled() ? null : Boolean.TRUE));
		main.findViewById(R.id.lay_main_navigation_third).performClick();
		// Tab 3's list is looked up on every poll, since it exists only after the tab switch; the
		// wait holds until its first row carries the expected title.
		assertNotNull(AppStartTest.await(() -> {
			ListView games = main.findViewById(R.id.listView);
			return games != null && games.getAdapter() != null
					&& AppStartTest.texts(games.getAdapter().getView(0, null, games)).contains("广州星牌杯32人中式八球公开赛");
		}));

		// The free game (tab 2): its sign-up completes with no payment, straight to the result.
		Activity free = AppStartTest.open(tapRow(main, R.id.lay_main_navigation_second, "深圳南山新人免费体验赛"));
		assertTrue(free instanceof GameDetailActivity);
		AppStartTest.await(() -> free.findViewById(R.id.btnSignUp).getVisibility() == View.VISIBLE);
		free.findViewById(R.id.btnSignUp).performClick();
		Activity freeForm = AppStartTest.open(next());
		assertNotNull(AppStartTest.await(() -> freeForm.findViewById(R.id.layNumber).getVisibility() == View.VISIBLE));
		((EditText) freeForm.findViewById(R.id.etNumber)).setText("11010519491231002X");
		Activity freePay = submit(freeForm, "李建国");
		// A free game totals 0.0, and the WeChat choice then skips the payment call and opens the
		// Alipay result screen with success.
		assertTrue(AppStartTest.texts(freePay.getWindow().getDecorView()).contains("所需费用¥0.0"));
		payWith(freePay, "微信支付");
		Activity freeResult = AppStartTest.open(next());
		assertTrue(freeResult instanceof SignUpPayResultAlipayActivity);
		AppStartTest.assertShows(freeResult, "恭喜你，支付成功！");
	}

	@Test
	public void emptyNameShowsItsMessageAndSendsNothing() throws Exception {
		MainActivity main = AppStartTest.logIn("1006");
		Activity form = AppStartTest.open(olderStyleSignUp());
		assertNotNull(AppStartTest.await(() -> form.findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE));
		((EditText) form.findViewById(R.id.etName)).setText("");
		// The empty name is caught by the form's own check, which shows its toast and starts no
		// screen.
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		// The server holds no sign-up: the detail's sign-up still opens the form.
		Activity detail = AppStartTest.open(tapGame(main, "星牌杯八球公开赛"));
		assertTrue(AppStartTest.open(tapSignUp(detail)) instanceof NewSignUpActivity);
	}

	/** Tab 1 of the main screen: taps the game's row; returns the detail screen's intent that the tap starts. */
	private Intent tapGame(MainActivity main, String jctitle) throws Exception {
		// Tab 1 rows must open the new-style detail, so a game opening any other screen fails
		// here.
		Intent detail = tapRow(main, R.id.lay_main_navigation_first, jctitle);
		assertEquals(NewGameDetailActivity.class.getName(), detail.getComponent().getClassName());
		return detail;
	}

	/** The tab of the main screen: taps the row of its game list that shows the text; returns what the tap starts. */
	private Intent tapRow(MainActivity main, int tab, String jctitle) throws Exception {
		// The tab click may rebuild the tab's views, so lvMain is looked up again on every poll
		// rather than held.
		main.findViewById(tab).performClick();
		View row = AppStartTest.await(() -> {
			PullToRefreshListView list = main.findViewById(R.id.lvMain);
			ListView games = list == null ? null : list.getRefreshableView();
			// Every adapter position is built with a fresh view and searched; the first row whose
			// texts contain the title wins, and null keeps the wait going.
			for (int i = 0; games != null && games.getAdapter() != null && i < games.getAdapter().getCount(); i++) {
				View view = games.getAdapter().getView(i, null, games);
				if (AppStartTest.texts(view).contains(jctitle)) {
					return view;
				}
			}
			return null;
		});
		assertNotNull("the tab lists no " + jctitle, row);
		// Tapping the built row runs the row's own click listener, and next() returns the screen
		// that the tap started.
		row.performClick();
		return next();
	}

	/**
	 * Taps the detail's sign-up button once the detail has loaded (the places left show: the button is enabled
	 * before, and a tap then signs up for the empty detail); returns the intent it starts.
	 */
	private Intent tapSignUp(Activity detail) throws Exception {
		View signUp = detail.findViewById(R.id.btnBm);
		View placesLeft = detail.findViewById(R.id.tvnum);
		assertNotNull(AppStartTest.await(() -> placesLeft.getVisibility() == View.VISIBLE && signUp.isEnabled()));
		signUp.performClick();
		return next();
	}

	/** The sign-up form as VSDetailActivity opens it for the VS match 22001. */
	private Intent vsSignUp() {
		// Game type 0 is the VS form; its fees are 50 sign-up, 10 table and 20 referee, 80 in all.
		GamePay gp = new GamePay();
		gp.setGameType(0);
		gp.setItemid("22001");
		gp.setBmprice("50");
		gp.setFee("10");
		gp.setRefereeprice("20");
		gp.setProductInfo("二人赛报名费");
		return new Intent(app, SignUpActivity.class).putExtra("GamePay", gp);
	}

	/** The sign-up form as GameDetailActivity opens it for the game 12001. */
	private Intent olderStyleSignUp() {
		// Game type 1 with fees 100, 5 and 0, 105 in all, as the paid WeChat test checks.
		GamePay gp = new GamePay();
		gp.setGameType(1);
		gp.setItemid("12001");
		gp.setBmprice("100");
		gp.setFee("5");
		gp.setRefereeprice("0");
		gp.setProductInfo("星牌杯八球公开赛报名费");
		return new Intent(app, SignUpActivity.class).putExtra("GamePay", gp);
	}

	/** Taps the ID photo, picks a picture from the gallery and crops it as the user does. */
	private void pickIdPhoto(Activity form) throws Exception {
		// The photo view opens an action sheet whose gallery row starts a pick intent.
		form.findViewById(R.id.iv_user).performClick();
		click("从相册选择");
		ShadowActivity shadow = shadowOf(form);
		Intent pick = next();
		// The picked image is a copy of a stub face file in the app's cache dir, handed back as a
		// file URI, as a gallery would return it.
		File picture = new File(form.getCacheDir(), "gallery.png");
		Files.copy(new File("stubs/server/files/face/1001.png").toPath(), picture.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// Delivering the pick result makes the form start the cropper, whose intent is checked and
		// then opened.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = next();
		assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
		Activity cropper = AppStartTest.open(crop);
		// The done button is clicked on each poll until the cropper reports it is finishing.
		AppStartTest.await(() -> {
			cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
			return cropper.isFinishing();
		});
		// The cropper's own result code and data are fed back to the form, whose upload then leads
		// to the success toast.
		shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
	}

	/** Types the name, taps 提交 and opens the pay screen that the sign-up starts. */
	private Activity submit(Activity form, String name) throws Exception {
		((EditText) form.findViewById(R.id.etName)).setText(name);
		form.findViewById(R.id.btnSubmit).performClick();
		Activity pay = AppStartTest.open(next());
		// The toast confirms that the server accepted the sign-up before the pay screen opened.
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		return pay;
	}

	/** Taps 去支付 and the way to pay. */
	private static void payWith(Activity pay, String way) {
		pay.findViewById(R.id.btnSubmit).performClick();
		click(way);
	}

	/**
	 * Waits for the next started intent and consumes it, so an earlier start that was never read
	 * is returned first.
	 */
	private Intent next() throws Exception {
		return AppStartTest.await(() -> shadowOf(app).getNextStartedActivity());
	}

	/** Taps the row of the action sheet shown last. */
	private static void click(String text) {
		// Only the most recently shown dialog is searched, so the sheet must be the last dialog
		// opened.
		View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		assertNotNull("no " + text, view);
		view.performClick();
	}

	/**
	 * Depth-first search for a TextView whose text equals the given text exactly; the first match
	 * in child order wins, and null means none.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
