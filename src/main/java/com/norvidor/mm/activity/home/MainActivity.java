package com.norvidor.mm.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.fragment.tab.GameFragment;
import com.norvidor.mm.fragment.tab.LoginFragment;
import com.norvidor.mm.fragment.tab.MineFragment;
import com.norvidor.mm.fragment.tab.MineHomeFragment;
import com.norvidor.mm.fragment.tab.NormalGameFragment;
import com.norvidor.mm.fragment.tab.QueryGameFragment;
import com.norvidor.mm.fragment.tab.VSGameFragment;
import com.norvidor.mm.model.Ad;
import com.norvidor.mm.model.VSGameHome;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;
import java.util.Map;

public class MainActivity extends BaseDBActivity implements View.OnClickListener {
	public static final int START_PERSION_INFO_CODE = 5001;
	public static final int START_PERSION_LOGIN_CODE = 5002;
	public static final int START_PERSION_REGIST_CODE = 5003;
	public static final int START_PERSION_COMPLETE_INFORMATION_CODE = 5004;
	public static final int START_PERSION_COMPLETE_FORGETPASSWORD_CODE = 5005;
	public static final int START_PERSION_SETTINGS_CODE = 5006;
	/**
	 * tab页
	 */
	private View lay_navigation_first, lay_navigation_second, lay_navigation_third;
	private ImageView img_navigation_first, img_navigation_second, img_navigation_third;
	private TextView tv_navigation_first, tv_navigation_second, tv_navigation_third;
	public ImageView image;
	private QueryGameFragment queryGameFragment;
	private MineHomeFragment mPersonalFragment;
	private LoginFragment mLoginFragment;
	private MineFragment mineFragment;
	private NormalGameFragment normalGameFragment;
	private GameFragment mGameFragment;
	private VSGameFragment mGoToFragment;
	private int mTxtBlack;
	private int mTxtGreen;
	public String unread;
	private VSGameHome vsgh;
	private List<Ad> ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("MainActivity", "oncreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		ShareSDK.initSDK(this);
		replaceGoToFragment();
		lay_navigation_first = findViewById(R.id.lay_main_navigation_first);
		lay_navigation_second = findViewById(R.id.lay_main_navigation_second);
		lay_navigation_third = findViewById(R.id.lay_main_navigation_third);
		img_navigation_first = (ImageView) findViewById(R.id.imageview_main_navigation_first);
		img_navigation_second = (ImageView) findViewById(R.id.imageview_main_navigation_second);
		img_navigation_third = (ImageView) findViewById(R.id.imageview_main_navigation_third);
		image = (ImageView) findViewById(R.id.redDot);
		tv_navigation_first = (TextView) findViewById(R.id.tv_main_navigation_first);
		tv_navigation_second = (TextView) findViewById(R.id.tv_main_navigation_second);
		tv_navigation_third = (TextView) findViewById(R.id.tv_main_navigation_third);
		
		mTxtGreen = getResources().getColor(R.color.txt_green);
		mTxtBlack = getResources().getColor(R.color.txt_black);
		img_navigation_first.setImageResource(R.drawable.tab_go_game_enter);
		tv_navigation_first.setTextColor(mTxtGreen);
		lay_navigation_first.setOnClickListener(this);
		lay_navigation_second.setOnClickListener(this);
		lay_navigation_third.setOnClickListener(this);

	}

	private boolean navigation_first = true, navigation_second = false, navigation_third = false;

	@Override
	protected void onStart() {
		super.onStart();

	}

	private String userid;

	// Loads the home data and toggles the unread red dot
	private void loadData() {

		Log.i("MainActivity", NetUtil.getAppUrl() + "&ac=index&xitong=android&userid=" + ddApp.getUserid());
		String urlPath = NetUtil.getAppUrl() + "&ac=index&xitong=android&userid=" + ddApp.getUserid();

		NetUtil.httpGetSend(urlPath, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("MainActivity", "come in");
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, VSGameHome.class, false);
				Log.i("MainActivity", resMap.toString());
				int success = (Integer) resMap.get("success");
				Log.i("MainActivity", "----" + success);
				vsgh = ((VSGameHome) (resMap.get("content")));
				Log.i("MainActivity", vsgh.getUnread());
				unread = vsgh.getUnread();
				ads = vsgh.getAd();
				if (ads != null) {
					Log.i("MainActivity ", ads.size() + "");
				}
				int unreadCount = Integer.parseInt(unread);
				if (unreadCount > 0) {
					image.setVisibility(View.VISIBLE);
				} else {
					image.setVisibility(View.GONE);
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		cursor = database.rawQuery("select * from login_information", null);
		while (cursor.moveToNext()) {
			userid = cursor.getString(cursor.getColumnIndex("userid"));
		}
		
		ddApp.setUserid(userid);
		LogUtils.e("userid="+userid);
		if(TextUtils.isEmpty(userid)){
			image.setVisibility(View.GONE);
		}
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_main_navigation_first:
			if (!navigation_first) {
				navigation_first = true;
				navigation_second = false;
				navigation_third = false;
				replaceGoToFragment();
				img_navigation_first.setImageResource(R.drawable.tab_go_game_enter);
				tv_navigation_first.setTextColor(mTxtGreen);
				img_navigation_second.setImageResource(R.drawable.tab_browse_game_normal);
				tv_navigation_second.setTextColor(mTxtBlack);
				img_navigation_third.setImageResource(R.drawable.tab_mine_normal);
				tv_navigation_third.setTextColor(mTxtBlack);

			}

			break;
		case R.id.lay_main_navigation_second:
			if (!navigation_second) {
				navigation_first = false;
				navigation_second = true;
				navigation_third = false;
				replaceGameFragment();

				img_navigation_first.setImageResource(R.drawable.tab_go_game_normal);
				tv_navigation_first.setTextColor(mTxtBlack);
				img_navigation_second.setImageResource(R.drawable.tab_browse_game_enter);
				tv_navigation_second.setTextColor(mTxtGreen);
				img_navigation_third.setImageResource(R.drawable.tab_mine_normal);
				tv_navigation_third.setTextColor(mTxtBlack);
			}
			break;
		case R.id.lay_main_navigation_third:
			if (!navigation_third) {
				navigation_first = false;
				navigation_second = false;
				navigation_third = true;
				replacePersonalFragment();
				img_navigation_first.setImageResource(R.drawable.tab_go_game_normal);
				tv_navigation_first.setTextColor(mTxtBlack);

				img_navigation_second.setImageResource(R.drawable.tab_browse_game_normal);
				tv_navigation_second.setTextColor(mTxtBlack);
				img_navigation_third.setImageResource(R.drawable.tab_mine_enter);
				tv_navigation_third.setTextColor(mTxtGreen);

			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case START_PERSION_INFO_CODE:
		case START_PERSION_LOGIN_CODE:
			userid = null;
			Log.i("MainActivity", "userid=" + userid);
			ddApp.setUserid(userid);
			replacePersonalFragment();
			break;
		case START_PERSION_REGIST_CODE:
			replacePersonalFragment();
			break;
		case START_PERSION_COMPLETE_INFORMATION_CODE:
		case START_PERSION_COMPLETE_FORGETPASSWORD_CODE:
		case START_PERSION_SETTINGS_CODE:
			replacePersonalFragment();
			break;
		}
	}

	private void replaceGameFragment() {
		if (queryGameFragment == null) {
			queryGameFragment = new QueryGameFragment();
		}
		replaceFragment(R.id.content_frame, queryGameFragment);
	}

	private void replaceGoToFragment() {
		if (normalGameFragment == null) {
			normalGameFragment = new NormalGameFragment();
		}
		replaceFragment(R.id.content_frame, normalGameFragment);
	}

	// Shows the login page when nobody is logged in, otherwise the personal page
	public void replacePersonalFragment() {
		Fragment fragment = null;
		if (TextUtils.isEmpty(ddApp.getUserid())){
			if(mLoginFragment==null){
				mLoginFragment = new LoginFragment();
			}
			fragment = mLoginFragment;
			
		} else {
			
			if(mineFragment==null){
				mineFragment = new MineFragment(); 
			}
			fragment = mineFragment;
		}
		replaceFragment(R.id.content_frame, fragment);
	}

	private long exitTime = 0;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void exit() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

}
