/*
 * Shows a tournament bracket screen for one game: loadData fetches a ClashList for the itemid
 * passed in the intent and refills shared lists that four adapters read, a ListView of matches and
 * three GridViews of players knocked out at each stage. The match list mixes row kinds in
 * allusers: the current user's own match first when mygame is present, then other matches, then an
 * optional header row and lower-list matches, or, when gamestate is 13, ranking rows built from
 * out_4. Data reloads every 20 seconds through a Handler while the screen is resumed, and again on
 * pull-to-refresh. A Timer ticks a clock label each second from the server's ctime. Tapping a face
 * calls loadFaceData, which opens a player dialog with a follow toggle; buttons in the user's own
 * match row send sign-in or win-report requests.
 */
package com.norvidor.mm.activity.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sword.dialog.ActionSheetDialog;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.ClashList;
import com.norvidor.mm.model.ClashUser;
import com.norvidor.mm.model.DialogUser;
import com.norvidor.mm.model.MyClashGame;
import com.norvidor.mm.model.OutUser;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.model.Sign;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.DensityUtil;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.norvidor.mm.view.PullDownElasticImp;
import com.norvidor.mm.view.PullDownScrollView;
import com.norvidor.mm.view.PullDownScrollView.RefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PromotionListActivity extends BaseActivity implements OnClickListener,RefreshListener{
	
	/**
	 * Last parsed response; loadData copies its fields into the members below on each successful
	 * load.
	 */
	private ClashList clashList;
	/**
	 * State code from the server, read by the clock task to pick the count direction and by
	 * SignInAdapter to pick row layouts and buttons.
	 */
	private int gamestate;
	private MyGridViewAdapter gAdapter;
	/**
	 * Section titles for the three knockout grids; a grid's title label is shown only when its
	 * title is non-empty.
	 */
	private String out_32_title,out_16_title,out_8_title,isbmuser;
	private ListView listView;
	private MyClashGame mygame;
	private SignInAdapter adapter;
	private MyGridAdapter mAdapter;
	private MyEightAdapter eAdapter;
	/**
	 * grid shows out_32, grid16 shows out_16 and grid8 shows out_8, each through its own adapter.
	 */
	private GridView grid,grid16,grid8;
	private TextView tv_timer,tv_title,tv_32title,tv_16title,tv_8title;
	private View line32,line16,line8;
	
	/**
	 * itemid comes from the launching intent and goes into every request; truetablenum is read
	 * from mygame and shown only in the user's own match row.
	 */
	private String itemid,title,istaotai,referee_tel,list_32_down_title,truetablenum;
	private String gamestatetitle;
	private String mysign_statue;
	/**
	 * Backing list of SignInAdapter. It is cleared and refilled in place on each load because the
	 * adapter reads this same instance.
	 */
	private ArrayList<ClashUser> allusers = new ArrayList<ClashUser>();
	/**
	 * Own match plus regular matches; SignInAdapter.getView uses contains on this list to choose
	 * the match layouts.
	 */
	private ArrayList<ClashUser> users = new ArrayList<ClashUser>();
	/**
	 * Replaced by the response's list_32_down on loads in states 1 and 2; getView uses contains on
	 * it to choose the lower-list layout.
	 */
	private ArrayList<ClashUser> downusers = new ArrayList<ClashUser>(); 
	/**
	 * The knockout lists below are cleared and refilled from the response so the grid adapters
	 * keep reading the same instances.
	 */
	private ArrayList<OutUser> eliminate32users = new ArrayList<OutUser>(); 
	private ArrayList<OutUser> eliminate16users = new ArrayList<OutUser>(); 
	private ArrayList<ClashUser> clash32users = new ArrayList<ClashUser>(); 
	private ArrayList<OutUser> eliminate8users = new ArrayList<OutUser>(); 
	private ArrayList<OutUser> eliminate4users = new ArrayList<OutUser>(); 
	
	private String mState = "1";// 提交结果时的状态码
	private ImageView iv_share,iv_rule;
	private ActionSheetDialog dialog;
	private ListShareAdapter shareAdapter;
	
	/**
	 * One Timer for the activity life; it runs the clock task and is cancelled in onDestroy.
	 */
	private Timer timer = new Timer();
	
	/**
	 * Seconds shown by the clock. Each load resets it from ctime, so the display is resynced every
	 * 20 seconds.
	 */
	private  int recLen;
	/**
	 * A TimerTask can be scheduled only once, so this is cleared after the first schedule and
	 * later loads only update recLen.
	 */
	private boolean flag = true;
	private long minute,second;
	
	/**
	 * Each message reloads the data and posts the next one, forming a 20-second loop. onResume
	 * starts it and onPause removes pending messages with what 0, which ends it.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			loadData();
			handler.sendEmptyMessageDelayed(0,1000*20);
			
		};
	};
	
	/**
	 * Marker stored in a row's toptitle so getView can recognise the header row placed before the
	 * lower list.
	 */
	public final static String LIST_32_DOWN_TITLE = "10000";
	/**
	 * Player summary from the last loadFaceData call; showUserDialog and checkFollow read it, and
	 * the follow click flips its is_follow.
	 */
	private DialogUser user;
	/**
	 * Face size and image options shared by the dialog and all adapters; each user sets them from
	 * a dimension resource before loading images.
	 */
	private float mFaceSize;
	private DisplayImageOptions mImgOptions;
	private final static String TAG = "PromotionListActivity";
	
	/**
	 * Colours used by checkFollow for the followed and not-followed labels.
	 */
	@ResInject(id = R.color.txt_gray, type = ResType.Color)
	private int txt_gray;
	
	@ResInject(id = R.color.txt_green, type = ResType.Color)
	private int txtGreen;
	
	private PullDownScrollView mPullDownScrollView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_promotion);
		
		itemid = getIntent().getStringExtra("itemid");
		mPullDownScrollView = (PullDownScrollView) findViewById(R.id.refresh_root);
		mPullDownScrollView.setRefreshListener(this);
		mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
		initView();
		loadData();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the 20-second reload loop; the first load was already made in onCreate.
		handler.sendEmptyMessageDelayed(0,1000*20);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the reload loop while the screen is not visible; a request already sent can still
		// complete.
		handler.removeMessages(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the clock task so no more UI updates are posted after the activity is gone.
		timer.cancel();
	}

	/**
	 * Requests the bracket for itemid and the current user and rebuilds every list and section
	 * from the answer. It is called from onCreate, the handler loop and onRefresh. A failed
	 * request does nothing, so the screen keeps its previous data.
	 */
	private void loadData() {
		// Only the query part is built here; NetUtil prefixes the app base URL, as the log line
		// shows.
		String urlPath = "&ac=result&itemid="+itemid+"&myid="+ddApp.getUserid();
		Log.i(TAG, "---====url" + NetUtil.getAppUrl()+urlPath);
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				clashList = (ClashList) content;
				gamestate = clashList.getGamestate();
				Log.i(TAG, "========gamestate==="+gamestate);
				out_32_title = clashList.getOut_32_title();
				out_16_title = clashList.getOut_16_title();
				out_8_title = clashList.getOut_8_title();
				isbmuser = clashList.getIsbmuser();
				gamestatetitle = clashList.getGamestatetitle();
				Log.i(TAG, "========gamestatetitle==="+gamestatetitle);
				title = clashList.getTitle();
				referee_tel = clashList.getReferee_tel();
				istaotai = clashList.getIstaotai();
				recLen = clashList.getCtime();
				// First tick comes one second after the first successful load, then once per
				// second.
				if (flag) {
					timer.schedule(task, 1000, 1000);
					flag = false;
				}
				tv_title.setText(gamestatetitle);
				// Both lists are emptied first so a reload does not duplicate rows.
				if(allusers!=null){
					allusers.clear();
				}
				if (users != null) {
					users.clear();
				}
				mygame = clashList.getMygame();
				if(mygame!=null)
					truetablenum = mygame.getTruetablenum();
				// The user's own match is converted to a ClashUser and added first, so it lands at
				// position 0, where getView renders it with the big layout.
				if (mygame != null) {
					ClashUser user = new ClashUser();
					user.setWuserid(mygame.getMyuserid());
					user.setWname(mygame.getMyname());
					user.setWface(mygame.getMyface());
					user.setWtag(mygame.getMytag());
					
					user.setTuserid(mygame.getTuserid());
					user.setTname(mygame.getTname());
					user.setTface(mygame.getTface());
					user.setTtag(mygame.getTtag());
					
					user.setToptitle(mygame.getToptitle());	
					users.add(user);
				}
				// Example: own match plus three listed matches gives users four entries and
				// allusers the same four, at positions 0 to 3.
				ArrayList<ClashUser> listusers = clashList.getList();
				if(listusers != null){
					users.addAll(listusers);
					allusers.addAll(users);
				}
				// Only states 1 and 2 append the lower list. Example: four upper matches, a
				// non-empty list_32_down_title and two lower matches give seven rows, with the
				// header at position 4.
				if (gamestate == 1 || gamestate == 2) {
					list_32_down_title = clashList.getList_32_down_title();
					if (!TextUtils.isEmpty(list_32_down_title)) {
						// A blank row that carries only the marker title; getView shows
						// list_32_down_title in its place.
						ClashUser user = new ClashUser();
						user.setToptitle(LIST_32_DOWN_TITLE);
						allusers.add(user);
					}
					downusers = clashList.getList_32_down();

					if (downusers != null) {
						allusers.addAll(downusers);
					}
				}
				ArrayList<OutUser> e4users = clashList.getOut_4();
				
				// In state 13 the out_4 players are appended as single-player rows; only the
				// winner side fields are filled from the B fields of each OutUser.
				if (gamestate == 13) {
					if (e4users != null) {
						for (OutUser ou : e4users) {
							ClashUser user = new ClashUser();
							user.setWface(ou.getBface());
							user.setWname(ou.getBname());
							user.setWuserid(ou.getBuserid());
							user.setToptitle(ou.getToptitle());
							allusers.add(user);
						}
					}
				}

				// The adapter is created on the first successful load and only notified
				// afterwards, since it reads allusers directly.
				if (adapter == null) {
					adapter = new SignInAdapter();
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}

				// Each knockout section is made visible only when the response carries its list;
				// nothing in this method hides a section again. The three blocks follow the same
				// pattern for out_8, out_16 and out_32.
				ArrayList<OutUser> e8users = clashList.getOut_8();// 八进四
				if (e8users != null) {
					eliminate8users.clear();
					eliminate8users.addAll(e8users);
					if (!TextUtils.isEmpty(out_8_title)) {
						tv_8title.setVisibility(View.VISIBLE);
						tv_8title.setText(out_8_title);
					}
					grid8.setVisibility(View.VISIBLE);
					line8.setVisibility(View.VISIBLE);
					if (eAdapter == null) {
						eAdapter = new MyEightAdapter();
						grid8.setAdapter(eAdapter);
					} else {
						eAdapter.notifyDataSetChanged();
					}
				}
				ArrayList<OutUser> e16users = clashList.getOut_16();// 十六进八
				if (e16users != null) {
					eliminate16users.clear();
					eliminate16users.addAll(e16users);
					if (!TextUtils.isEmpty(out_16_title)) {
						tv_16title.setVisibility(View.VISIBLE);
						tv_16title.setText(out_16_title);
					}
					line16.setVisibility(View.VISIBLE);
					grid16.setVisibility(View.VISIBLE);
					if (mAdapter == null) {
						mAdapter = new MyGridAdapter();
						grid16.setAdapter(mAdapter);
					} else {
						mAdapter.notifyDataSetChanged();
					}
				}

				ArrayList<OutUser> e32users = clashList.getOut_32();// 三十二进十六
				if (e32users != null) {
					eliminate32users.clear();
					eliminate32users.addAll(e32users);
					if (!TextUtils.isEmpty(out_32_title)) {
						tv_32title.setVisibility(View.VISIBLE);
						tv_32title.setText(out_32_title);
					}
					line32.setVisibility(View.VISIBLE);
					grid.setVisibility(View.VISIBLE);
					if (gAdapter == null) {
						gAdapter = new MyGridViewAdapter("1");
						grid.setAdapter(gAdapter);
					} else {
						gAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public Class<?> getResultType() {
				// Tells NetUtil which type to parse the response into; success then casts content
				// to it.
				return ClashList.class;
			}

			@Override
			public void error(Object content) {
			}
		});
	}
	/**
	 * Binds the views that loadData and the clock task write to; must run before the first load
	 * completes.
	 */
	private void initView() {
		listView = (ListView) findViewById(R.id.listView);
		grid = (GridView) findViewById(R.id.grid);
		grid16 = (GridView) findViewById(R.id.grid16);
		grid8 = (GridView) findViewById(R.id.grid8);
		line32 = findViewById(R.id.line32);
		line16 = findViewById(R.id.line16);
		line8 = findViewById(R.id.line8);
		
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_32title = (TextView) findViewById(R.id.tv_32title);
		tv_16title = (TextView) findViewById(R.id.tv_16title);
		tv_8title = (TextView) findViewById(R.id.tv_8title);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_rule = (ImageView) findViewById(R.id.iv_rule);
		
		// Both icons route to onClick, which opens the rule dialog or the share sheet.
		iv_rule.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		tv_timer = (TextView) findViewById(R.id.tv_time);
		
	}
	
	/**
	 * Runs on the Timer thread and posts to the UI thread, because it touches views and shares
	 * recLen with loadData, which runs there.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			runOnUiThread(new Runnable() {
				public void run() {
					// Hours are dropped: recLen 3725 gives 3725 % 3600 = 125, so minute 2 and
					// second 5, shown as 02:05.
					minute = recLen%3600 / 60;
					second = recLen%60;
					String min = Long.toString(minute);
					String s = Long.toString(second);
					// Pads single digits to two, so 2 and 5 become 02 and 05.
					if (min.length() < 2) {
						min = "0"+min;
					}
					if (s.length() < 2) {
						s = "0" + s;
					}
					// The value is shown before it is stepped. In a countdown the last tick shows
					// "00:00", recLen becomes -1, and it is held at zero. A count-up never
					// goes below zero, so it keeps running.
					if (gamestate % 2 ==0) {// 偶数状态倒计时，奇数状态正计时
						recLen--;
					}else{
						recLen++;
					}
					
					tv_timer.setText(min+":"+s);
					// The timer keeps running at zero, so a later load that sets recLen is
					// shown on the next tick.
					if(recLen < 0){
						recLen = 0;
					}
				}
			});
		}
	};
	
	@OnClick({R.id.iv_share})
	private void iv_share(View v){
		share();
	}
	
	/**
	 * Builds a Share for this game and the current user and shows it in an action sheet whose list
	 * comes from ListShareAdapter. Any exception while building or showing the sheet is caught and
	 * ignored, so no sheet appears.
	 */
	public void share(){
		Share share = new Share();
		share.setId(itemid);
		share.setUserid(ddApp.getUserid());
		share.setApptype("game");
		share.setTitle(title);
		// Share link built from the game id so the shared page points to this game.
		share.setUrl("http://wx.gamehub.example/show-_-ts-game-id-"+itemid);
		try {
			dialog = new ActionSheetDialog(mThis).builder();
			shareAdapter = new ListShareAdapter(mThis, share);
			shareAdapter.setDialog(dialog);
			dialog.setCancelable(true).setCanceledOnTouchOutside(true)
			.setAdapter(shareAdapter).show();
		} catch (Exception e) {}
	}
	
	/**
	 * Fetches one player's summary for this game and, on success, stores it in user and opens the
	 * dialog. The field must be set before showUserDialog runs, since the dialog reads it rather
	 * than taking a parameter. All callers pass itemid as the game id.
	 */
	private void loadFaceData(final String guserid, final String gameid) {
		String urlPath = "&ac=game&ts=sinfo&userid="+ddApp.getUserid()+"&guserid="+guserid+"&gameid="+gameid;
		Log.i(TAG, "loadFaceData "+NetUtil.getAppUrl() + urlPath);
		
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				user = (DialogUser) content;
				showUserDialog(guserid);
			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public Class<?> getResultType() {
				return DialogUser.class;
			}

			@Override
			public void error(Object content) {
			}
		});
	
	}
	
	/**
	 * Fills the player dialog from the user field and sizes it to the full display. userid is
	 * passed in for the follow request and the home page link.
	 */
	private void showUserDialog(final String userid) {
		LayoutInflater inflater = LayoutInflater.from(mThis);// 获取布局填充器
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.userface_dialog,null);// 加载自定义对话框布局文件
		ImageView view = (ImageView) layout.findViewById(R.id.iv_close);
		ImageView userface = (ImageView) layout.findViewById(R.id.userface);
		TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
		final TextView tv_foul = (TextView) layout.findViewById(R.id.tv_foul);
		final TextView tv_follow = (TextView) layout.findViewById(R.id.tv_follow);
		TextView tv_rank = (TextView) layout.findViewById(R.id.tv_rank);
		TextView tv_num = (TextView) layout.findViewById(R.id.tv_num);
		
		LinearLayout lay_close = (LinearLayout) layout.findViewById(R.id.lay_close);
		LinearLayout lay_up = (LinearLayout) layout.findViewById(R.id.lay_up);
		LinearLayout lay_down = (LinearLayout) layout.findViewById(R.id.lay_down);
		LinearLayout layToHome = (LinearLayout) layout.findViewById(R.id.layToHome);
		
		tv_name.setText(user.getShowname());
		tv_foul.setText(user.getBtitle());
		tv_rank.setText(user.getRanking_game());
		tv_num.setText(user.getNum_game());
		mFaceSize = getResources().getDimension(R.dimen.clash_head_size_big);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
		ImageLoader.getInstance().displayImage(user.getUser_face(), userface,mImgOptions);
		// Sets the follow label from the loaded is_follow before the dialog is shown.
		checkFollow(tv_follow);

		final Dialog dialog = new AlertDialog.Builder(mThis).create();// 创建对话框
		// show is called before setContentView so the AlertDialog has built its window; the custom
		// layout then replaces the default content.
		dialog.show(); // 显示对话框
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER_VERTICAL;
		
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        int height = dm.heightPixels;  
        int width = dm.widthPixels;  
        
		// Width and height come from the display metrics, so the dialog fills the screen.
		params.height = height;
		params.width = width ;
		dialog.setContentView(layout, params);
		dialog.getWindow().setAttributes(params);
		
		tv_follow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The follow request is sent only after Util.checkLogin passes.
				if(Util.checkLogin(mThis)){
					// The same request is sent whether or not the player is followed; on success
					// the local flag is flipped and the label redrawn, and the server text is
					// shown as a toast.
					String urlPath = String.format("&ac=follow&ts=user&userid=%s&itemid=%s", ddApp.getUserid(),userid);
					Log.i(TAG, "tv_follow click" + NetUtil.getAppUrl() + urlPath);
					NetUtil.httpGetSend2(urlPath, new RequestCallback() {
                        @Override
                        public void success(Object content) {
                        	if ("1".equals(user.getIs_follow())) {
                        		user.setIs_follow("0");
                        	} else {
                        		user.setIs_follow("1");
                        	}
                        	checkFollow(tv_follow);
                        	Util.showToast((String) content);
                        }
                        @Override
                        public boolean isArray() {
                            return false;
                        }
                        @Override
                        public Class<?> getResultType() {
                            return String.class;
                        }
                        @Override
                        public void error(Object content) {
                        }
                    });
				}
			}
		});
		// The close, up and down areas all only dismiss the dialog.
		lay_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		lay_up.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		lay_down.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// Opens the player's home page and leaves the dialog open behind it.
		layToHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mThis, UserHomeActivity.class);
				it.putExtra("userid", userid);
				mThis.startActivity(it);
			}
		});
	}
	/**
	 * "1" in is_follow shows the followed label in gray; any other value, null included, shows the
	 * follow label in green.
	 */
	private void checkFollow(TextView tv_follow) {
		if ("1".equals(user.getIs_follow())) {
			tv_follow.setText("已关注");
			tv_follow.setTextColor(txt_gray);
		} else {
			tv_follow.setText("+关注");
			tv_follow.setTextColor(txtGreen);
		}
	}


	/**
	 * Shows the rule dialog at a fixed 310 by 400 dp; the phone area dials referee_tel from the
	 * last successful load, which is null before the first one.
	 */
	private void showRuleDialog() {
		LayoutInflater inflater = LayoutInflater.from(mThis);// 获取布局填充器
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.rule_dialog,null);// 加载自定义对话框布局文件
		LinearLayout layPhone = (LinearLayout) layout.findViewById(R.id.layPhone);
		final Dialog dialog = new AlertDialog.Builder(mThis).create();// 创建对话框
		dialog.show(); // 显示对话框
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER_VERTICAL;
		params.height = DensityUtil.dip2px(mThis, 400);
		params.width = DensityUtil.dip2px(mThis, 310);
		dialog.setContentView(layout, params);
		dialog.getWindow().setAttributes(params);
		
		layPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.callDial(mThis, referee_tel);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.iv_share:
			share();
			break;
		case R.id.iv_rule:
			showRuleDialog();
			break;
		}
	}
	
	private void goUserHome(String userid) {
		Intent it = new Intent(mThis, UserHomeActivity.class);
		it.putExtra("userid", userid);
		mThis.startActivity(it);
	}
	
	
	/**
	 * Grid of players out in the 32 stage; each cell shows the face, the B name and the T name of
	 * one OutUser. The view holder is stored in the cell tag so recycled cells skip the lookups;
	 * images use the smaller face size.
	 */
	class MyGridViewAdapter extends BaseAdapter {
		private String sign;
		public MyGridViewAdapter(String flag){
			sign = flag;
		}

		@Override
		public int getCount() {
			return eliminate32users.size();
		}

		@Override
		public OutUser getItem(int position) {
			return eliminate32users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			OutUser entity = getItem(position);
			final String userid = entity.getBuserid();
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(PromotionListActivity.this).inflate(
						R.layout.gird_eliminate_item, parent, false);
				// Options are rebuilt only when a cell is inflated; reused cells use whatever
				// mImgOptions holds at that time.
				mFaceSize = getResources().getDimension(R.dimen.clash_head_size);
				mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				viewHolder.ll = (LinearLayout)  convertView.findViewById(R.id.ll);
				viewHolder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
				viewHolder.tv_bg = (TextView) convertView.findViewById(R.id.tv_bg);
				viewHolder.imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadFaceData(userid, itemid);
					}

				});

				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(entity.getBface(), viewHolder.imageView, mImgOptions);
			viewHolder.tv_user.setText(entity.getBname());
			viewHolder.tv_bg.setText(entity.getTname());
			return convertView;
		}

		class ViewHolder {
			ImageView imageView = null;
			LinearLayout ll = null;
			TextView tv_user, tv_bg;
		}
	}
	
	
	/**
	 * Same cell layout and binding as the 32 grid, reading eliminate16users.
	 */
	class MyGridAdapter extends BaseAdapter {
	
		@Override
		public int getCount() {
			return eliminate16users.size();
		}
	
		@Override
		public OutUser getItem(int position) {
			return eliminate16users.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	
			OutUser entity = getItem(position);
			final String userid = entity.getBuserid();
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(PromotionListActivity.this).inflate(
						R.layout.gird_eliminate_item, parent, false);
				mFaceSize = getResources().getDimension(R.dimen.clash_head_size);
				mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				viewHolder.ll = (LinearLayout)  convertView.findViewById(R.id.ll);
				viewHolder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
				viewHolder.tv_bg = (TextView) convertView.findViewById(R.id.tv_bg);
				viewHolder.imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadFaceData(userid, itemid);
					}
	
				});
	
				convertView.setTag(viewHolder);
	
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(entity.getBface(), viewHolder.imageView, mImgOptions);
			viewHolder.tv_user.setText(entity.getBname());
			viewHolder.tv_bg.setText(entity.getTname());
			return convertView;
		}
	
		class ViewHolder {
			ImageView imageView = null;
			LinearLayout ll = null;
			TextView tv_user, tv_bg;
		}
	}
	
	/**
	 * Same cell layout and binding as the 32 grid, reading eliminate8users.
	 */
	class MyEightAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return eliminate8users.size();
		}

		@Override
		public OutUser getItem(int position) {
			return eliminate8users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			OutUser entity = getItem(position);
			final String userid = entity.getBuserid();
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(PromotionListActivity.this).inflate(
						R.layout.gird_eliminate_item, parent, false);
				mFaceSize = getResources().getDimension(R.dimen.clash_head_size);
				mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				viewHolder.ll = (LinearLayout)  convertView.findViewById(R.id.ll);
				viewHolder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
				viewHolder.tv_bg = (TextView) convertView.findViewById(R.id.tv_bg);
				viewHolder.imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadFaceData(userid, itemid);
					}

				});

				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(entity.getBface(), viewHolder.imageView, mImgOptions);
			viewHolder.tv_user.setText(entity.getBname());
			viewHolder.tv_bg.setText(entity.getTname());
			return convertView;
		}

		class ViewHolder {
			ImageView imageView = null;
			LinearLayout ll = null;
			TextView tv_user, tv_bg;
		}
	}
	
	/**
	 * Renders allusers. Each call inflates a new view because rows use different layouts. Branch
	 * order matters: state 13 first, then match rows found in users, then the marker row, then
	 * rows found in downusers; a row matching none returns convertView as given.
	 */
	class SignInAdapter extends BaseAdapter {
		public SignInAdapter() {
		}

		@Override
		public int getCount() {
			return allusers.size();
		}

		@Override
		public ClashUser getItem(int position) {
			return allusers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			Resources resource = getResources();
			// In state 13 every row, match rows included, uses the ranking layout and is ranked by
			// its position.
			if (gamestate == 13) {
				convertView = LayoutInflater.from(PromotionListActivity.this).inflate(
						R.layout.list_win_item, parent, false);
				mFaceSize = getResources().getDimension(R.dimen.clash_head_size);
				ImageView userA = (ImageView) convertView.findViewById(R.id.userA);
				TextView tv_user = (TextView) convertView.findViewById(R.id.tv_user);
				TextView tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
				TextView txtRankingNo = (TextView) convertView.findViewById(R.id.txtRankingNo);

				mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
				ClashUser entity = getItem(position);
				ImageLoader.getInstance().displayImage(entity.getWface(), userA, mImgOptions);
				tv_user.setText(entity.getWname());
				tv_tag.setText(entity.getToptitle());
				
				// Positions 0, 1 and 2 get medal backgrounds; the label is hidden from position 3
				// on.
				if (position == 0) {
					txtRankingNo.setVisibility(View.VISIBLE);
					txtRankingNo.setBackgroundResource(R.drawable.one);
				}else if(position == 1){
					txtRankingNo.setVisibility(View.VISIBLE);
					txtRankingNo.setBackgroundResource(R.drawable.two);
				}else if(position == 2){
					txtRankingNo.setVisibility(View.VISIBLE);
					txtRankingNo.setBackgroundResource(R.drawable.three);
				}else{
					txtRankingNo.setVisibility(View.GONE);
				}
				// Rank text is position plus one, so position 0 shows 1.
				int pm = position+1;
				String s = String.valueOf(pm);
				txtRankingNo.setText(new StringBuilder(s).toString());
				final String wuserid = entity.getWuserid();
				userA.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadFaceData(wuserid, itemid);
					}
				});
			} else if(users.contains(getItem(position))) {
				// Only the own match at position 0 gets the big layout with action buttons; with
				// no mygame, position 0 is an ordinary match row.
				if(mygame!=null&&position==0){
					convertView = LayoutInflater.from(PromotionListActivity.this).inflate(
							R.layout.list_promotion_item_big_plus, parent, false);
					mFaceSize = getResources().getDimension(R.dimen.clash_head_size_big);
					TextView tv_A = (TextView) convertView.findViewById(R.id.tv_A);
					TextView tv_B = (TextView) convertView.findViewById(R.id.tv_B);
					ImageView userA = (ImageView) convertView.findViewById(R.id.userA);
					ImageView userB = (ImageView) convertView.findViewById(R.id.userB);
					final TextView tv_astatus = (TextView) convertView.findViewById(R.id.tv_astatus);
					TextView tv_bstatus = (TextView) convertView.findViewById(R.id.tv_bstatus);
					TextView tv_num = (TextView) convertView.findViewById(R.id.tv_num);
					TextView tv_des = (TextView) convertView.findViewById(R.id.tv_des);
					ColorStateList csl = null;
					mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
					ClashUser entity = getItem(position);
					ImageLoader.getInstance().displayImage(entity.getWface(), userA, mImgOptions);
					ImageLoader.getInstance().displayImage(entity.getTface(), userB, mImgOptions);
					
					// The table number comes from truetablenum, read from mygame in loadData, not
					// from the row.
					String s = String.valueOf(truetablenum);
					tv_num.setText(new StringBuilder(s).append("号桌").toString());
					tv_A.setText(entity.getWname());
					tv_B.setText(entity.getTname());
					tv_des.setText(entity.getToptitle());

					// In state 1 the user's side tag drives a sign-in button: the sign-in tag
					// makes it clickable, while the confirming, signed-in and late-loss tags and
					// any other value give a non-clickable label.
					if (gamestate == 1) {
						if ("签到".equals(entity.getWtag())) {
							tv_astatus.setClickable(true);
							tv_astatus.setText(entity.getWtag());
							tv_astatus.setBackgroundResource(R.drawable.btn_round);
							csl = resource.getColorStateList(R.color.bg_white);
							tv_astatus.setTextColor(csl);
							tv_astatus.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// httpGetSend takes a full URL, so the base URL is prefixed
									// here, unlike the httpGetSend2 calls.
									String url = new StringBuilder(String.valueOf(NetUtil.getAppUrl()))
											.append("&ac=sign&gameid=").append(itemid)
											.append("&myid=").append(ddApp.getUserid()).toString();
									Log.i(TAG, "url="+url);
									NetUtil.httpGetSend(url, new RequestCallBack<String>() {
										@Override
										public void onSuccess(ResponseInfo<String> response) {
											Sign sign = JSON.parseObject(response.result,Sign.class);
											String content = sign.getContent();
											System.out.println("success ="+sign.getSuccess());
											
											Log.i(TAG, "success= "+sign.getSuccess());
											Log.i(TAG, "content= "+sign.getContent());
											
											// On success the button switches at once to a gray
											// non-clickable confirming label; the next reload then
											// draws it from the server tag. Any other result shows
											// the server text as a toast.
											if("1".equals(sign.getSuccess())){
												tv_astatus.setText("确认中...");
												ColorStateList csl  = getResources().getColorStateList(R.color.txt_white);
												tv_astatus.setTextColor(csl);
												tv_astatus.setBackgroundResource(R.drawable.btn_round_gray);
												tv_astatus.setClickable(false);
											}else{
												Toast.makeText(mThis, content, Toast.LENGTH_SHORT).show();
											}
										}
										@Override
										public void onFailure(HttpException arg0, String arg1) {
										}
									});
								}
							});
						}else if("确认中".equals(entity.getWtag())){
							tv_astatus.setText(entity.getWtag());
							csl = resource.getColorStateList(R.color.txt_white);
							tv_astatus.setTextColor(csl);
							tv_astatus.setBackgroundResource(R.drawable.btn_round_gray);
							tv_astatus.setClickable(false);
						}else if("签到完成".equals(entity.getWtag())){
							tv_astatus.setText(entity.getWtag());
							csl = resource.getColorStateList(R.color.txt_gray);
							tv_astatus.setTextColor(csl);
							tv_astatus.setBackgroundResource(R.color.txt_white);
							tv_astatus.setClickable(false);
						}else if("迟到判负".equals(entity.getWtag())){
							tv_astatus.setText(entity.getWtag());
							csl = resource.getColorStateList(R.color.txt_gray);
							tv_astatus.setTextColor(csl);
							tv_astatus.setBackgroundResource(R.color.txt_white);
							tv_astatus.setClickable(false);
						} else {
							tv_astatus.setText(entity.getWtag());
							csl = resource.getColorStateList(R.color.txt_gray);
							tv_astatus.setTextColor(csl);
							tv_astatus.setBackgroundResource(R.color.txt_white);
							tv_astatus.setClickable(false);
						} 
					}else{
						// In other states the I-won tag makes the button open a confirm dialog;
						// the advanced tag is green and the confirming, eliminated and other tags
						// are gray, none of them clickable.
						if("我赢了".equals(entity.getWtag())){
							tv_astatus.setText(entity.getWtag());
							tv_astatus.setClickable(true);
							tv_astatus.setBackgroundResource(R.drawable.btn_round);
							csl = resource.getColorStateList(R.color.bg_white);
							tv_astatus.setTextColor(csl);
							tv_astatus.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									
									final LinearLayout layout = (LinearLayout) LayoutInflater.from(PromotionListActivity.this).inflate(R.layout.custom_dialog, null);
									final Dialog dialog = new AlertDialog.Builder(PromotionListActivity.this).create();
									// Not cancelable, so only the OK and cancel buttons close the
									// dialog.
									dialog.setCancelable(false);
									dialog.show();
									WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
									params.gravity = Gravity.CENTER;
									params.height = DensityUtil.dip2px(mThis, 150);
									params.width = DensityUtil.dip2px(mThis, 300);
									dialog.setContentView(layout, params);
									dialog.getWindow().setAttributes(params);
									TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
									tv_ok.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											// Reports the result with mState, which nothing in
											// this code changes from "1".
											String url = new StringBuilder(String.valueOf(NetUtil.getAppUrl()))
											.append("&ac=record&itemid=").append(itemid)
											.append("&myid=").append(ddApp.getUserid())
											.append("&state=").append(mState).toString();
											Log.i(TAG, "url="+url);
											NetUtil.httpGetSend(url, new RequestCallBack<String>() {
												@Override
												public void onSuccess(ResponseInfo<String> response) {
													Sign sign = JSON.parseObject(response.result,Sign.class);
													String content = sign.getContent();
													System.out.println("success ="+sign.getSuccess());
													Log.i(TAG, "success= "+sign.getSuccess());
													Log.i(TAG, "content= "+sign.getContent());
													
													// On success the button becomes a green
													// non-clickable advanced label; otherwise the server
													// text is shown as a toast.
													if("1".equals(sign.getSuccess())){
														tv_astatus.setText("已晋级");
														ColorStateList csl  = getResources().getColorStateList(R.color.txt_green);
														tv_astatus.setTextColor(csl);
														tv_astatus.setBackgroundResource(R.color.txt_white);
														tv_astatus.setClickable(false);
													}else{
														Toast.makeText(mThis, content, Toast.LENGTH_SHORT).show();
													}
												}
												@Override
												public void onFailure(HttpException arg0, String arg1) {
												}
											});
											// The dialog closes right after the request is sent,
											// without waiting for the answer.
											dialog.dismiss();
										}
									});
				
									TextView tv_cancle = (TextView) layout.findViewById(R.id.tv_cancle);
									tv_cancle.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
								}
							});
						}else if("确认中".equals(entity.getWtag())){
							tv_astatus.setText(entity.getWtag());
							csl = resource.getColorStateList(R.color.txt_gray);
							tv_astatus.setBackgroundResource(R.color.txt_white);
							tv_astatus.setClickable(false);
							tv_astatus.setTextColor(csl);
						}else if("已晋级".equals(entity.getWtag())){
							tv_astatus.setText(entity.getWtag());
							csl = resource.getColorStateList(R.color.txt_green);
							tv_astatus.setBackgroundResource(R.color.txt_white);
							tv_astatus.setClickable(false);
							tv_astatus.setTextColor(csl);
						}else if("被淘汰".equals(entity.getWtag())){
							tv_astatus.setText(entity.getWtag());
							csl = resource.getColorStateList(R.color.txt_gray);
							tv_astatus.setBackgroundResource(R.color.txt_white);
							tv_astatus.setClickable(false);
							tv_astatus.setTextColor(csl);
						}else{
							tv_astatus.setText(entity.getWtag());
							csl = resource.getColorStateList(R.color.txt_gray);
							tv_astatus.setTextColor(csl);
							tv_astatus.setBackgroundResource(R.color.txt_white);
							tv_astatus.setClickable(false);
						} 
					}
					
					// Opponent tag colours: not signed in and late loss use sh_color, advanced is
					// green, and signed in, eliminated and any other tag are gray.
					if ("未签到".equals(entity.getTtag())) {
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.sh_color);
						tv_bstatus.setTextColor(csl);
					}else if("迟到判负".equals(entity.getTtag())){
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.sh_color);
						tv_bstatus.setTextColor(csl);
					}else if("已晋级".equals(entity.getTtag())){
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.txt_green);
						tv_bstatus.setTextColor(csl);
					}else if("签到完成".equals(entity.getTtag())){
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.txt_gray);
						tv_bstatus.setTextColor(csl);
					}else if("被淘汰".equals(entity.getTtag())){
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.txt_gray);
						tv_bstatus.setTextColor(csl);
					}else {
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.txt_gray);
						tv_bstatus.setTextColor(csl);
					}
					// In the user's own row the faces open the home page directly, while the other
					// row kinds open the player dialog.
					final String wuserid = entity.getWuserid();
					userA.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							goUserHome(wuserid);
						}
					});
					final String tuserid = entity.getTuserid();
					userB.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							goUserHome(tuserid);
						}
					});
				}else{
					// Standard match row with the table number taken from the row itself and
					// status labels only, no buttons.
					convertView = LayoutInflater.from(PromotionListActivity.this).inflate(
							R.layout.list_promotion_item, parent, false);
					mFaceSize = getResources().getDimension(R.dimen.clash_head_size);
					TextView tv_A = (TextView) convertView.findViewById(R.id.tv_A);
					TextView tv_B = (TextView) convertView.findViewById(R.id.tv_B);
					ImageView userA = (ImageView) convertView.findViewById(R.id.userA);
					ImageView userB = (ImageView) convertView.findViewById(R.id.userB);
					TextView tv_astatus = (TextView) convertView.findViewById(R.id.tv_astatus);
					TextView tv_bstatus = (TextView) convertView.findViewById(R.id.tv_bstatus);
					TextView tv_num = (TextView) convertView.findViewById(R.id.tv_num);
					TextView tv_des = (TextView) convertView.findViewById(R.id.tv_des);
					ColorStateList csl = null;
					mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
					ClashUser entity = getItem(position);
					ImageLoader.getInstance().displayImage(entity.getWface(), userA, mImgOptions);
					ImageLoader.getInstance().displayImage(entity.getTface(), userB, mImgOptions);
					String s = String.valueOf(entity.getTruetablenum());
					tv_num.setText(new StringBuilder(s).append("号桌").toString());
					tv_A.setText(entity.getWname());
					tv_B.setText(entity.getTname());
					tv_des.setText(entity.getToptitle());


					// Same colour rule as the opponent tag: not signed in and late loss use
					// sh_color, advanced is green, anything else gray.
					if("未签到".equals(entity.getWtag())){
						tv_astatus.setText(entity.getWtag());
						csl = resource.getColorStateList(R.color.sh_color);
						tv_astatus.setTextColor(csl);
					}else if("迟到判负".equals(entity.getWtag())){
						tv_astatus.setText(entity.getWtag());
						csl = resource.getColorStateList(R.color.sh_color);
						tv_astatus.setTextColor(csl);
					}else if("已晋级".equals(entity.getWtag())){
						tv_astatus.setText(entity.getWtag());
						csl = resource.getColorStateList(R.color.txt_green);
						tv_astatus.setTextColor(csl);
					}else{
						tv_astatus.setText(entity.getWtag());
						csl = resource.getColorStateList(R.color.txt_gray);
						tv_astatus.setTextColor(csl);
					}
					
					if ("未签到".equals(entity.getTtag())) {
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.sh_color);
						tv_bstatus.setTextColor(csl);
					}else if("迟到判负".equals(entity.getTtag())){
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.sh_color);
						tv_bstatus.setTextColor(csl);
					}else if("已晋级".equals(entity.getTtag())){
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.txt_green);
						tv_bstatus.setTextColor(csl);
					}else {
						tv_bstatus.setText(entity.getTtag());
						csl = resource.getColorStateList(R.color.txt_gray);
						tv_bstatus.setTextColor(csl);
					}
	
					final String wuserid = entity.getWuserid();
					userA.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							loadFaceData(wuserid, itemid);
						}
					});
					final String tuserid = entity.getTuserid();
					userB.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							loadFaceData(tuserid, itemid);
						}
					});
				}
			}else if(LIST_32_DOWN_TITLE.equals(getItem(position).getToptitle())){
				convertView = LayoutInflater.from(PromotionListActivity.this).inflate(
						R.layout.list__dz_title, parent, false);
				TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				tv_title.setText(list_32_down_title);
			} else if(downusers.contains(getItem(position))){
				convertView = LayoutInflater.from(PromotionListActivity.this).inflate(
						R.layout.list_promotion_item_down, parent, false);
				mFaceSize = getResources().getDimension(R.dimen.clash_head_size);
				mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
				TextView tv_A = (TextView) convertView.findViewById(R.id.tv_A);
				TextView tv_B = (TextView) convertView.findViewById(R.id.tv_B);
				ImageView userA = (ImageView) convertView.findViewById(R.id.userA);
				ImageView userB = (ImageView) convertView.findViewById(R.id.userB);
				TextView tv_des = (TextView) convertView.findViewById(R.id.tv_des);
				TextView tv_astatus = (TextView) convertView.findViewById(R.id.tv_astatus);
				TextView tv_bstatus = (TextView) convertView.findViewById(R.id.tv_bstatus);
				ColorStateList csl = null;
				ClashUser entity = getItem(position);
				ImageLoader.getInstance().displayImage(entity.getWface(), userA, mImgOptions);
				ImageLoader.getInstance().displayImage(entity.getTface(), userB, mImgOptions);
				String s = String.valueOf(entity.getTruetablenum());
				tv_des.setText(new StringBuilder(s).append("号桌").toString());
				tv_A.setText(entity.getWname());
				tv_B.setText(entity.getTname());

				if("未签到".equals(entity.getWtag())){
					tv_astatus.setText(entity.getWtag());
					csl = resource.getColorStateList(R.color.sh_color);
					tv_astatus.setTextColor(csl);
				}else if("迟到判负".equals(entity.getWtag())){
					tv_astatus.setText(entity.getWtag());
					csl = resource.getColorStateList(R.color.sh_color);
					tv_astatus.setTextColor(csl);
				}else if("已晋级".equals(entity.getWtag())){
					tv_astatus.setText(entity.getWtag());
					csl = resource.getColorStateList(R.color.txt_green);
					tv_astatus.setTextColor(csl);
				}else{
					tv_astatus.setText(entity.getWtag());
					csl = resource.getColorStateList(R.color.txt_gray);
					tv_astatus.setTextColor(csl);
				}
				
				if ("未签到".equals(entity.getTtag())) {
					tv_bstatus.setText(entity.getTtag());
					csl = resource.getColorStateList(R.color.sh_color);
					tv_bstatus.setTextColor(csl);
				}else if("迟到判负".equals(entity.getTtag())){
					tv_bstatus.setText(entity.getTtag());
					csl = resource.getColorStateList(R.color.sh_color);
					tv_bstatus.setTextColor(csl);
				}else if("已晋级".equals(entity.getTtag())){
					tv_bstatus.setText(entity.getTtag());
					csl = resource.getColorStateList(R.color.txt_green);
					tv_bstatus.setTextColor(csl);
				}else {
					tv_bstatus.setText(entity.getTtag());
					csl = resource.getColorStateList(R.color.txt_gray);
					tv_bstatus.setTextColor(csl);
				}
				
				final String wuserid = entity.getWuserid();
				userA.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadFaceData(wuserid, itemid);
					}
				});
				final String tuserid = entity.getTuserid();
				userB.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadFaceData(tuserid, itemid);
					}
				});
			}
			return convertView;
		}
	}

	@Override
	public void onRefresh(PullDownScrollView view) {
		new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm");
                System.out.println(df.format(new Date()));
                mPullDownScrollView.finishRefresh("最后更新 : " + df.format(new Date()));
                loadData();
            }
        }, 2000);
	}
}
