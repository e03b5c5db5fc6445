/*
 * Builds the screen for posting a new tournament, and keeps one static view that is reused while
 * the same activity asks for it. Each getView call re-checks that a user id is present and offers
 * the login screen if not. The location row opens a bottom popup wheel filled from the local
 * province table, and OK stores the chosen province id in releaseid. Commit validates the form,
 * then sends the post on a background thread. handlerRelease then fetches the user's posting
 * history, and handlerReleaseHistory stores it, clears the form and opens the history screen.
 */
package com.norvidor.mm.tab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.LoginActivity;
import com.norvidor.mm.MainActivity;
import com.norvidor.mm.R;
import com.norvidor.mm.ReleaseHistoryActivity;
import com.norvidor.mm.obj.Province;
import com.norvidor.mm.service.NorvidorService;
import com.norvidor.mm.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * One instance per activity, handed out by getInstance. All four clickable controls share the
 * onClick switch below.
 */
public class RankingListView implements View.OnClickListener {
	/**
	 * Static, so it outlives the instance; a new instance built for another activity inflates a
	 * fresh layout and replaces it.
	 */
	private static View view;
	private static RankingListView instance;
	private MainActivity activity;
	private EditText et_release_name, et_release_phone, et_release_myphone;
	private TextView tv_release_history, tv_release_location;
	private Button btn_release_commit, btn_release_hotline;
	private ArrayList<Province> al_data_province;
	/**
	 * Empty until a province is chosen in the popup, and commit refuses to send while it is empty;
	 * a successful history fetch resets it to empty.
	 */
	private String releaseid = "";
	/**
	 * Index into al_data_province for the wheel's current item; reset to 0 whenever the popup is
	 * built and updated as the wheel turns.
	 */
	private int wheel_id;
	private PopupWindow popupWindow;
	private LayoutInflater inflater;
	private View views;
	private LinearLayout ll_release_location, ll_main_release;

	private RankingListView(MainActivity activity) {
		this.activity = activity;
		this.init();
	}

	/**
	 * The layout must be inflated before initView, because initView looks up every control inside
	 * the static view.
	 */
	private void init() {
		view = View.inflate(this.activity, R.layout.activity_ranking_list, null);
		this.initView();
		this.initData();
	}

	private void initView() {
		tv_release_location = (TextView) view
				.findViewById(R.id.textView_release_location);
		et_release_name = (EditText) view
				.findViewById(R.id.editText_release_name);
		et_release_phone = (EditText) view
				.findViewById(R.id.editText_release_phone);
		et_release_myphone = (EditText) view
				.findViewById(R.id.editText_release_myphone);
		btn_release_commit = (Button) view
				.findViewById(R.id.button_release_commit);
		tv_release_history = (TextView) view
				.findViewById(R.id.textView_release_history);
		btn_release_hotline = (Button) view
				.findViewById(R.id.button_release_hotline);
		ll_release_location = (LinearLayout) view.findViewById(R.id.linearlayout_release_location);
		ll_release_location.setOnClickListener(this);
		btn_release_hotline.setOnClickListener(this);

		tv_release_history.setOnClickListener(this);
		btn_release_commit.setOnClickListener(this);

	}

	/**
	 * Runs on construction and on every getView, so the prompt reappears each time the tab is
	 * shown without a login. setCancelable(false) stops the back key from closing it; OK starts
	 * LoginActivity with MainActivity's request code, so the result goes back to MainActivity.
	 */
	private void initData() {
		if (activity.dapp.getUserid() == null
				|| activity.dapp.getUserid().equals("")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("您还未登录，请登录").setCancelable(false)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							activity.startActivityForResult(new Intent(activity, LoginActivity.class), MainActivity.START_PERSION_LOGIN_CODE);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * When the view already exists, only the login check is repeated; the form keeps whatever was
	 * typed before.
	 */
	public View getView() {

		if (view != null) {
			this.initData();
			return view;
		} else {
			this.init();
			return view;
		}
	}

	/**
	 * A new instance is built when the caller is a different activity, so the dialogs, toasts and
	 * handlers below use the current activity and not a destroyed one.
	 */
	public static RankingListView getInstance(MainActivity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new RankingListView(activity);
		}
		return instance;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_release_history:
			// Network work runs off the UI thread; the service reports back through
			// handlerReleaseHistory, which shows the history or a "no records" toast.
			new Thread(new Runnable() {
				public void run() {
					NorvidorService.getInstance().ToReleaseHistory(
							"http://www.billiards.example/index.php?app=app&ac=user_other&ts=add_game&userid="
									+ activity.dapp.getUserid(),
							handlerReleaseHistory);
				}
			}).start();

			break;
		case R.id.linearlayout_release_location:
			// A new popup and content view are inflated on every tap, so the wheel always starts
			// at the first province.
			inflater =activity.getLayoutInflater();
			views = inflater.inflate(R.layout.layout_one_wheelview_pop, null);
			popupWindow = new PopupWindow(views, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			//设置popupwindow外部可触摸
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true); 
			// Outside-touchable, focusable and a background drawable together let a tap outside
			// the popup, or the back key, dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation(view.findViewById(R.id.linearlayout_release_location), Gravity.BOTTOM, 0, 0);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
				initProvincePopupView(views);
			break;
		// The checks run in order and stop at the first failure with a single toast: login,
		// province, venue name, venue phone, own phone, then Tools.isMobile on the user's own
		// number.
		case R.id.button_release_commit:
			if (activity.dapp.getUserid() == null|| activity.dapp.getUserid().equals("")) {
				Toast.makeText(activity, "请登录后再发布", Toast.LENGTH_LONG).show();
			}else if (releaseid == null|| releaseid.equals("")) {
				Toast.makeText(activity, "请选择比赛地区", Toast.LENGTH_LONG).show();
			}else if (et_release_name.getText() == null|| et_release_name.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入球房名称", Toast.LENGTH_LONG).show();
			}else if (et_release_phone.getText() == null|| et_release_phone.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入球房电话", Toast.LENGTH_LONG).show();
			}else if (et_release_myphone.getText() == null|| et_release_myphone.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入您的电话", Toast.LENGTH_LONG).show();
			}else if (!Tools.isMobile(et_release_myphone.getText().toString())) {
				Toast.makeText(activity, "请输入您的手机号", Toast.LENGTH_LONG).show();
			}else{
				new Thread(new Runnable() {
					public void run() {
						String name = et_release_name.getText().toString();
						String phone = et_release_phone.getText().toString();
						try {
							// Name and venue phone are percent-encoded as UTF-8 so Chinese text
							// survives in the query string; if encoding throws, the raw text is
							// sent.
							name = URLEncoder.encode(name,"UTF-8");
							phone = URLEncoder.encode(phone, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						
						NorvidorService.getInstance().Release(
								"http://www.billiards.example/index.php?app=app&ac=game&ts=post&province="
										+ releaseid
										+ "&qftitle="
										+ name + "&phone="
										+ phone
										+ "&tel="
										+ et_release_myphone.getText()
												.toString() + "&userid="
										+ activity.dapp.getUserid(),
								handlerRelease);
					}
				}).start();
			}

			break;

		case R.id.button_release_hotline:
			// Asks for confirmation before starting an ACTION_CALL intent, which dials at once
			// rather than opening the dialer.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("确定要拨打电话吗？").setCancelable(false)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent intent = new Intent("android.intent.action.CALL",   
									 Uri.parse("tel:" + "12345678901"));
							activity.startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			break;
		}

	}
	/**
	 * The parameter is the popup content and shadows the static view field. OK copies the province
	 * name and id at wheel_id, so those fields change only when the user confirms; Cancel leaves
	 * the earlier choice unchanged.
	 */
	private void initProvincePopupView(View view) {
		WheelView country = (WheelView) view.findViewById(R.id.wheelview);
		Button ok  = (Button) view.findViewById(R.id.button_ok);
		Button cancle = (Button) view.findViewById(R.id.button_cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tv_release_location.setText(al_data_province.get(wheel_id).getProvince());
				releaseid = al_data_province.get(wheel_id).getProvinceid();
				popupWindow.dismiss();
			}
		});
		// getprovince rebuilds al_data_province at the same time, so wheel positions line up with
		// list indexes.
		String[] countries = getprovince();
		// 新的滚轮从第一项开始
		wheel_id = 0;
		// 设置可见条目数量
		country.setVisibleItems(5);
		country.setAdapter(new ArrayWheelAdapter<String>(countries));
		country.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wheel_id = newValue;
			}
		});
	}
	
	/**
	 * Reads every row of ts_area_province through the activity's database. It returns the names in
	 * the same order as al_data_province; an empty table gives an empty array and an empty wheel.
	 */
	private String[] getprovince() {
		al_data_province = new ArrayList<Province>();
		SQLiteDatabase db = activity.getdatabase();
		Cursor cursor = activity.getCursor();
		cursor = db.rawQuery("select * from ts_area_province", null);
		while (cursor.moveToNext()) {
			Province p = new Province();
			p.setProvinceid(cursor.getString(cursor.getColumnIndex("provinceid")));
			p.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			al_data_province.add(p);
		}
		String[] arr = new String[al_data_province.size()];
		for (int i = 0; i < al_data_province.size(); i++) {
			arr[i] = al_data_province.get(i).getProvince();
		}
		return arr;
	}
	/**
	 * what 0 means the post succeeded; any other code is ignored, with no toast. On success it
	 * re-fetches the history so the user lands on the updated list.
	 */
	private Handler handlerRelease = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
				new Thread(new Runnable() {
					public void run() {
						NorvidorService.getInstance().ToReleaseHistory(
								"http://www.billiards.example/index.php?app=app&ac=user_other&ts=add_game&userid="
										+ activity.dapp.getUserid(),
								handlerReleaseHistory);
					}
				}).start();

				break;
		}
	}

	};
	/**
	 * On 0 the list is stored on the application object before ReleaseHistoryActivity starts. The
	 * form and releaseid are cleared so the next post needs a new location. On 1 only a toast is
	 * shown and the form is kept.
	 */
	private Handler handlerReleaseHistory = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				activity.dapp
						.setAl_data_releasehistory((ArrayList) msg.obj);
				
				et_release_myphone.setText("");
				et_release_name.setText("");
				et_release_phone.setText("");
				releaseid = "";
				tv_release_location.setText("");
				activity.startActivity(new Intent(activity,
						ReleaseHistoryActivity.class));
				break;
			case 1:
				Toast.makeText(activity, "暂无发布记录", Toast.LENGTH_LONG).show();
				break;
			}
		}

	};
}
