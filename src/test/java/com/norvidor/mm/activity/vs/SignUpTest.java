package com.norvidor.mm.activity.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.model.GamePay;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Sign-up to a game or a VS match, and its payment. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
	@ClassRule
	public static final ExternalResource SERVER = AppStartTest.server();

	@Test
	public void gameSignUpWithIdPhoto() throws Exception {
		AppStartTest.logIn("1006");
		GamePay gp = new GamePay();
		gp.setGameType(1);
		gp.setItemid("12001");
		gp.setBmprice("100");
		gp.setFee("5");
		gp.setRefereeprice("0");
		gp.setProductInfo("星牌杯八球公开赛报名费");
		gp.setTrue_statue("2");
		Application app = RuntimeEnvironment.getApplication();
		Activity form = AppStartTest.open(new Intent(app, NewSignUpActivity.class).putExtra("GamePay", gp));
		form.findViewById(R.id.iv_user).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
		ShadowActivity shadow = shadowOf(form);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		File picture = new File(form.getCacheDir(), "gallery.png");
		Files.copy(Paths.get("stubs/server/files/face/1001.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		Activity cropper = AppStartTest.open(crop.intent);
		AppStartTest.await(() -> {
			cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
			return cropper.isFinishing();
		});
		shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		assertNotNull(AppStartTest.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.etName)).setText("周红");
		((EditText) form.findViewById(R.id.etPhone)).setText("13800000006");
		form.findViewById(R.id.btnSubmit).performClick();
		Intent next = AppStartTest.await(() -> shadowOf(app).getNextStartedActivity());
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		Activity pay = AppStartTest.open(next);
		System.out.println("pay " + AppStartTest.texts(pay.getWindow().getDecorView()));
		pay.findViewById(R.id.btnSubmit).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付");
		Activity result = AppStartTest.open(shadowOf(app).getNextStartedActivity());
		System.out.println("result " + AppStartTest.texts(result.getWindow().getDecorView()));
	}

	/** Clicks the view under root that shows the text. */
	private static void click(View root, String text) {
		View view = find(root, text);
		assertNotNull("no " + text, view);
		view.performClick();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
