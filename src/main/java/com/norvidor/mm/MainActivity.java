/*
 * Hosts a five-tab screen: a bottom row of image buttons swaps one tab's view into the ll_root
 * container and marks the chosen icon as pressed. Exactly one navigation_* flag is true at a time,
 * and onStart uses it to decide which tab needs its data refreshed. onResume copies the stored
 * login row into dapp. The current user's bean count is fetched on a background thread and
 * delivered to handlerUserNorvidor, which writes it into dapp and the DoDooView counter. Results
 * from the personal-info, login, registration and password screens all make PersonalView refresh
 * its login state.
 */
package com.norvidor.mm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.UserNorvidor;
import com.norvidor.mm.service.NorvidorService;
import com.norvidor.mm.tab.DoDooView;
import com.norvidor.mm.tab.GoAtOnceView;
import com.norvidor.mm.tab.PersonalView;
import com.norvidor.mm.tab.RankingListView;
import com.norvidor.mm.tab.WanYuanView;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Fatherdb implements View.OnClickListener{
	private Map<Integer, View> main_root = new HashMap<Integer, View>();
	private LinearLayout ll_root;
	private ImageView img_navigation_first,img_navigation_second,img_navigation_third,img_navigation_fourth,img_navigation_fifth;
	/**
	 * The first tab is shown in onCreate, so only its flag starts true; onClick keeps exactly one
	 * flag set.
	 */
	private boolean navigation_first = true;
	private boolean navigation_second = false;
	private boolean navigation_third = false;
	private boolean navigation_fourth = false;
	private boolean navigation_fifth = false;
	public static boolean islogin = false;
	private String logintype = "";
	private String userid;
	
	/**
	 * Request codes that onActivityResult matches on; any of them returning RESULT_OK leads to the
	 * same PersonalView.changelogin call.
	 */
	public static final int START_PERSION_INFO_CODE = 5001;
	public static final int START_PERSION_LOGIN_CODE = 5002;
	public static final int START_PERSION_REGIST_CODE = 5003;
	public static final int START_PERSION_COMPLETE_INFORMATION_CODE = 5004;
	public static final int START_PERSION_COMPLETE_FORGETPASSWORD_CODE = 5005;
	
	private UserNorvidor ud;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.test);
		ll_root = (LinearLayout)findViewById(R.id.ll_root);
		// The first tab is swapped in before the icons are wired, and its icon is given the
		// pressed image below to match.
		changeView(GoAtOnceView.getInstance(this).getView());
		
		ShareSDK.initSDK(this);
		
		img_navigation_first = (ImageView) findViewById(R.id.imageview_main_navigation_first);
		img_navigation_second = (ImageView) findViewById(R.id.imageview_main_navigation_second);
		img_navigation_third = (ImageView) findViewById(R.id.imageview_main_navigation_third);
		img_navigation_fourth = (ImageView) findViewById(R.id.imageview_main_navigation_fourth);
		img_navigation_fifth = (ImageView) findViewById(R.id.imageview_main_navigation_fifth);
		
		img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_press);
		img_navigation_first.setOnClickListener(this);
		img_navigation_second.setOnClickListener(this);
		img_navigation_third.setOnClickListener(this);
		img_navigation_fourth.setOnClickListener(this);
		img_navigation_fifth.setOnClickListener(this);
		
		// onCreate runs before onResume, so this test sees whatever userid dapp already held, not
		// the one onResume reads from login_information; with no userid the DoDooView counter is
		// just set to "0" and no request is made.
		if(dapp.getUserid()!=null&&!dapp.getUserid().equals("")){
			// The request runs off the main thread; its outcome comes back through
			// handlerUserNorvidor, which was created on the main thread and so updates views
			// there.
			new Thread(new Runnable() {
				public void run() {
					Log.e("norvidor","http://www.shop-server.example/index.php?app=app&ac=user_bean&userid="+dapp.getUserid());
					NorvidorService.getInstance().userdodooo("http://www.shop-server.example/index.php?app=app&ac=user_bean&userid="+dapp.getUserid(), handlerUserNorvidor);
				}
			}).start();
		}else{
			((TextView)DoDooView.getInstance(this).getView().findViewById(R.id.textView_norvidor_mydodooo)).setText("0");
		}
	}
	
	
	/**
	 * Receives the bean-count reply: what 0 carries a UserNorvidor whose count is stored in dapp
	 * as a string (later parsed by PayActivity) and shown in the DoDooView counter; what 1 shows a
	 * long toast; other values are ignored.
	 */
	private Handler handlerUserNorvidor = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Toast.makeText(MainActivity.this, ",", Toast.LENGTH_LONG).show();
				break;

			case 0:
				ud = (UserNorvidor)msg.obj;
				// The counter is reached through the static DoDooView.view rather than
				// getInstance, so it updates whichever view that field holds at the time.
				dapp.setUser_norvidor(ud.getBean_count()+"");
				((TextView)DoDooView.view.findViewById(R.id.textView_norvidor_mydodooo)).setText(ud.getBean_count()+"");
				break;
			}
		}
		
	};
	
	/**
	 * ll_root holds only the current tab; clearing it first also detaches a reused tab view, since
	 * ViewGroup.addView throws if the child already has a parent.
	 */
	public void changeView(View v) {
		ll_root.removeAllViews();
		ll_root.addView(v);
	}
	
	
	/**
	 * When the activity returns to the foreground, only the tab currently shown is reloaded, and
	 * only the DoDooView and PersonalView tabs are reloaded at all; the other three keep what they
	 * had.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("mian", "onstar");
		if(navigation_third){
			DoDooView.getInstance(this).initData();
		}
		if(navigation_fifth){
			PersonalView.getInstance(this).initData();
		}
	}


	
	@Override
	protected void onResume() {
		super.onResume();
		// Scans every row of login_information and keeps the last one's values; an empty table
		// leaves logintype "" and userid null, and null is still written to dapp, clearing any
		// earlier user.
		cursor = database.rawQuery("select * from login_information", null);
		logintype = "";
		userid = null;
		while(cursor.moveToNext()){
			logintype = cursor.getString(cursor.getColumnIndex("logintype"));
			userid = cursor.getString(cursor.getColumnIndex("userid"));
		}
		// Only "wechat" and "qzone" select a ShareSDK platform; any other login type leaves dapp's
		// existing platform unchanged.
		if(logintype != null&&logintype.equals("wechat")){
			dapp.setPlatform(ShareSDK.getPlatform(Wechat.NAME));
		}else if(logintype != null&&logintype.equals("qzone")){
			dapp.setPlatform(ShareSDK.getPlatform(QZone.NAME));
		}
		dapp.setUserid(userid);
		Log.e("mian", "userid"+userid);
	}


	@Override
	public void onClick(View v) {
		// Each case does nothing when its tab is already active, so tapping the current icon
		// neither rebuilds the view nor repeats a request; otherwise it resets all five flags,
		// swaps the view and sets one pressed and four normal icons.
		switch (v.getId()) {
		case R.id.imageview_main_navigation_first:
			if(!navigation_first){
				navigation_first = true;
				navigation_second = false;
				navigation_third = false;
				navigation_fourth = false;
				navigation_fifth = false;
				changeView(GoAtOnceView.getInstance(this).getView());
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_press);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_normal);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_normal);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_release_normal);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_normal);
			}
			break;

		case R.id.imageview_main_navigation_second:
			if(!navigation_second){
				navigation_first = false;
				navigation_second = true;
				navigation_third = false;
				navigation_fourth = false;
				navigation_fifth = false;
				changeView(WanYuanView.getInstance(this).getView());
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_normal);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_press);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_normal);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_release_normal);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_normal);
			}
			break;

		case R.id.imageview_main_navigation_third:
			if(!navigation_third){
				navigation_first = false;
				navigation_second = false;
				navigation_third = true;
				navigation_fourth = false;
				navigation_fifth = false;
				changeView(DoDooView.getInstance(this).getView());
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_normal);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_normal);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_press);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_release_normal);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_normal);
				// Entering this tab refetches the bean count every time, with the same no-user
				// fallback to "0" as onCreate.
				if(dapp.getUserid()!=null&&!dapp.getUserid().equals("")){
					new Thread(new Runnable() {
						public void run() {
							Log.e("norvidor","http://www.shop-server.example/index.php?app=app&ac=user_bean&userid="+dapp.getUserid());
							NorvidorService.getInstance().userdodooo("http://www.shop-server.example/index.php?app=app&ac=user_bean&userid="+dapp.getUserid(), handlerUserNorvidor);
						}
					}).start();
				}else{
					((TextView)DoDooView.getInstance(this).getView().findViewById(R.id.textView_norvidor_mydodooo)).setText("0");
				}
			}
			break;

		case R.id.imageview_main_navigation_fourth:
			if(!navigation_fourth){
				navigation_first = false;
				navigation_second = false;
				navigation_third = false;
				navigation_fourth = true;
				navigation_fifth = false;
				changeView(RankingListView.getInstance(this).getView());
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_normal);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_normal);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_normal);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_release_press);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_normal);
			}
			break;

		case R.id.imageview_main_navigation_fifth:
			if(!navigation_fifth){
				navigation_first = false;
				navigation_second = false;
				navigation_third = false;
				navigation_fourth = false;
				navigation_fifth = true;
				changeView(PersonalView.getInstance(this).getView());
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_normal);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_normal);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_normal);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_release_normal);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_press);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored; with RESULT_OK all five request codes lead to
		// the same PersonalView refresh, and unknown codes do nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case START_PERSION_INFO_CODE:
				PersonalView.getInstance(MainActivity.this).changelogin();
				break;
			case START_PERSION_LOGIN_CODE:
				PersonalView.getInstance(MainActivity.this).changelogin();
				break;
			case START_PERSION_REGIST_CODE:
				PersonalView.getInstance(MainActivity.this).changelogin();
				break;
			case START_PERSION_COMPLETE_INFORMATION_CODE:
				PersonalView.getInstance(MainActivity.this).changelogin();
				break;
			case START_PERSION_COMPLETE_FORGETPASSWORD_CODE:
				PersonalView.getInstance(MainActivity.this).changelogin();
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled here: the tab view is detached and the activity
		// finished. Auto-repeated events from a held key, and all other keys, go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			ll_root.removeAllViews();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
