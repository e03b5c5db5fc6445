/*
 * First-run guide screen. The start button writes isFirstIn=false into the "first_pref"
 * preferences, opens MainActivity, and finishes this screen so that back does not return to it.
 */
package com.norvidor.mm.activity.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 第一次使用时的引导页
 */
@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {
	// 与SplashActivity读取的是同一个文件、同一个键
	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	/**
	 * 立即体验: 记下引导已看过, 进入首页
	 */
	@OnClick(R.id.btnStart)
	private void clickBtnStart(View v) {
		SharedPreferences.Editor editor = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).edit();
		editor.putBoolean("isFirstIn", false);
		// commit writes synchronously, so the flag is stored before the next screen starts.
		editor.commit();
		startActivity(new Intent(mThis, MainActivity.class));
		finish();
	}
}
