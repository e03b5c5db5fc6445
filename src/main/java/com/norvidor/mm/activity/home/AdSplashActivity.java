package com.norvidor.mm.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.BitmapUtils;

public class AdSplashActivity extends BaseActivity {
	private ImageView img_splash;
	private String url;
	private long startTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_ad);
		initView();
		
		url = getIntent().getStringExtra("url");
		BitmapUtils utils = new BitmapUtils(mThis);
		utils.display(img_splash, url);
		loadNewActivity();
	}

	private void initView() {
		img_splash = (ImageView) findViewById(R.id.img_splash);
	}

	// Keeps the ad on screen for at least three seconds before moving on
	private void loadNewActivity() {
		startTime = System.currentTimeMillis();
		new Thread(new Runnable() {
			public void run() {
				long stopTime = System.currentTimeMillis();
				long time = stopTime - startTime;
				if (time < 3000) {
					try {
						Thread.sleep(3000 - time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				goHome();
			}
		}).start();
	}

	private void goHome() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
