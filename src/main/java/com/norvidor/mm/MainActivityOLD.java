/*
 * Runs the app's main screen, where five bottom navigation images switch which of four content
 * layouts is visible and the tournament tab fills a pull-to-refresh list from network results.
 * Each request runs on a new worker thread that calls NorvidorService with a query URL and one of
 * the Handler fields. Those handlers are built during construction on the main thread, so results
 * are handled there: what 0 marks success and, in most handlers, 1 shows a toast. The handlers,
 * the refresh listener and onClick share page, ManyPriceType, show_listview_now and the navigation
 * flags, which decide whether a result replaces or extends the list and which adapter it shows.
 * onResume reads the stored login row, and changelogin switches the mine panel between a login
 * button and the user's details.
 */
package com.norvidor.mm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.norvidor.mm.adapter.ListviewCityPOPAdapter;
import com.norvidor.mm.adapter.ListviewNorvidorUseAdapter;
import com.norvidor.mm.adapter.ListviewInternationalAdapter;
import com.norvidor.mm.adapter.ListviewMainAdapter;
import com.norvidor.mm.adapter.ListviewMainCityAdapter;
import com.norvidor.mm.adapter.ListviewManyPriceAdapter;
import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.NorvidorUse;
import com.norvidor.mm.obj.PersonalInformation;
import com.norvidor.mm.obj.Province;
import com.norvidor.mm.obj.TounamentDetails;
import com.norvidor.mm.obj.TounamentInternational;
import com.norvidor.mm.obj.TounamentManyPrice;
import com.norvidor.mm.obj.TounamentNow;
import com.norvidor.mm.obj.TounamentNowCity;
import com.norvidor.mm.obj.UserNorvidor;
import com.norvidor.mm.service.CreateService;
import com.norvidor.mm.service.NorvidorService;
import com.norvidor.mm.tools.Tools;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.ArrayList;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.RefreshListView;
import kankan.wheel.widget.WheelView;

public class MainActivityOLD extends Fatherdb implements View.OnClickListener{

	/**
	 * Used only by the handler log lines; onRestart and onResume log under their own literal tag.
	 */
	private static final String TAG = "MainActivity";
	
	private Button btn_main_tounament_5000more, btn_main_tounament_manyprice, 
					btn_main_tounament_5000less, btn_main_personal_information,
					btn_release_commit, btn_release_hotline,
					btn_main_mine_tologin;
	
	private TextView tv_top_city, pop_tv_sum,
					tv_main_mine_myname, tv_norvidor_mydodooo,
					tv_main_norvidor_tohowtomakedodooo,
					tv_release_location, tv_release_history,
					btn_main_norvidor_savemoney;
	
	/**
	 * Static, so one value is shared by every instance of this activity. changelogin flips it on
	 * each call, so callers set it just before calling.
	 */
	public static boolean islogin = false;
	
	private RefreshListView lv_main;
	
	private LinearLayout ll_main_tounament_now, ll_main_tounament_many_price,
						ll_finished, ll_top_city, ll_main_mine, ll_main_tounament,
						ll_main_aboutus, ll_main_mine_guide,
						ll_main_mine_invite, ll_main_norvidor, 
						ll_norvidor_exchage_more, ll_norvidor_exchage_6811,
						ll_norvidor_exchage_lp, ll_norvidor_exchage_bill,
						ll_norvidor_exchage_yebao, ll_main_release, ll_release_location,
						ll_main_mine_setting, ll_main_mine_userimg, ll_main_mine_userinfo,
						ll_main_mine_loginbtn;
	
	private ImageView img_navigation_first, img_navigation_second,
						img_navigation_third, img_navigation_fourth,
						img_navigation_fifth, img_main_mine_face,
						img_main_mine_sex;
	
	private ListView lv_main_norvidor;
	
	private EditText et_release_name, et_release_phone, et_release_myphone;
	
	private LayoutInflater inflater;
	
	private ListviewMainAdapter lv_main_adapter;
	private ListviewCityPOPAdapter pop_lv_adapter;
	private ListviewManyPriceAdapter lv_many_price_adapter;
	private ListviewInternationalAdapter lv_international_adapter;
	private ListviewMainCityAdapter lv_main_city_adapter;
	private ListviewNorvidorUseAdapter lduadapter;
	
	/**
	 * The first tab sets it to 0 and the second to 2. The handlers and the row click listener
	 * branch on it to choose which adapter, and which item type, is current.
	 */
	private int show_listview_now = 0; //0现在 2多价 3国际
	
	/**
	 * After any tab click exactly one flag is true. The refresh listener reads the first two to
	 * choose an endpoint. On the other tabs a refresh or load-more still changes page but sends no
	 * request.
	 */
	private boolean navigation_first = true,
					navigation_second = false,
					navigation_third = false,
					navigation_fourth = false,
					navigation_fifth = false;
	
	private ArrayAdapter<String> sp_main_top_adapter;

	
	private PopupWindow popupWindow;
	
	private ArrayList<String> al_city;
	/**
	 * Public and static. initdata replaces it with an empty list and handlerNowPercity replaces it
	 * with one province's results.
	 */
	public static ArrayList<TounamentNow> al_data_now;
	private ArrayList<NorvidorUse> al_data_dodooouse;
	private ArrayList<TounamentManyPrice> al_data_many_price;
	private ArrayList<TounamentInternational> al_data_international;
	private ArrayList<TounamentNowCity> al_city_sum;
	private ArrayList<Province> al_data_province;
	
	private View view;
	private GridView pop_gv;
	
	private UserNorvidor ud;
	private PersonalInformation pi;
	
	/**
	 * Starts at 1. Load-more raises it before requesting, and refresh and the sub-tab buttons
	 * reset it to 1. The handlers read it to choose between replacing and appending: after two
	 * load-mores page is 3, so handlerNow appends.
	 */
	private int page = 1;
	private String userid;
	
	/**
	 * Filled from dapp in initdata; a valid platform there makes changelogin run twice.
	 */
	private Platform p;
	
	/**
	 * Province id sent with a release post until the wheel popup's OK button overwrites it.
	 */
	private String releaseid = "110000";
	/**
	 * Keeps its last value if login_information has no rows, so onResume then sets no platform.
	 */
	private String logintype = "";
	
	/**
	 * Collects every page of the first tab. The adapter is given this list itself, so appends show
	 * after a notify.
	 */
	private ArrayList<TounamentNow> tounamentNowList = new ArrayList<TounamentNow>();
	/**
	 * Handles the first tab's list, both the startup request and refresh or load-more requests.
	 */
	private Handler handlerNow = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				// Page 1 means a fresh load or a pull refresh, so earlier pages are dropped before
				// the new rows are added. Later pages are appended.
				if(page == 1)
					tounamentNowList.clear();
				tounamentNowList.addAll((ArrayList<TounamentNow>)msg.obj);
				lv_main_adapter.setAl_data(tounamentNowList);
				// If the list already shows the first tab, a notify is enough. Otherwise the
				// adapter is attached again so this data replaces whatever the list was showing.
				if(show_listview_now == 0){
					lv_main_adapter.notifyDataSetChanged();
				}
				else{
					lv_main.setAdapter(lv_main_adapter);
				}
				break;
			default:
				break;
			}
			// Runs for every message, including failures, so the refresh header and load footer
			// always stop.
			lv_main.hideFootHeadView();
		}
	};
	
	/**
	 * Receives the province list requested at startup. The city popup's grid uses this same
	 * adapter, so the data is already there when the popup opens.
	 */
	private Handler handlerNowCity = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				// Gives the adapter the received list itself; al_city_sum is left as it was.
				pop_lv_adapter.setAl_data((ArrayList<TounamentNowCity>)msg.obj);
				pop_lv_adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows one province's tournaments after a grid tap in the city popup.
	 */
	private Handler handlerNowPercity = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				Log.e(TAG, "handlerNowPercity sucsess");
				// Replaces the shared list rather than appending, and leaves tounamentNowList
				// alone. A later handlerNow result sets the adapter back to that accumulated list.
				al_data_now = (ArrayList<TounamentNow>)msg.obj;
				lv_main_adapter.setAl_data(al_data_now);
				lv_main.setAdapter(lv_main_adapter);
				// Closes whichever popup popupWindow holds; here that is the city popup, which
				// opened the request.
				popupWindow.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Holds the rows of the second tab across pages. It is replaced by reference whenever a
	 * handler decides to reset.
	 */
	private ArrayList<TounamentManyPrice> tounamentManyPriceList = new ArrayList<TounamentManyPrice>();
	/**
	 * Holds 1, 2 or 3, the type_id of the second tab's latest load. The load-more request sends it
	 * and picks the matching handler (Sub, Add or Wan). Each of those handlers then writes its own
	 * value here. Example: tapping the right button runs handlerManyPriceSub, which sets 1, so the
	 * next load-more asks for type_id 1, page 2, and that handler appends.
	 */
	int ManyPriceType = 3;
	/**
	 * Result handler for type_id 3, which the middle button, the second tab and a pull refresh on
	 * that tab request.
	 */
	private Handler handlerManyPriceWan = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				// The worker thread built this list; from here on it is owned by the main thread
				// and may become tounamentManyPriceList itself.
				ArrayList<TounamentManyPrice> tmpManyPriceList = (ArrayList<TounamentManyPrice>)msg.obj;
				// Appends only when the previous load was also type 3 and this is not page 1. The
				// first result after switching type, for example from 1 to 3, replaces the list
				// because ManyPriceType still holds the old type.
				if(ManyPriceType == 3 && page > 1){
					tounamentManyPriceList.addAll(tmpManyPriceList);
				}else{//开始重置前两个的增加
					// Takes the received list as the new backing list, so later addAll calls grow
					// this same object.
					tounamentManyPriceList = tmpManyPriceList;
				}
				lv_many_price_adapter.setAl_data(tounamentManyPriceList);
				// The adapter is attached again on every success, so a result that arrives after
				// the second tab was opened still takes over the list.
				lv_main.setAdapter(lv_many_price_adapter);
				lv_many_price_adapter.notifyDataSetChanged();
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			// Set after every message, failure included, so the next load-more asks for type 3
			// through this handler.
			ManyPriceType = 3;//复位 再次下拉时为多加
			lv_main.hideFootHeadView();
			
		}
	};
	
	/**
	 * Result handler for type_id 1, requested by the right-hand button and by load-mores after it.
	 */
	private Handler handlerManyPriceSub = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				ArrayList<TounamentManyPrice> tmpManyPriceList = (ArrayList<TounamentManyPrice>)msg.obj;
				// Appends only when the previous load was also type 1 and page is above 1.
				// Otherwise it replaces, as in handlerManyPriceWan.
				if(ManyPriceType == 1 && page > 1){
					tounamentManyPriceList.addAll(tmpManyPriceList);
				}else{//开始重置前两个的增加
					tounamentManyPriceList = tmpManyPriceList;
				}
				lv_many_price_adapter.setAl_data(tounamentManyPriceList);
				lv_main.setAdapter(lv_many_price_adapter);
				lv_many_price_adapter.notifyDataSetChanged();
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			// Makes type 1 the type that the next load-more continues.
			ManyPriceType = 1;//复位 再次下拉时为多加
			lv_main.hideFootHeadView();
		}
	};
	
	/**
	 * Result handler for type_id 2, requested by the left-hand button and by load-mores after it.
	 */
	private Handler handlerManyPriceAdd = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				ArrayList<TounamentManyPrice> tmpManyPriceList = (ArrayList<TounamentManyPrice>)msg.obj;
				// Appends only for a later page of type 2. A switch from another type, or page 1,
				// replaces the list.
				if(ManyPriceType == 2 && page > 1){
					tounamentManyPriceList.addAll(tmpManyPriceList);
				}else{//开始重置前两个的增加
					tounamentManyPriceList = tmpManyPriceList;
				}
				lv_many_price_adapter.setAl_data(tounamentManyPriceList);
				lv_main.setAdapter(lv_many_price_adapter);
				lv_many_price_adapter.notifyDataSetChanged();
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			// Makes type 2 the type that the next load-more continues.
			ManyPriceType = 2;//复位 再次下拉时为多加
			lv_main.hideFootHeadView();
		}
	};
	
	/**
	 * Fills the third tab's list. The data is requested at startup and again from that tab's
	 * button in onClick.
	 */
	private Handler handlerMyNorvidorEntryfee = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				Log.e(TAG, "handlerMyNorvidorEntryfee sucsess");
				al_data_dodooouse = (ArrayList<NorvidorUse>) msg.obj;
				// Builds a new adapter each time and passes the current userid, which onResume
				// reads from login_information and which is null until then.
				lduadapter = new ListviewNorvidorUseAdapter(MainActivityOLD.this, al_data_dodooouse, userid);
				lv_main_norvidor.setAdapter(lduadapter);
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Shows international results. If show_listview_now is 3 it only notifies; otherwise it
	 * attaches that adapter to the main list.
	 */
	private Handler handlerInternational = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				Log.e(TAG, "handlerInternational sucsess");
				lv_international_adapter.setAl_data((ArrayList<TounamentInternational>)msg.obj);
				if(show_listview_now == 3)
					lv_international_adapter.notifyDataSetChanged();
				else
					lv_main.setAdapter(lv_international_adapter);
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Opens the finished-tournament screen with the received list under the key data.
	 */
	private Handler handlerFinished = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				Log.e(TAG, "handlerFinished sucsess");
				Intent it = new Intent(MainActivityOLD.this,TounamentFinishedActivity.class);
				Bundle b = new Bundle();
				// ArrayList is Serializable, so the list goes into the bundle without conversion;
				// its elements are serialized when the bundle is parcelled.
				b.putSerializable("data", (ArrayList)msg.obj);
				it.putExtras(b);
				startActivity(it);
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Opens the details screen for the tapped row, passing the parsed details under the key data.
	 */
	private Handler handlerDetails = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				Log.e(TAG, "handlerDetails sucsess");
				Intent it = new Intent(MainActivityOLD.this,TounamentDetailsActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", (TounamentDetails)msg.obj);
				it.putExtras(b);
				startActivity(it);
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * A release post only ever gives feedback by toast, on success or on failure.
	 */
	private Handler handlerRelease = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				Log.e(TAG, "handlerRelease sucsess");
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Fills the mine panel with the profile fetched in initdata when a user id exists.
	 */
	private Handler handlerPersonnalInformation = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				Log.e(TAG, "handlerPersonnalInformation sucsess");
				// Kept so that the personal-information click can pass it on; it stays null until
				// this message arrives.
				pi = (PersonalInformation)msg.obj;
				// The face field is parsed as a URI, and the ImageView loads it directly.
				img_main_mine_face.setImageURI(Uri.parse(pi.getUser_face()));
				tv_main_mine_myname.setText(pi.getName());
				// Only the string "1" selects the male icon; any other value, empty included,
				// shows the female icon.
				if(pi.getSex().equals("1")){
					img_main_mine_sex.setImageResource(R.drawable.img_personal_male);
				}else{
					img_main_mine_sex.setImageResource(R.drawable.img_personal_femal);
				}
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, ",", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	private Handler handlerUserNorvidor = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://成功
				Log.e(TAG, "handlerUserNorvidor sucsess");
				ud = (UserNorvidor)msg.obj;
				// The count is joined to an empty string, so a numeric value becomes text instead
				// of being taken as a resource id.
				tv_norvidor_mydodooo.setText(ud.getBean_count()+"");
				break;
			case 1:
				Toast.makeText(MainActivityOLD.this, ",", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Order matters: the layout must be set before initview looks up views, and initview must run
	 * before initdata uses lv_main and img_main_mine_face.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// A failure to bind is only printed, so the screen still loads without the service.
		try {
			Intent intent = new Intent(MainActivityOLD.this, NorvidorService.class);
			bindService(intent, CreateService.serviceConnection,
					Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("Test", "try to show");
		// Both SDKs are started before initdata, which reads dapp's platform in the same pass.
		ShareSDK.initSDK(this);
		PushManager.getInstance().initialize(this.getApplicationContext());
		initview();
		initdata();
	}
	
	/**
	 * Starts the startup requests and creates the adapters. Their results arrive as main-thread
	 * messages, which cannot run until onCreate returns, so the adapters created at the end of
	 * this method already exist by then.
	 */
	private void initdata() {
		al_data_dodooouse = new ArrayList<NorvidorUse>();
		al_data_now = new ArrayList<TounamentNow>();
		al_data_many_price = new ArrayList<TounamentManyPrice>();
		al_data_international = new ArrayList<TounamentInternational>();
		
		// This first request sends type=1 and no page. Later pages from the refresh listener send
		// page instead.
		Thread t1 = new Thread(new Runnable() {
			@Override
			public void run() {
				NorvidorService.getInstance().ToTounamentNow(
						"http://www.tournament-app.example/index.php?app=app&ac=game&mapx="+NorvidorApplication.mapx+"&mapy="+NorvidorApplication.mapy+"&type=1",handlerNow);
			}
		});
		t1.start();
		Thread t2 = new Thread(new Runnable() {
			@Override
			public void run() {
				NorvidorService.getInstance().ToTounamentNowCity(
						"http://www.tournament-app.example/index.php?app=app&ac=game&ts=province",handlerNowCity);
			}
		});
		t2.start();
		Thread t3 = new Thread(new Runnable() {
			@Override
			public void run() {
				NorvidorService.getInstance().mydodoooentryfee(
						"http://www.tournament-app.example/index.php?app=app&ac=game&ts=bean",handlerMyNorvidorEntryfee);
			}
		});
		t3.start();
		// Null is checked before equals so a missing id skips the profile and bean requests
		// instead of throwing.
		if(dapp.getUserid() != null &&!dapp.getUserid().equals("")){
			Thread t4 = new Thread(new Runnable() {
				@Override
				public void run() {
					NorvidorService.getInstance().personnalinformation(
							"http://www.tournament-app.example/index.php?app=app&ac=user_info&userid="+dapp.getUserid(),handlerPersonnalInformation);
				}
			});
			t4.start();
			Thread t5 = new Thread(new Runnable() {
				@Override
				public void run() {
					NorvidorService.getInstance().userdodooo(
							"http://www.tournament-app.example/index.php?app=app&ac=user_bean&userid="+dapp.getUserid(),handlerUserNorvidor);
				}
			});
			t5.start();
		}
		// The popup adapter starts empty; handlerNowCity later gives it the province list.
		al_city_sum = new ArrayList<TounamentNowCity>();
		
		pop_lv_adapter = new ListviewCityPOPAdapter(this,al_city_sum);
		
		// Shows an empty list until handlerNow swaps in tounamentNowList.
		lv_main_adapter = new ListviewMainAdapter(this,al_data_now);
		lv_main.setAdapter(lv_main_adapter);
		
		al_city = new ArrayList<String>();
		
		// changelogin flips islogin on every call. With islogin false, a valid platform gives two
		// calls: the first shows the login button and sets it true, and the second shows the user
		// panels and sets it false. Otherwise one call shows the login button.
		p = dapp.getPlatform();
		if(p!=null&&p.isValid()) {
			changelogin();
			changelogin();
		}else{
			changelogin();
		}
		
		// A cached face picture, if any exists on storage, is shown before the network profile
		// arrives.
		Bitmap drawable = getfaceimage();
		if(drawable != null){
			img_main_mine_face.setImageBitmap(drawable);
		}
	}

	/**
	 * Looks up every view in the main layout and sets the starting state: the tournament tab with
	 * its first sub-layout, the middle price button pressed, and this activity as the click
	 * listener. It also installs the refresh listener.
	 */
	private void initview() {
		
		/*顶部Button*/
		btn_main_tounament_5000more = (Button)findViewById(R.id.button_main_tounament_5000more);
		btn_main_tounament_manyprice = (Button)findViewById(R.id.button_main_tounament_manyprice);
		btn_main_tounament_5000less = (Button)findViewById(R.id.button_main_tounament_5000less);
		
		// The middle button starts pressed, which matches ManyPriceType's starting value of 3.
		btn_main_tounament_5000more.setBackgroundResource(R.drawable.btn_main_many_price_left_normal);
		btn_main_tounament_manyprice.setBackgroundResource(R.drawable.btn_main_many_price_mid_press);
		btn_main_tounament_5000less.setBackgroundResource(R.drawable.btn_main_many_price_right_normal);
		/*三个布局转换*/
		ll_main_tounament_now = (LinearLayout)findViewById(R.id.linearlayout_main_tounament_now);
		ll_main_tounament_many_price = (LinearLayout)findViewById(R.id.linearlayout_main_tounament_many_price);
		ll_finished = (LinearLayout)findViewById(R.id.linearlayout_main_finished);
		/*底部导航*/
		img_navigation_first = (ImageView)findViewById(R.id.imageview_main_navigation_first);
		img_navigation_second = (ImageView)findViewById(R.id.imageview_main_navigation_second);
		img_navigation_third = (ImageView)findViewById(R.id.imageview_main_navigation_third);
		img_navigation_fourth = (ImageView)findViewById(R.id.imageview_main_navigation_fourth);
		img_navigation_fifth = (ImageView)findViewById(R.id.imageview_main_navigation_fifth);
		
		img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_press);
		/*主ListView*/
		lv_main = (RefreshListView)findViewById(R.id.listView_main);
		/*顶部各种*/
		tv_top_city = (TextView)findViewById(R.id.textView_main_top_city);
		ll_top_city = (LinearLayout)findViewById(R.id.linearlayout_main_top_city);
		/*底部导航布局(点击实现转换)*/
		ll_main_mine = (LinearLayout)findViewById(R.id.linearlayout_main_mine);
		ll_main_tounament = (LinearLayout)findViewById(R.id.linearlayout_main_tounament);
		ll_main_norvidor = (LinearLayout)findViewById(R.id.linearlayout_main_norvidor);
		ll_main_release = (LinearLayout)findViewById(R.id.linearlayout_main_release);
		/*哆点===============================================BEGIN*/
		tv_main_norvidor_tohowtomakedodooo = (TextView)findViewById(R.id.textView_main_norvidor_tohowtomakedodooo);
		ll_norvidor_exchage_more = (LinearLayout)findViewById(R.id.linearlayout_norvidor_exchage_more);
		ll_norvidor_exchage_6811 = (LinearLayout)findViewById(R.id.linearlayout_norvidor_exchage_6811);
		ll_norvidor_exchage_lp = (LinearLayout)findViewById(R.id.linearlayout_norvidor_exchage_lp);
		ll_norvidor_exchage_bill = (LinearLayout)findViewById(R.id.linearlayout_norvidor_exchage_bill);
		ll_norvidor_exchage_yebao = (LinearLayout)findViewById(R.id.linearlayout_norvidor_exchage_yebao);
		/*哆点===============================================END*/
		
		/*发布比赛*/
		et_release_name = (EditText)findViewById(R.id.editText_release_name);
		tv_release_location = (TextView)findViewById(R.id.textView_release_location);
		et_release_phone = (EditText)findViewById(R.id.editText_release_phone);
		et_release_myphone = (EditText)findViewById(R.id.editText_release_myphone);
		btn_release_commit = (Button)findViewById(R.id.button_release_commit);
		tv_release_history = (TextView)findViewById(R.id.textView_release_history);
		btn_release_hotline = (Button)findViewById(R.id.button_release_hotline);
		ll_release_location = (LinearLayout)findViewById(R.id.linearlayout_release_location);

		ll_release_location.setOnClickListener(this);
		btn_release_hotline.setOnClickListener(this);
		tv_release_history.setOnClickListener(this);
		btn_release_commit.setOnClickListener(this);
		
		
		// Only the tournament layout starts visible, and inside it only the now sub-layout; this
		// matches navigation_first being true.
		ll_main_norvidor.setVisibility(LinearLayout.GONE);
		ll_main_mine.setVisibility(LinearLayout.GONE);
		ll_main_tounament.setVisibility(LinearLayout.VISIBLE);
		ll_main_release.setVisibility(LinearLayout.GONE);
		
		ll_main_tounament_many_price.setVisibility(LinearLayout.GONE);
		ll_main_tounament_now.setVisibility(LinearLayout.VISIBLE);
		
		lv_main_norvidor = (ListView)findViewById(R.id.listView_main_norvidor);
		btn_main_personal_information = (Button)findViewById(R.id.linearlayout_main_personal_information);
		ll_main_aboutus = (LinearLayout)findViewById(R.id.linearlayout_main_aboutus);
		ll_main_mine_guide = (LinearLayout)findViewById(R.id.linearlayout_main_mine_guide);
		ll_main_mine_invite = (LinearLayout)findViewById(R.id.linearlayout_main_mine_invite);
		// Looked up as a TextView; onClick handles its id as the entry-fee refresh.
		btn_main_norvidor_savemoney = (TextView)findViewById(R.id.button_main_norvidor_entryfee);
		ll_main_mine_setting = (LinearLayout)findViewById(R.id.linearlayout_main_mine_setting);
		ll_main_mine_userinfo = (LinearLayout)findViewById(R.id.linearlayout_main_mine_userinfo);
		ll_main_mine_userimg = (LinearLayout)findViewById(R.id.linearlayout_main_mine_userimg);
		ll_main_mine_loginbtn = (LinearLayout)findViewById(R.id.linearlayout_main_mine_loginbutton);
		btn_main_mine_tologin = (Button)findViewById(R.id.button_main_tologin);
		img_main_mine_face = (ImageView)findViewById(R.id.imageView_main_mine_face);
		tv_main_mine_myname = (TextView)findViewById(R.id.textView_main_mine_myname);
		img_main_mine_sex = (ImageView)findViewById(R.id.imageView_main_mine_sex);
		tv_norvidor_mydodooo = (TextView)findViewById(R.id.textView_norvidor_mydodooo);
		
		img_main_mine_face.setOnClickListener(this);
		btn_main_personal_information.setOnClickListener(this);
		
		btn_main_tounament_5000more.setOnClickListener(this);
		btn_main_tounament_manyprice.setOnClickListener(this);
		btn_main_tounament_5000less.setOnClickListener(this);
		btn_main_mine_tologin.setOnClickListener(this);
		
		btn_main_norvidor_savemoney.setOnClickListener(this);
		ll_norvidor_exchage_more.setOnClickListener(this);
		ll_norvidor_exchage_6811.setOnClickListener(this);
		ll_norvidor_exchage_lp.setOnClickListener(this);
		ll_norvidor_exchage_bill.setOnClickListener(this);
		ll_norvidor_exchage_yebao.setOnClickListener(this);
		
		ll_main_aboutus.setOnClickListener(this);
		ll_main_mine_guide.setOnClickListener(this);
		ll_main_mine_invite.setOnClickListener(this);
		
		img_navigation_first.setOnClickListener(this);
		img_navigation_second.setOnClickListener(this);
		img_navigation_third.setOnClickListener(this);
		img_navigation_fourth.setOnClickListener(this);
		img_navigation_fifth.setOnClickListener(this);
		
		ll_finished.setOnClickListener(this);
		ll_top_city.setOnClickListener(this);
		
		tv_main_norvidor_tohowtomakedodooo.setOnClickListener(this);
		
		// Both callbacks hop to a worker thread and pick the endpoint from the navigation flags.
		lv_main.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			
			@Override
			public void onLoadingMore() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Raised before the request, so the first load-more asks for page 2.
						page++;
						// The first tab sends coordinates and a page number, and handlerNow
						// appends when page is above 1.
						if(navigation_first){//默认为即将比赛+加载更多
							NorvidorService.getInstance().ToTounamentNow(
									"http://www.tournament-app.example/index.php?app=app&ac=game&mapx="+NorvidorApplication.mapx+"&mapy="+NorvidorApplication.mapy+"&page="+page,handlerNow);
						}else if(navigation_second){
							// The second tab sends the current ManyPriceType as type_id and routes
							// to the matching handler. Example: with ManyPriceType 2 it requests
							// type_id 2 through handlerManyPriceAdd, which appends because the
							// type matches and page is above 1.
							new Thread(new Runnable() {
								@Override
								public void run() {
									NorvidorService
											.getInstance()
											.ToTounamentManyPrice(
													"http://www.tournament-app.example/index.php?app=app&ac=game&ts=type&type_id="+ManyPriceType+"&"+"mapx="+NorvidorApplication.mapx+"&mapy="+NorvidorApplication.mapy+"&page="+page,
													ManyPriceType == 1 ? handlerManyPriceSub : (ManyPriceType == 2 ? handlerManyPriceAdd : handlerManyPriceWan));
								}
							}).start();
						}
					}
				}).start();
			}
			
			@Override
			public void onDownPullRefresh() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Resetting to 1 makes handlerNow clear the old rows and makes the price
						// handlers replace their list.
						page = 1;
						if(navigation_first){
							NorvidorService.getInstance().ToTounamentNow(
									"http://www.tournament-app.example/index.php?app=app&ac=game&mapx="+NorvidorApplication.mapx+"&mapy="+NorvidorApplication.mapy+"&page="+page,handlerNow);
						}else if(navigation_second){
							// Refreshing the second tab always requests type_id 3 through
							// handlerManyPriceWan, whichever sub-button was chosen last.
							new Thread(new Runnable() {
								@Override
								public void run() {
									NorvidorService
											.getInstance()
											.ToTounamentManyPrice(
													"http://www.tournament-app.example/index.php?app=app&ac=game&ts=type&type_id=3&"+"mapx="+NorvidorApplication.mapx+"&mapy="+NorvidorApplication.mapy+"&page="+page,
													handlerManyPriceWan);
								}
							}).start();
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Sets the row click listener each time the activity starts; setting it again replaces the
	 * earlier one.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	
		lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Row 0 is the refresh header and the last row is the load footer. A tap on either
				// only hides them.
				if(position != 0 && position != lv_main.getCount()-1){//if not is HeadView || FootView
					// Removes the header offset. Example: the first data row arrives as position 1
					// and reads adapter item 0.
					position = position-1;
					String idstr = "";
					// The tab value chooses which adapter, and which item type, the id is read
					// from.
					if(show_listview_now == 0){
						idstr = ((TounamentNow) lv_main_adapter.getItem(position)).getItemid();
					}else if(show_listview_now == 1){
						idstr = ((TounamentNow) lv_main_adapter.getItem(position)).getItemid();
					}else if(show_listview_now == 2){
						idstr = ((TounamentManyPrice) lv_many_price_adapter.getItem(position)).getItemid();
					}else if(show_listview_now == 3){
						idstr = ((TounamentInternational) lv_main_adapter.getItem(position)).getItemid();
					}
					final String itemid = idstr;
					// The item id goes to the details request, and handlerDetails opens the
					// details screen.
					new Thread(new Runnable() {
						@Override
						public void run() {
							System.out.println("http://www.tournament-app.example/index.php?app=app&ac=game&ts=show&itemid="+itemid);
							NorvidorService.getInstance().ToTounamentDetails(
									"http://www.tournament-app.example/index.php?app=app&ac=game&ts=show&itemid="+itemid,handlerDetails);
						}
					}).start();
				}else{
					lv_main.hideFootHeadView();
				}
			}
		});
	}

	/**
	 * Android calls onResume after onRestart, and onResume sets the login panels again from the
	 * stored row. The state set here is therefore replaced right away.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("MainActivity", "onRestart");
		// A stored id sets islogin false, so changelogin shows the login button; an empty id shows
		// the user panels.
		if(dapp.getUserid() !=null && !dapp.getUserid().equals("")){
			islogin = false;
			changelogin();
		}
		else{
			islogin = true;
			changelogin();
		}	
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("MainActivity", "onResume");
		
		// Reads the whole login table. Each row overwrites the previous values, so the last row
		// wins.
		cursor = database.rawQuery("select * from login_information", null);
		// With no rows, logintype and userid keep their values from earlier.
		while(cursor.moveToNext()){
			logintype = cursor.getString(cursor.getColumnIndex("logintype"));
			userid = cursor.getString(cursor.getColumnIndex("userid"));
		}
		// Only the values "wechat" and "qzone" select a sharing platform; any other value leaves
		// dapp's platform unchanged.
		if(logintype != null && logintype.equals("wechat")){
			dapp.setPlatform(ShareSDK.getPlatform(Wechat.NAME));
		}else if(logintype != null && logintype.equals("qzone")){
			dapp.setPlatform(ShareSDK.getPlatform(QZone.NAME));
		}
		// Copies the id into dapp so that the later checks in initdata and onRestart see it.
		dapp.setUserid(userid);
		// islogin is set to the login state just before changelogin. Example: a stored id sets
		// true, so the user image, info and settings show, the login button hides, and islogin
		// ends up false.
		if(userid != null && !userid.equals("")){
			islogin = true;
			changelogin();
		}else{
			islogin = false;
			changelogin();
		}
		
	}

	/**
	 * Dispatches on the clicked view's id. Network actions run on new threads and report back
	 * through the handlers; the others start activities or open popups.
	 */
	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.textView_main_norvidor_tohowtomakedodooo:
			startActivity(new Intent(this,HowToMakeNorvidorActivity.class));
			break;
		// Each exchange entry opens the same web screen and passes the page to load as the url
		// extra.
		case R.id.linearlayout_norvidor_exchage_more:
			Intent intent1 = new Intent(this,ExchageNorvidorMoreActivity.class);
			intent1.putExtra("url", "http://www.tournament-app.example/index.php?app=app&ac=api_exchange&ts=login&uid=4719");
			startActivity(intent1);
			break;
		case R.id.linearlayout_norvidor_exchage_6811:
			Intent it1 = new Intent(this,ExchageNorvidorMoreActivity.class);
			it1.putExtra("url", "http://www.duiba.com.cn/mobile/detail?itemId=1&redirect");
			startActivity(it1);
			break;
		case R.id.linearlayout_norvidor_exchage_lp:
			Intent it2 = new Intent(this,ExchageNorvidorMoreActivity.class);
			it2.putExtra("url", "http://www.duiba.com.cn/mobile/appItemDetail?appItemId=8670&dbnewopen");
			startActivity(it2);
			break;
		case R.id.linearlayout_norvidor_exchage_bill:
			Intent it3 = new Intent(this,ExchageNorvidorMoreActivity.class);
			it3.putExtra("url", "http://www.duiba.com.cn/mobile/detail?itemId=1");
			startActivity(it3);
			break;
		case R.id.linearlayout_norvidor_exchage_yebao:
			Intent it4 = new Intent(this,ExchageNorvidorMoreActivity.class);
			it4.putExtra("url", "http://www.duiba.com.cn/mobile/appItemDetail?appItemId=8673&dbnewopen");
			startActivity(it4);
			break;
		// Requests the entry-fee list again; handlerMyNorvidorEntryfee builds a new adapter for
		// it.
		case R.id.button_main_norvidor_entryfee:
			new Thread(new Runnable() {
				@Override
				public void run() {
					NorvidorService.getInstance().mydodoooentryfee(
							"http://www.tournament-app.example/index.php?app=app&ac=game&ts=bean",handlerMyNorvidorEntryfee);
				}
			}).start();
			break;
		// Opens the city popup. Its grid shares pop_lv_adapter, which handlerNowCity filled at
		// startup.
		case R.id.linearlayout_main_top_city:
			lv_main.hideFootHeadView();
			inflater = getLayoutInflater();
			view = inflater.inflate(R.layout.layout_main_city_pop, null);
			// Overwrites popupWindow, the field that handlerNowPercity and the wheel buttons later
			// dismiss.
			popupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background drawable set together with outside-touchable and focusable lets a touch
			// outside, or the back key, close the popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(findViewById(R.id.textView_main_top_city), Gravity.CENTER, 0, 0);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			// The tap handler is attached after the popup is shown. It only matters once a cell is
			// tapped.
			initPopupView(view);
			break;
		// Requests finished tournaments; handlerFinished opens their screen with the result.
		case R.id.linearlayout_main_finished:
			lv_main.hideFootHeadView();
			new Thread(new Runnable() {
				@Override
				public void run() {
					NorvidorService.getInstance().ToTounamentFinished(
							"http://www.tournament-app.example/index.php?app=app&ac=game&ts=end",handlerFinished);
				}
			}).start();
			break;
		case R.id.button_main_tologin:
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			break;
		// Passes pi, which stays null until the profile request has answered.
		case R.id.linearlayout_main_personal_information:
			lv_main.hideFootHeadView();
			it = new Intent(this,SelfInformationActivity.class);
			Bundle b = new Bundle();
			// The details screen reads the profile under the key data.
			b.putSerializable("data", pi);
			it.putExtras(b);
			startActivity(it);
			break;
		case R.id.linearlayout_main_message:
			startActivity(new Intent(this,MessageActivity.class));
			break;
		case R.id.linearlayout_main_mine_invite:
			startActivity(new Intent(this,InviteActivity.class));
			break;
		case R.id.linearlayout_main_mine_guide:
			startActivity(new Intent(this,GuideActivity.class));
			break;
		case R.id.linearlayout_main_aboutus:
			startActivity(new Intent(this,AboutUsActivity.class));
			break;
		case R.id.textView_release_history:
			startActivity(new Intent(this,ReleaseHistoryActivity.class));
			break;
		// Opens a full-width wheel of provinces at the bottom of the screen to choose the release
		// location.
		case R.id.linearlayout_release_location:
			inflater = getLayoutInflater();
			view = inflater.inflate(R.layout.layout_one_wheelview_pop, null);
			popupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(findViewById(R.id.linearlayout_release_location), Gravity.BOTTOM, 0, 0);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			// Builds the wheel from the local province table and wires its OK and Cancel buttons.
			initProvincePopupView(view);
			break;
		// Posts a new tournament with the chosen province id and the three text fields.
		case R.id.button_release_commit:
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Each field is passed through Uri.encode, so spaces, ampersands and non-ASCII
					// text cannot break the query string.
					NorvidorService.getInstance().Release("http://www.tournament-app.example/index.php?app=app&ac=game&ts=post&province="+
																				releaseid+"&qftitle="+
																				Uri.encode(et_release_name.getText().toString())+
																				"&phone="+Uri.encode(et_release_phone.getText().toString())+"&tel="+
																				Uri.encode(et_release_myphone.getText().toString()),handlerRelease);
				}
			}).start();
			break;
		// Asks for confirmation before dialling the hotline.
		case R.id.button_release_hotline:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);  
			builder.setMessage("").setCancelable(false).setPositiveButton("", new DialogInterface.OnClickListener() {  
		           public void onClick(DialogInterface dialog, int id) {  
		        	   // ACTION_CALL starts the call directly instead of opening the dialer, and
		        	   // the manifest must grant CALL_PHONE for it.
		        	   Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13000000000"));  
		               startActivity(intent);  
		           }  
		       }).setNegativeButton("", new DialogInterface.OnClickListener() {  
		           public void onClick(DialogInterface dialog, int id) {  
		               dialog.cancel();  
		           }  
		       });  
		       AlertDialog alert = builder.create();  
		       alert.show();  
			break;
		// The three price buttons work as one group: each marks itself pressed, resets the other
		// two, and loads page 1 of its own type_id through its own handler.
		case R.id.button_main_tounament_5000more:
			btn_main_tounament_5000more.setBackgroundResource(R.drawable.btn_main_many_price_left_press);
			btn_main_tounament_manyprice.setBackgroundResource(R.drawable.btn_main_many_price_mid_normal);
			btn_main_tounament_5000less.setBackgroundResource(R.drawable.btn_main_many_price_right_normal);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// With page at 1 the handler replaces the list. It then stores this type in
					// ManyPriceType, so load-more continues with type 2.
					page = 1;
					NorvidorService.getInstance().ToTounamentManyPrice(
							"http://www.tournament-app.example/index.php?app=app&ac=game&ts=type&type_id=2&page="+page,handlerManyPriceAdd);
				}
			}).start();
			break;
		// Loads type_id 3 through handlerManyPriceWan.
		case R.id.button_main_tounament_manyprice:
			btn_main_tounament_5000more.setBackgroundResource(R.drawable.btn_main_many_price_left_normal);
			btn_main_tounament_manyprice.setBackgroundResource(R.drawable.btn_main_many_price_mid_press);
			btn_main_tounament_5000less.setBackgroundResource(R.drawable.btn_main_many_price_right_normal);
			new Thread(new Runnable() {
				@Override
				public void run() {
					page = 1;
					NorvidorService.getInstance().ToTounamentManyPrice(
							"http://www.tournament-app.example/index.php?app=app&ac=game&ts=type&type_id=3&page=1",handlerManyPriceWan);
				}
			}).start();
			break;
		// Loads type_id 1 through handlerManyPriceSub.
		case R.id.button_main_tounament_5000less:
			btn_main_tounament_5000more.setBackgroundResource(R.drawable.btn_main_many_price_left_normal);
			btn_main_tounament_manyprice.setBackgroundResource(R.drawable.btn_main_many_price_mid_normal);
			btn_main_tounament_5000less.setBackgroundResource(R.drawable.btn_main_many_price_right_press);
			new Thread(new Runnable() {
				@Override
				public void run() {
					page = 1;
					NorvidorService.getInstance().ToTounamentManyPrice(
							"http://www.tournament-app.example/index.php?app=app&ac=game&ts=type&type_id=1&page=1",handlerManyPriceSub);
				}
			}).start();
			break;
		// Each tab click acts only if that tab is not already current. It then sets the four
		// layouts' visibility, the flags and the icons for the new tab.
		case R.id.imageview_main_navigation_first:
			lv_main.hideFootHeadView();
			// Going back to the first tab attaches lv_main_adapter again with whatever it held; no
			// new request is made.
			if(!navigation_first){
				page = 1;
				show_listview_now = 0;
				ll_main_norvidor.setVisibility(LinearLayout.GONE);
				ll_main_mine.setVisibility(LinearLayout.GONE);
				ll_main_tounament.setVisibility(LinearLayout.VISIBLE);
				ll_main_tounament_many_price.setVisibility(LinearLayout.GONE);
				ll_main_tounament_now.setVisibility(LinearLayout.VISIBLE);
				ll_main_release.setVisibility(LinearLayout.GONE);
				navigation_first = true;
				navigation_second = false;
				navigation_third = false;
				navigation_fourth = false;
				navigation_fifth = false;
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_press);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_normal);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_normal);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_rank_normal);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_normal);
				// Reattaching shows the first tab's rows that were cached earlier.
				lv_main.setAdapter(lv_main_adapter);
			}
			break;
		// Opening the second tab resets the sub-buttons to the middle one and loads type_id 3.
		case R.id.imageview_main_navigation_second:
			lv_main.hideFootHeadView();
			if(!navigation_second){
				page = 1;
				ll_main_norvidor.setVisibility(LinearLayout.GONE);
				ll_main_mine.setVisibility(LinearLayout.GONE);
				ll_main_tounament.setVisibility(LinearLayout.VISIBLE);
				ll_main_tounament_many_price.setVisibility(LinearLayout.VISIBLE);
				ll_main_tounament_now.setVisibility(LinearLayout.GONE);
				ll_main_release.setVisibility(LinearLayout.GONE);
				
				show_listview_now = 2;//多价
				navigation_first = false;
				navigation_second = true;
				navigation_third = false;
				navigation_fourth = false;
				navigation_fifth = false;
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_normal);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_press);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_normal);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_rank_normal);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_normal);
				// A new adapter over the empty al_data_many_price clears the list until
				// handlerManyPriceWan delivers rows.
				lv_many_price_adapter = new ListviewManyPriceAdapter(this,al_data_many_price);
				lv_main.setAdapter(lv_many_price_adapter);
				
				btn_main_tounament_5000more.setBackgroundResource(R.drawable.btn_main_many_price_left_normal);
				btn_main_tounament_manyprice.setBackgroundResource(R.drawable.btn_main_many_price_mid_press);
				btn_main_tounament_5000less.setBackgroundResource(R.drawable.btn_main_many_price_right_normal);
				// This request sends no page, and with page at 1 the handler replaces the list.
				new Thread(new Runnable() {
					@Override
					public void run() {
						NorvidorService.getInstance().ToTounamentManyPrice(
								"http://www.tournament-app.example/index.php?app=app&ac=game&ts=type&type_id=3",handlerManyPriceWan);
					}
				}).start();
			}
			break;
		// The third tab only changes visibility. Its list was loaded at startup.
		case R.id.imageview_main_navigation_third:
			lv_main.hideFootHeadView();
			if(!navigation_third){
				ll_main_norvidor.setVisibility(LinearLayout.VISIBLE);
				ll_main_mine.setVisibility(LinearLayout.GONE);
				ll_main_tounament.setVisibility(LinearLayout.GONE);
				ll_main_release.setVisibility(LinearLayout.GONE);
				navigation_first = false;
				navigation_second = false;
				navigation_third = true;
				navigation_fourth = false;
				navigation_fifth = false;
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_normal);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_normal);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_press);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_rank_normal);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_normal);
			}
			break;
		// The fourth tab shows the release form.
		case R.id.imageview_main_navigation_fourth:
			lv_main.hideFootHeadView();
			if(!navigation_fourth){
				ll_main_norvidor.setVisibility(LinearLayout.GONE);
				ll_main_mine.setVisibility(LinearLayout.GONE);
				ll_main_tounament.setVisibility(LinearLayout.GONE);
				ll_main_release.setVisibility(LinearLayout.VISIBLE);
				navigation_first = false;
				navigation_second = false;
				navigation_third = false;
				navigation_fourth = true;
				navigation_fifth = false;
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_normal);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_normal);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_normal);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_rank_press);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_normal);
			}
			break;
		// The fifth tab shows the mine panel; which parts of it are visible was already set by
		// changelogin.
		case R.id.imageview_main_navigation_fifth:
			lv_main.hideFootHeadView();
			if(!navigation_fifth){
				ll_main_norvidor.setVisibility(LinearLayout.GONE);
				ll_main_mine.setVisibility(LinearLayout.VISIBLE);
				ll_main_tounament.setVisibility(LinearLayout.GONE);
				ll_main_release.setVisibility(LinearLayout.GONE);
				navigation_first = false;
				navigation_second = false;
				navigation_third = false;
				navigation_fourth = false;
				navigation_fifth = true;
				img_navigation_first.setImageResource(R.drawable.img_main_navigation_now_normal);
				img_navigation_second.setImageResource(R.drawable.img_main_navigation_many_price_normal);
				img_navigation_third.setImageResource(R.drawable.img_main_navigation_norvidor_normal);
				img_navigation_fourth.setImageResource(R.drawable.img_main_navigation_rank_normal);
				img_navigation_fifth.setImageResource(R.drawable.img_main_navigation_mine_press);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Only the wheel's changing listener writes it, so it holds the last index the wheel moved to,
	 * or 0 before any move.
	 */
	private int wheel_id;
	/**
	 * Wires the province wheel popup. OK copies the selected province into the release form, and
	 * Cancel only closes the popup.
	 */
	private void initProvincePopupView(View v){
		WheelView pop_wv = (WheelView)v.findViewById(R.id.wheelview);
		Button ok = (Button)v.findViewById(R.id.button_ok);
		Button cancle = (Button)v.findViewById(R.id.button_cancle);
		
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getprovince builds al_data_province in the same order as the wheel's strings, so
				// wheel_id indexes both.
				tv_release_location.setText(al_data_province.get(wheel_id).getProvince());
				releaseid = al_data_province.get(wheel_id).getProvinceid();
				popupWindow.dismiss();;
			}
		});
		
		// Rebuilds al_data_province from the database before the adapter is set, so the OK handler
		// reads the current list.
		String[] countries = getprovince();
		
		// Shows five rows at a time.
		pop_wv.setVisibleItems(5); // Number of items
	    pop_wv.setAdapter(new ArrayWheelAdapter<String>(countries));
	    // Tracks the selection, because the OK handler reads wheel_id rather than asking the
	    // wheel.
	    pop_wv.addChangingListener(new OnWheelChangedListener() {
	      public void onChanged(WheelView wheel, int oldValue, int newValue) {
	    	  wheel_id = newValue;
	      }
	    });
	}
	
	/**
	 * Reads every row of ts_area_province into al_data_province and returns the names in the same
	 * order. An empty table gives an empty array.
	 */
	private String[] getprovince() {
		// A new list on each call, so reopening the popup does not duplicate entries.
		al_data_province = new ArrayList<Province>();
		cursor = database.rawQuery("select * from ts_area_province", null);
		while(cursor.moveToNext()){
			Province p = new Province();
			p.setProvinceid(cursor.getString(cursor.getColumnIndex("provinceid")));
			p.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			al_data_province.add(p);
		}
		// Index i of the returned array matches al_data_province.get(i), the mapping the OK button
		// relies on.
		String[] array = new String[al_data_province.size()];
		for(int i = 0; i < al_data_province.size(); i++){
			array[i] = al_data_province.get(i).getProvince();
		}
		return array;
	}
	
	/**
	 * Binds the city grid to the shared province adapter. Tapping a cell shows that name at the
	 * top and loads that province's tournaments.
	 */
	private void initPopupView(View v){
		
		pop_gv = (GridView)v.findViewById(R.id.gridView_pop_city);
		pop_gv.setAdapter(pop_lv_adapter);
		pop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Read on the main thread and kept in a final local, so the worker thread uses a
				// fixed id.
				final String pid = pop_lv_adapter.getItem(position).getProvinceid();
				tv_top_city.setText(pop_lv_adapter.getItem(position).getProvince());
				new Thread(new Runnable() {
					@Override
					public void run() {
						// handlerNowPercity replaces the main list with this result and closes the
						// popup.
						NorvidorService.getInstance().ToTounamentNowPerCity(
								"http://www.tournament-app.example/index.php?app=app&ac=game&provinceid="+pid,handlerNowPercity);
					}
				}).start();
				
			}
		});
	}
	
	/**
	 * With islogin true it shows the user image, info and settings and hides the login button;
	 * with false it does the reverse. Either way it then flips islogin, so callers set it right
	 * before each call.
	 */
	private void changelogin(){
		if(islogin){
			// Flips the flag.
			islogin = islogin ? false : true;
			ll_main_mine_userimg.setVisibility(LinearLayout.VISIBLE);
			ll_main_mine_userinfo.setVisibility(LinearLayout.VISIBLE);
			ll_main_mine_setting.setVisibility(LinearLayout.VISIBLE);
			ll_main_mine_loginbtn.setVisibility(LinearLayout.GONE);
		}else{
			islogin = islogin ? false : true;
			ll_main_mine_userimg.setVisibility(LinearLayout.GONE);
			ll_main_mine_userinfo.setVisibility(LinearLayout.GONE);
			ll_main_mine_setting.setVisibility(LinearLayout.GONE);
			ll_main_mine_loginbtn.setVisibility(LinearLayout.VISIBLE);
		}
	}
	
	/**
	 * Looks for a cached face picture in the norvidor folder on external storage and returns it
	 * decoded, or null if there is none.
	 */
	private Bitmap getfaceimage() {
		File dirFile = new File(Tools.querySDCardPath()+"/norvidor/");
		// Creates the folder if it is missing, so later saves find it in place.
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}
		Bitmap drawable = null;
		// listFiles returns null when the folder cannot be read, and the loop is skipped then.
		File[] dirs = dirFile.listFiles();
		if(dirs != null){
			for(File f : dirs){
				// Any file whose name contains .jpg anywhere is decoded. Each match overwrites the
				// earlier one, so the last in listFiles order, which Java does not fix, is
				// returned.
				if(f.isFile() && f.getName().indexOf(".jpg") != -1){
					drawable = Tools.InputStream2Drawable(f.getPath());
				}
			}
		}
		return drawable;
	}
}
