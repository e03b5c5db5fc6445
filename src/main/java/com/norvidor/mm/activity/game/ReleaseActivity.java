/*
 * Drives the screen where a user fills in a game post (title, venue, start and end time, prizes,
 * entry fee, phone, game type and extra description) and submits it to the server through NetUtil
 * as a query string. afterViews starts a location client, sets default Saturday times and, when an
 * "itemid" extra is present, fetches that record and fills the fields from it. Venue, prizes and
 * description are edited in child activities whose results come back through onActivityResult and
 * update shared fields such as qfName, jj, mIntrTagList and len. Most field handlers first
 * re-check the title and block the action while it has fewer than five characters. btnSave
 * validates the collected state in a fixed order, URL-encodes the free text and posts either a new
 * or an edited game.
 */
package com.norvidor.mm.activity.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.Item;
import com.norvidor.mm.model.MoreDescription;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.DateTimePickDialogHelper;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnFocusChange;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 发布比赛
 */
@ContentView(R.layout.act_game_release)
public class ReleaseActivity extends BaseActivity {
	
	/**
	 * Request codes sent to the child screens; onActivityResult below dispatches on result codes
	 * only, so these values are not compared on return.
	 */
	private static final int REQUEST_CODE_BONUS = 1005;
	private static final int REQUEST_CODE_INTR = 1003;
	private static final int REQUEST_CODE_LOC = 1001;
	/**
	 * Public so the child screens can return them with setResult; each pairs with the request code
	 * one below it (1006/1005, 1004/1003, 1002/1001).
	 */
	public static final int RESULT_CODE_BONUS = 1006;
	public static final int RESULT_CODE_INTR = 1004;
	public static final int RESULT_CODE_LOC = 1002;
	
	private SQLiteDatabase db;
	
	@ViewInject(R.id.txtPageTitle) private TextView txtPageTitle;
	@ViewInject(R.id.etTitle) private EditText etTitle;// 比赛名称
	@ViewInject(R.id.txtLoc) private TextView txtLoc;
	@ViewInject(R.id.txtStartTime) private TextView txtStartTime;
	@ViewInject(R.id.txtEndTime) private TextView txtEndTime;
	@ViewInject(R.id.txtBonus) private TextView txtBonus;
	@ViewInject(R.id.txtBMPrice) private EditText txtBMPrice;
	@ViewInject(R.id.txtPhone) private EditText txtPhone;
	@ViewInject(R.id.txtProtype) private TextView txtProtype;// 比赛类型
	@ViewInject(R.id.txtDesc) private TextView txtDesc;
	@ViewInject(R.id.btnSave) private Button btnSave;
	
	protected String protypeCode;// 比赛类型
	
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	
	/**
	 * Both start as now and are moved to the default slot in afterViews, then replaced by a loaded
	 * record or by the picker; btnSave formats them for the request.
	 */
	private Calendar startTime = Calendar.getInstance();
	private Calendar endTime = Calendar.getInstance();
	/**
	 * Venue name; empty means no venue chosen, which btnSave rejects.
	 */
	private String qfName = "";// 球房名称
	/**
	 * Comma-joined first, second and third prize amounts, sent as jj2; split into jjs when
	 * returned from the prize screen.
	 */
	protected String jj = "0,0,0";// 冠军,亚军,季军
	/**
	 * Number of description tags; btnSave refuses to post while it is 0.
	 */
	private int len;// 更多介绍的标签数
	protected String mIntrTagList;// 更多介绍的标签列表
	protected String mIntrContent;// 更多介绍的内容
	SharedPreferences.Editor editor;// 共享数据编辑器
	SharedPreferences preferences;
	/**
	 * Non-empty when opened from drafts; after a successful post the draft list is opened again.
	 */
	private String query;
	/**
	 * Longitude and latitude of the last location fix, passed to the venue map screen; 0.0 until a
	 * fix arrives.
	 */
	public double mapX;
	public double mapY;
	/**
	 * First, second and third prize amounts, passed to the prize screen as "jjs"; null until
	 * loaded or returned.
	 */
	private String jjs[];// 冠、亚、季军奖金数组
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}
	
	/**
	 * Starts locating, loads the record when editing, then sets default times; if the record's
	 * callback runs after this method, its times replace the defaults set below.
	 */
	@SuppressLint("CommitPrefEdits")
	@Override
	protected void afterViews() {
		super.afterViews();
		
		initEngineManager();
		
		itemid = getIntent().getStringExtra("itemid");
		if (!TextUtils.isEmpty(itemid)) {
			txtPageTitle.setText("编辑比赛");
			loadRecord(itemid);
		}
		// 草稿
		query = getIntent().getStringExtra("query");
		
		// 默认开始时间
		startTime.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		// Moves both calendars to the Saturday of the current week (week boundaries follow the
		// Calendar's locale) and fixes the slot at 14:00 to 21:00 with zero seconds.
		endTime.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		startTime.set(Calendar.HOUR_OF_DAY, 14);
		endTime.set(Calendar.HOUR_OF_DAY, 21);
		startTime.set(Calendar.MINUTE, 0);
		endTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.SECOND, 0);
		endTime.set(Calendar.SECOND, 0);
		startTime.set(Calendar.SECOND, 0);
		
		// Example: opened on that Saturday at 15:00, 14:00 has passed, so both move to next
		// Saturday, keeping 14:00 and 21:00.
		if (System.currentTimeMillis() > startTime.getTimeInMillis()) {
			// 当前时间已过开始时间，开始和结束时间各加7天
			startTime.add(Calendar.DAY_OF_MONTH, 7);
			endTime.add(Calendar.DAY_OF_MONTH, 7);
		}
		
		txtStartTime.setText(Constants.DATE_TIME_FORMAT_YMDHM_CN.format(startTime.getTime()));
		txtEndTime.setText(Constants.DATE_TIME_FORMAT_YMDHM_CN.format(endTime.getTime()));

		// setListener is empty; listeners come from the xUtils annotations on the handlers.
		setListener();
	}
	
	// 根据itemid加载数据
	public void loadRecord(String itemid) {
		// Fetches one game by itemid with an empty userid and fills the form from the
		// MoreDescription it maps to; the error callback is empty, so a failure leaves the form as
		// it was.
		String urlPath;
		urlPath = String.format("&ac=%s&ts=show&userid=%s&itemid=%s", "game", "", itemid);
		NetUtil.httpGetSend2 (urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				Log.i("ReleaseRecordActivity", "我成功了");
				md = (MoreDescription)content;
				// 开始时间
				if (!TextUtils.isEmpty(md.getStarttime())) {
					// Server times are in seconds; multiplying by 1000 gives the milliseconds
					// Calendar expects, so "1000" becomes 1,000,000 ms.
					Long stime = Long.parseLong(md.getStarttime()) * 1000;
					startTime.setTimeInMillis(stime);
					String startTime = Util.getFormatDate(md.getStarttime());
					txtStartTime.setText(startTime);
				}
				// 结束时间
				if (!TextUtils.isEmpty(md.getEndtime())) {
					Long etime = Long.parseLong(md.getEndtime()) * 1000;
					endTime.setTimeInMillis(etime);
					String endTime = Util.getFormatDate(md.getEndtime());
					txtEndTime.setText(endTime);
				}
				
				// 更多介绍的内容
				mIntrContent = md.getContent();
				// 冠、亚、季军奖金数组
				jjs = md.getBonus_list();
				if (jjs != null) {
					for (String s: jjs) {
						Log.i("ReleaseRecordActivity", s);
					}
				}
				
				// 比赛名称
				if (!TextUtils.isEmpty(md.getTitle())) {
					etTitle.setText(md.getTitle());
					etTitle.setSelection(md.getTitle().length());
				}
				
				// 地点
				qfName = md.getQftitle();
				txtLoc.setText(md.getQftitle());
				Log.i("ReleaseActivity", "球房名称"+qfName);
				// A null-bitmap drawable clears the field's background once it holds a value; the
				// same is done for prizes, description and in onActivityResult.
				txtLoc.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				
				// 冠、亚、季军
				if (jjs != null && jjs.length == 3) {
					// Blank prize entries become "0" before joining, so ["500", "", "100"] yields
					// jj "500,0,100" and the label shows 0 for second place.
					for (int index = 0; index < 3; index++) {
						if (TextUtils.isEmpty(jjs[index])) {
							jjs[index] = "0";
						}
						jj = jjs[0] + "," + jjs[1] + "," + jjs[2];
					}

					txtBonus.setText("冠军"+jjs[0]+",亚军"+jjs[1]+",季军"+jjs[2]);
				}
				txtBonus.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				
				// 报名费用
				txtBMPrice.setText(md.getEnd_bm_price());
				
				// 联系电话
				txtPhone.setText(md.getTel());
				
				// 比赛类型，protypeIndex为滚轮中的位置，protypeCode与滚轮选项的编码一致
				if("1".equals(md.getProtype())) {
					// protypeIndex selects the wheel row and protypeCode is index + 1, matching
					// the codes "1", "2", "3" of the wheel items built in layProtype.
					txtProtype.setText("中式八球");
					protypeIndex = 0;
					protypeCode = (protypeIndex + 1) + "";
				} else if("2".equals(md.getProtype())) {
					txtProtype.setText("九球");
					protypeIndex = 1;
					protypeCode = (protypeIndex + 1) + "";
				} else if("3".equals(md.getProtype())) {
					txtProtype.setText("斯诺克");
					protypeIndex = 2;
					protypeCode = (protypeIndex + 1) + "";
				}
				
				// 更多介绍的标签
				if (!TextUtils.isEmpty(md.getContenttag())) {
					// Only the tag count is shown and stored in len, which lets btnSave pass its
					// description check without opening the description screen.
					String[] tags = md.getContenttag().split(",");
					len = tags.length;
					txtDesc.setText(tags.length+"项");
					txtDesc.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				}
				
				// 保存
				btnSave.setBackgroundResource(R.drawable.bg_btn_verify_edit);
				
				// Kept apart from mIntrTagList and passed to the description screen as
				// "titlelist".
				taglist = md.getContenttag();
			}
			@Override
			public boolean isArray() {
				// isArray false and getResultType tell the request helper to map the response to a
				// single MoreDescription.
				return false;
			}
			@Override
			public Class<?> getResultType() {
				return MoreDescription.class;
			}
			@Override
			public void error(Object content) {
			}
		});
	}
	
	/**
	 * Receives fixes from the location client; keeps the coordinates and a province name with its
	 * 市 or 省 characters removed.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				String province = location.getProvince();
				// A name containing 市 loses every 市 and is not checked for 省; only names without 市
				// reach the 省 branch.
				if (province!=null && province.indexOf("市") != -1) {
					province = province.replace("市", "");
				} else if (province!=null && province.indexOf("省") != -1) {
					province = province.replace("省", "");
				}
				// Coordinates update on every fix, even when no province is available yet.
				mapX = location.getLongitude();
				mapY = location.getLatitude();
				// The client keeps requesting every second (see initEngineManager) until a fix
				// carries a province; then the name goes to NorvidorApplication.province and the
				// client stops.
				if (province != null) {
					NorvidorApplication.province = province;
					mLocationClient.stop();
				}
			}
		}

	}

	
	private void setListener() {
	}
	
	/**
	 * Opens the date-time picker seeded with startTime; the picked Calendar replaces startTime and
	 * is shown in the Chinese year-month-day-hour-minute format.
	 */
	@OnClick(R.id.layStartTime)// 开始时间
	private void layStartTime(View v) {
		// 【开始时间】点击失焦，标题至少5个字符
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		// Titles shorter than five characters are wiped and a red hint is shown instead of opening
		// the picker; the same gate guards the field handlers below.
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
		} else {
			// 日期控件
			new DateTimePickDialogHelper(mThis, startTime).dateTimePickDialog(new DateTimePickDialogHelper.OnDateTimeSelectedListener() {
				@Override
				public void onDateTimeSelected(Calendar dateTime) {
					startTime = dateTime;
					txtStartTime.setText(Constants.DATE_TIME_FORMAT_YMDHM_CN.format(startTime.getTime()));
				}
			});
		}
	}

	/**
	 * Same as the start-time handler, but seeds the picker with endTime and writes the picked
	 * value back to it.
	 */
	@OnClick(R.id.layEndTime)// 结束时间
	private void layEndTime(View v) {
		// 【结束时间】点击失焦，标题至少5个字符
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
		} else {
			// 日期控件
			new DateTimePickDialogHelper(mThis, endTime).dateTimePickDialog(new DateTimePickDialogHelper.OnDateTimeSelectedListener() {
				@Override
				public void onDateTimeSelected(Calendar dateTime) {
					endTime = dateTime;
					txtEndTime.setText(Constants.DATE_TIME_FORMAT_YMDHM_CN.format(endTime.getTime()));
				}
			});
		}
	}

	/**
	 * Opens the venue map with the current venue name and last known coordinates; the chosen name
	 * returns under RESULT_CODE_LOC.
	 */
	@OnClick(R.id.layLoc)// 地点
	private void layLoc(View v) {
		// 【地点】点击失焦，标题至少5个字符
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
		} else {
			Intent intent = new Intent(this, ReleaseLocationActivity.class);
			/**
			 * 把球房名称和经纬度传递到地图中去，显示当前位置
			 */
			intent.putExtra("address", qfName);
			intent.putExtra("mapX", mapX);
			intent.putExtra("mapY", mapY);
			startActivityForResult(intent, REQUEST_CODE_LOC);
		}
	}

	@OnClick(R.id.layBonus)// 赛事奖励
	private void layBonus(View v) {
		// 【赛事奖励】点击失焦，标题至少5个字符
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
		} else {
			Intent intent = new Intent(this, ReleaseBonusSetActivity.class);
			// Passes the current prize array, null when none is set yet, so the prize screen can
			// prefill.
			intent.putExtra("jjs", jjs);
			startActivityForResult(intent, REQUEST_CODE_BONUS);
		}
	}

	@OnClick(R.id.layDesc)// 更多介绍
	private void layDesc(View v) {
		// 【更多介绍】点击失焦，标题至少5个字符
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
		} else {
			// 跳转更多介绍
			Intent intent = new Intent(this, ReleaseIntrActivity.class);
			// "list" carries tags returned by an earlier visit, "titlelist" the tags of a loaded
			// record and "content" the description text.
			intent.putExtra("list", mIntrTagList);
			intent.putExtra("content", mIntrContent);// 更多介绍的内容
			intent.putExtra("titlelist", taglist);
			startActivityForResult(intent, REQUEST_CODE_INTR);
		}
	}

	/**
	 * Runs on both gaining and losing focus; the title check runs either way, but the cursor is
	 * placed only on gaining focus.
	 */
	@OnFocusChange(R.id.txtBMPrice)// 报名费用
	private void txtBMPrice(View v, boolean hasFocus) {
		// 【报名费用】点击失焦，标题至少5个字符
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
		} else {
			if(hasFocus) {
				txtBMPriceSelected();
			}
		}
	}
	
	/**
	 * Only logs focus changes; gametitle here holds the value read by the last handler that
	 * checked the title.
	 */
	@OnFocusChange(R.id.etTitle)// 比赛名称
	private void changeTitleFocus(View v, boolean hasFocus) {
		if(hasFocus) {
			Log.i("ReleaseActivity", "hasFocus");
		} else {
			Log.i("ReleaseActivity", "! hasFocus");
			String title = etTitle.getText().toString();
			Log.i("ReleaseActivity", "失去焦点获取title" + "! hasFocus" + title);
			Log.i("ReleaseActivity", "! hasFocus" + "222" + gametitle);
		}
	}
	
	/**
	 * Puts the cursor before the last character, e.g. index 2 in "50元" of length 3; an empty field
	 * gives max(0, -1) = 0. btnSave strips 元 from the fee before sending.
	 */
	private void txtBMPriceSelected() {
		// 光标移到最后一个字符之前
		txtBMPrice.setSelection(Math.max(0, txtBMPrice.length() - 1));
	}

	/**
	 * Same title gate as the fee field; on focus the cursor goes to the end of the phone number.
	 */
	@OnFocusChange(R.id.txtPhone)// 联系电话
	private void txtPhone(View v, boolean hasFocus) {
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
		} else {
			if(hasFocus) {
				txtPhoneSelected();
			}
		}
	}
	
	private void txtPhoneSelected() {
		// 光标移到末尾
		txtPhone.setSelection(txtPhone.length());
	}

	/**
	 * Created on the first valid tap and then reused, so the wheel keeps its last position between
	 * openings.
	 */
	private PopupWindow mProtypePopWin;
	// 比赛类型
	@OnClick(R.id.layProtype)// 比赛类型
	private void layProtype(View v) {
		// 【比赛类型】点击失焦，标题至少5个字符
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
		} else {
			// Hides the keyboard so it does not cover the popup shown at the bottom.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(txtProtype.getWindowToken(), 0);// 隐藏软键盘
			
			// 首次点击时创建弹窗
			if(mProtypePopWin == null) {
				// Row order matters: Done maps the wheel row back to these items, and loadRecord
				// relies on row i having code i + 1.
				mProtypeList = new ArrayList<Item>();
				mProtypeList.add(new Item("1", "中式台球"));
				mProtypeList.add(new Item("2", "九球"));
				mProtypeList.add(new Item("3", "斯诺克"));

				// 如果要显示在pop中，需要将layout布局转化为view对象。
				View popView = layoutInflater(R.layout.pop_wheel, null);
				
				TextView txtDone = (TextView) popView.findViewById(R.id.txtPopDone);
				TextView txtCancel = (TextView) popView.findViewById(R.id.txtPopCancel);
				
				mProtypeWheel = (WheelView) popView.findViewById(R.id.wheel);
				mProtypeWheel.setVisibleItems(5);
				
				View.OnClickListener clickListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.txtPopDone:
							// Done copies the selected row's label and code into the form; Cancel
							// just closes and leaves protypeCode unchanged.
							currentItem = mProtypeWheel.getCurrentItem();
							
							Item item = mProtypeList.get(currentItem);
							txtProtype.setText(item.toString());

							protypeCode = item.getCode();
							mProtypePopWin.dismiss();
							break;
						case R.id.txtPopCancel:
							mProtypePopWin.dismiss();
							break;
						default:
							break;
						}
					}
				};
				txtDone.setOnClickListener(clickListener);
				txtCancel.setOnClickListener(clickListener);
				
				
				//设置每项item文本的颜色和大小
				ArrayWheelAdapter<Item> wheelAdapter = new ArrayWheelAdapter<Item>(mThis, mProtypeList.toArray(new Item[]{}));
				mWheelTxtColor = getResources().getColor(R.color.txt_black);
				mWheelTxtSize = 18;
				wheelAdapter.setTextColor(mWheelTxtColor);
				wheelAdapter.setTextSize(mWheelTxtSize);
				
				mProtypeWheel.setViewAdapter(wheelAdapter);
				
				//阴影滤镜支持。关于ARGB，每个色值为0~255，A表示透明度值越小，表示越透明。
				int[] shadowsColors = {0xFFBBBBBB , 0xDDDDDD , 0xDDDDDD};
				mProtypeWheel.setShadowColor(shadowsColors[0],shadowsColors[1],shadowsColors[2]);
				
				// 获取wheel控件
				mProtypeWheel = (WheelView) popView.findViewById(R.id.wheel);
				// 宽度填满，高度自适应
				mProtypePopWin = new PopupWindow(popView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
				// 窗口的背景
				mProtypePopWin.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				mProtypePopWin.setOutsideTouchable(true);// 点击窗口外部可关闭
				
				// Applied only when the popup is built, so a record loaded after the first opening
				// does not move the wheel.
				mProtypeWheel.setCurrentItem(protypeIndex);
			}
			
			// Shown at the bottom of the window, anchored to the tapped row.
			mProtypePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Wheel state, built the first time the game type popup opens.
	 */
	private int currentItem;
	private WheelView mProtypeWheel;
	private List<Item> mProtypeList;
	private int mWheelTxtColor;
	private int mWheelTxtSize;
	
	private String gametitle;
	private MoreDescription md;

	/**
	 * Wheel row of the game type; 0 by default and set by loadRecord.
	 */
	private int protypeIndex = 0;

	/**
	 * Dispatches by result code from the three child screens; each branch replaces the matching
	 * field and clears that label's background.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_CODE_LOC) {
			qfName = data.getStringExtra("qfName");
			txtLoc.setText(qfName);
			txtLoc.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		} else if (resultCode == RESULT_CODE_INTR) {
			// Tags arrive as one comma-separated string; len counts its pieces, so "a,b,c" gives 3
			// and the label shows 3 followed by 项.
			mIntrTagList = data.getStringExtra("IntrTagList");
			mIntrContent = data.getStringExtra("IntrContent");
			len = mIntrTagList.split(",").length;
			Log.i("ReleaseActivity", "len=" + len);
			
			txtDesc.setText(mIntrTagList.split(",").length+"项");
			txtDesc.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		} else if (resultCode == RESULT_CODE_BONUS) {
			jj = data.getStringExtra("jj");
			// Expects three comma-separated amounts, e.g. "1000,500,100", shown as first, second
			// and third prize in yuan.
			jjs = jj.split(",");
			txtBonus.setText("冠军" + jjs[0] + "元，" + "亚军" + jjs[1] + "元，" + "季军" + jjs[2] + "元");
			txtBonus.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		}
	}

	/**
	 * Opens the draft list without finishing this screen.
	 */
	@OnClick(R.id.txtPageTitleRight)
	private void txtPageTitleRight(View v) {
		// 草稿
		startActivity(new Intent(this, ReleaseRecordActivity.class));
	}
	
	@OnClick(R.id.head_back_iv)// 返回
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
	
	
	/**
	 * 初始化百度定位
	 */
	public void initEngineManager() {
		// The client gets the application context; onDestroy stops it if it is still running.
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		//注册监听
		mLocationClient.registerLocationListener(mMyLocationListener);
		// High-accuracy mode, gcj02 coordinates, a 1000 ms scan interval and address data, which
		// supplies the province read by MyLocationListener.
		LocationClientOption option = new LocationClientOption();
	    //定位模式：高精度
	    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
	    //返回经纬度坐标类型：gcj02（国测局坐标）
	    option.setCoorType("gcj02");
	    //发起定位请求的间隔，单位ms
	    option.setScanSpan(1000);
	    //需要地址信息
	    option.setIsNeedAddress(true);
	    mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the client if the listener has not already done so after receiving a province.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}
	
	/**
	 * Like the other handlers, this clears the text and shows the warning as a red hint.
	 */
	@OnClick(R.id.layLinear)// 整个页面，除了比赛名称输入框，其它任意区域
	private void clickLinearLayout(View v) {
		// 点击页面其他区域时校验比赛名称
		gametitle = etTitle.getText().toString();
		etTitle.clearFocus();
		
		// Unlike the field handlers it also shows a toast, and when the title is long enough it
		// only removes the title's focus.
		if (gametitle.length() < 5) {
			etTitle.setText("");
			etTitle.setHint("请输入5~12个字");
			etTitle.setHintTextColor(Color.RED);
			Util.showToast("请输入5~12个字符");
		}
	}
	
	/**
	 * Id of the game being edited; empty means a new game is posted.
	 */
	private String itemid;
	
	private String taglist;// 比赛介绍里的标题集合
	
	/**
	 * Checks fields in order and toasts only the first problem: title, venue, fee, phone (mobile
	 * or landline pattern), game type, description tags. The title is only checked for emptiness
	 * here.
	 */
	@OnClick(R.id.btnSave)// 发表
	private void btnSave(View v) {
		String title = etTitle.getText().toString();
		// The fee text may carry 元; it is stripped and trimmed, so "50元 " is sent as "50".
		String price = txtBMPrice.getText().toString().replace("元","").trim();
		String phone = txtPhone.getText().toString();
		
		if (TextUtils.isEmpty(title)) {
			Util.showToast("请填写比赛名称");
		} else if (TextUtils.isEmpty(qfName)) {
			Util.showToast("请填写比赛地点");
		} else if(TextUtils.isEmpty(price)) {
			Util.showToast("请填写报名费用");
		} else if(TextUtils.isEmpty(phone)) {
			Util.showToast("请填写联系电话");
		} else if(!Util.isMobile(phone) && !Util.isTelephone(phone)) {
			Util.showToast("请填写有效的联系电话");
		} else if(TextUtils.isEmpty(protypeCode)) {
			Util.showToast("请填写比赛类型");
		} else if(len == 0) {
			Util.showToast("请填写更多介绍");
		} else {
			// 【发表】比赛标题编码
			try {
				// Title, venue name, description text and both times are URL-encoded as UTF-8; if
				// encoding throws, the raw value stays in place.
				title = URLEncoder.encode(title, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 球房名称编码
			String qfNameStr = qfName;
			try {
				qfNameStr = URLEncoder.encode(qfName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 发表内容
			String contentStr = mIntrContent;
			try {
				// A null description becomes "" before encoding, so the content parameter is then
				// empty.
				if(TextUtils.isEmpty(mIntrContent)) {
					mIntrContent = "";
				}
				contentStr = URLEncoder.encode(mIntrContent, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 【发表】开始时间
			String startTimeStr = Constants.DATE_TIME_FORMAT.format(startTime.getTime());
			// 【发表】结束时间
			String endTimeStr = Constants.DATE_TIME_FORMAT.format(endTime.getTime());
			
			try {
				startTimeStr = URLEncoder.encode(startTimeStr, "UTF-8");
				endTimeStr = URLEncoder.encode(endTimeStr, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// Both requests carry the same fields and editing adds itemid at the end; jj, price,
			// mIntrTagList and phone go in without encoding, baomingtag is always empty and
			// user_add_type is "2".
			String urlPath;
			// 编辑比赛
			if (!TextUtils.isEmpty(itemid)) {
				urlPath = String.format(
						"&ac=%s&ts=postall&userid=%s&title=%s&protype=%s&jj2=%s&end_bm_price=%s&starttime=%s&endtime=%s&baomingtag=%s&qfname=%s&content=%s&contenttag=%s&tel=%s&user_add_type=%s&itemid=%s",
						"game", 
						ddApp.getUserid(), 
						title, 
						protypeCode, 
						jj, //冠亚季军奖金，如："1000,500,100"
						price, 
						startTimeStr, 
						endTimeStr, 
						"",
						qfNameStr, 
						contentStr, 
						mIntrTagList, 
						phone,
						"2",
						itemid//要修改的比赛的id
				);
			} else {
				// 发布比赛
				urlPath = String
						.format("&ac=%s&ts=postall&userid=%s&title=%s&protype=%s&jj2=%s&end_bm_price=%s&starttime=%s&endtime=%s&baomingtag=%s&qfname=%s&content=%s&contenttag=%s&tel=%s&user_add_type=%s",
								"game", 
								ddApp.getUserid(), 
								title, 
								protypeCode, 
								jj, //冠亚季军奖金，如："1000,500,100"
								price, 
								startTimeStr, 
								endTimeStr, 
								"", 
								qfNameStr, 
								contentStr, 
								mIntrTagList, 
								phone,
								"2"
						);
			}
			NetUtil.httpGetSend2 (urlPath, new RequestCallback() {
				
				@Override
				public void success(Object content) {
					// The server reply is shown as a toast and this screen closes; when opened
					// from drafts the draft list is opened again.
					Util.showToast((String) content);
					mThis.finish();
					if (!TextUtils.isEmpty(query)) {
						startActivity(new Intent(mThis, ReleaseRecordActivity.class));
					}
				}
				
				@Override
				public boolean isArray() {
					return false;
				}
				
				@Override
				public Class<?> getResultType() {
					return String.class;
				}
				
				// Failures are ignored: the screen stays open with its data and no message
				// appears.
				@Override
				public void error(Object content) {
				}
			});
		}
	}
}
