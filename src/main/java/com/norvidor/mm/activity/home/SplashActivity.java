package com.norvidor.mm.activity.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sword.dialog.MyAlertDialog;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.util.DDUtil;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class SplashActivity extends BaseActivity {
	private TextView tvVersion;
	private ImageView img_splash;
	private long startTime;
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	boolean isFirstIn = false;
	private String url;
	private BitmapUtils utils;
	private boolean wentHome = false;
	// arg1: 1 = cached ad, 2 = freshly loaded ad, 3 = no ad
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				url = PreferencesUtil.getString("url");
				utils.display(img_splash, url);
				gotoHome();
				break;
			case 2:
				utils.display(img_splash, url);
				gotoHome();
				break;
			case 3:
				goHome();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initView();
		initData();
		utils = new BitmapUtils(mThis);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(mThis);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(mThis);
	}

	private void initView() {
		tvVersion = (TextView) findViewById(R.id.tv_version);
		img_splash = (ImageView) findViewById(R.id.img_splash);

	}

	private void initData() {
		tvVersion.setText("version: " + Util.getAppVersion());
		loadNewActivity();
		loadAdData();
	}

	private void loadAdData() {
		String urlPath = NetUtil.getAppUrl() + "&ac=ad&ts=startup";
		Log.i("SplashActivity", "urlPath");
		NetUtil.httpGetSend(urlPath, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				BmMessage msg = JSON.parseObject(response.result, BmMessage.class);
		url = msg.getContent();
				Log.i("SplashActivity", msg.getContent());
				PreferencesUtil.putString("url", url);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
				goHome();
			}
		});
	}

	private void gotoHome() {
		Log.i("SplashActivity", "go to home");

		startTime = System.currentTimeMillis();
		new Thread(new Runnable() {
			@Override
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

	private void loadNewActivity() {
		startTime = System.currentTimeMillis();
		new Thread(new Runnable() {
			@Override
			public void run() {
				long stopTime = System.currentTimeMillis();
				long time = stopTime - startTime;
				if (time < 2000) {
					try {
						Thread.sleep(2000 - time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
				isFirstIn = preferences.getBoolean("isFirstIn", true);
				String cacheUrl = PreferencesUtil.getString("url");
				Message msg = new Message();
				if (!TextUtils.isEmpty(cacheUrl)) {

					Log.i("SplashActivity", "zuo de zhe li cache ad");
					msg.arg1 = 1;
				} else if (!TextUtils.isEmpty(url)) {
					Log.i("SplashActivity", "zuo de zhe li ad");
					msg.arg1 = 2;

				} else {
					Log.i("SplashActivity", "zuo de zhe li");
					msg.arg1 = 3;

				}
				
			
				handler.sendMessage(msg);
			}
		}).start();
	}

	private void checkNewVerson() {
		startTime = System.currentTimeMillis();
		String urlString = "http://www.app.example/index.php?app=app15&ac=edition";
		NetUtil.httpGetSend(urlString, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				try {
					String version = JSON.parseObject(responseInfo.result).getString("success");
					ddApp.setNewVersion(version);
					if (DDUtil.hasNewVersion()) {
						MyAlertDialog dialog = new MyAlertDialog(mThis).builder().setTitle("更新").setMsg("有新的版本更新，是否前往更新？")
								.setCancelable(false)
								.setNegativeButton("关闭", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										loadNewActivity();
									}
								});
						dialog.setPositiveButton("更新", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadNewActivity();
							}
						});
						dialog.show();
					} else {
						loadNewActivity();
					}
				} catch (Exception e) {
					e.printStackTrace();
					loadNewActivity();
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Util.showToast(msg);
				loadNewActivity();
			}
		});
	}

	private synchronized void goHome() {
		if (wentHome) {
			return;
		}
		wentHome = true;
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	private void goGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		finish();
	}

	private void goAd() {
		Intent intent = new Intent(this, AdSplashActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
		finish();
	}

}
