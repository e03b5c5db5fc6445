/*
 * Shows and edits the signed-in user's profile. On create it fetches the user's info over HTTP,
 * caches it on the application object and fills the views; tap handlers open pickers that set
 * sexCode, birthday, provinceCode and cityCode, which btnSave sends in one user_edit request. A
 * new face image goes through picking, cropping in onActivityResult, Util.saveUserFace, the upload
 * handler and uploadFile, then the info is reloaded. Province and city choices come from the local
 * database tables ts_area_province and ts_area_city.
 */
package com.norvidor.mm.activity.mine;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.model.City;
import com.norvidor.mm.model.Item;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.model.Province;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.AutoGraphListener;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

@ContentView(R.layout.act_my_info)
public class MyInfoActivity extends BaseDBActivity {
	/**
	 * When ChangePasswordActivity answers this request with RESULT_CODE_PWD, the screen returns
	 * MainActivity.START_PERSION_LOGIN_CODE to its caller and closes.
	 */
	private static final int REQUEST_CODE_PWD = 1005;
	public static final int RESULT_CODE_PWD = 1006;

	@ViewInject(R.id.imgUserFace)
	private ImageView imgUserFace;
	@ViewInject(R.id.txtSex)
	private TextView txtSex;
	@ViewInject(R.id.txtBirthday)
	private TextView txtBirthday;
	@ViewInject(R.id.txtLocation)
	private TextView txtLocation;
	@ViewInject(R.id.txtPhone)
	private TextView txtPhone;
	@ViewInject(R.id.txtPhoneStatus)
	private TextView txtPhoneStatus;
	@ViewInject(R.id.txtEmail)
	private TextView txtEmail;
	@ViewInject(R.id.txtEmailBind)
	private TextView txtEmailBind;
	@ViewInject(R.id.etSignature)
	private EditText etSignature;

	@ResInject(type = ResType.Dimension, id = R.dimen.my_info_face_size)
	private float mFaceSize;

	private PopupWindow mSexPopWin;
	private PopupWindow mCityPopWin;

	private ProgressDialog progressDialog;
	private PersonalInfo pi;
	/**
	 * Holds the birthday in Constants.DATE_FORMAT after initData; btnSave sends it and replaces it
	 * only when a date was picked.
	 */
	private String birthdayStr;
	private boolean isEmailBinded;

	/**
	 * al_data_province, cities and citiesobj are parallel by province index, and cities and
	 * citiesobj rows are parallel by city index, so the two wheel indices select both the names
	 * and the ids.
	 */
	private ArrayList<Province> al_data_province;
	private String cities[][];
	private int cities_wheel_id;
	private int provinces_wheel_id;
	private ArrayList<City> al_data_city;
	private int mWheelTxtColor;
	private int mWheelTxtSize;

	/**
	 * Stays empty until a location is confirmed in the popup; btnSave adds province and city
	 * parameters only when it is non-empty.
	 */
	private String provinceCode="";
	private String cityCode="";
	
	private String[] countries;

	/**
	 * Null until a date is chosen in the picker.
	 */
	private Calendar birthday;
	private WheelView mSexWheel;
	private List<Item> mSexList;
	private String sexCode;
	private DisplayImageOptions mImgOptions;
	private City[][] citiesobj;

	@Override
	protected void afterViews() {
		super.afterViews();
		mImgOptions = Util.getImageOptions(R.drawable.bg_personal_information_face, mFaceSize);
		AutoGraphListener autoGraphListener = new AutoGraphListener(mThis, null, ddApp.getUserid());
		etSignature.setOnClickListener(autoGraphListener);
		etSignature.setOnEditorActionListener(autoGraphListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request is asynchronous; initData runs only from its success callback.
		loadUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadUserInfo() {
		progressDialog = Util.showProgressDialog(mThis);
		String url = NetUtil.getAppUrl() + "&ac=user_info&userid=" + ddApp.getUserid();
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, PersonalInfo.class, false);
				if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
					pi = (PersonalInfo) resMap.get("content");
					if (pi == null) {
						return;
					}
					// Caches the fetched profile on the application object before the views are
					// filled.
					ddApp.setPersonalInfo(pi);
					initData();
				} else {
					Util.showToast((String) resMap.get("content"));
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Util.showToast(msg);
				progressDialog.dismiss();
			}
		});
	}

	private void initData() {
		// Both image caches are cleared so the face is fetched anew, e.g. when uploadFile reloads
		// info after a new face is sent.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().displayImage(pi.getUser_face(), imgUserFace, mImgOptions);

		birthdayStr = pi.getBirthday();
		// The label shows Constants.DATE_FORMAT_CN, then birthdayStr is reformatted to
		// Constants.DATE_FORMAT so an unchanged birthday is resent in the save format.
		txtBirthday.setText(Util.formatPHPDate(birthdayStr, Constants.DATE_FORMAT_CN));

		birthdayStr = Util.formatPHPDate(birthdayStr, Constants.DATE_FORMAT);

		sexCode = pi.getSex();
		txtSex.setText(Util.getSexName(sexCode));
		txtLocation.setText(pi.getProvince() + " " + pi.getCity());
		etSignature.setText(pi.getSignature());

		String phone = pi.getPhone();
		String email = pi.getEmail();

		// A phone number is shown only when non-empty and accepted by Util.isMobile; otherwise the
		// field is blanked and the other status text is shown.
		if (TextUtils.isEmpty(phone) || !Util.isMobile(phone)) {
			txtPhone.setText("");
			txtPhoneStatus.setText("未验证");
		} else {
			txtPhone.setText(phone);
			txtPhoneStatus.setText("已验证");
		}
		// Kept in a field so layBindEmail can pass it to EmailBindActivity.
		isEmailBinded = isEmailBinded(email);
		if (isEmailBinded) {
			txtEmail.setText(email);
			txtEmailBind.setText("已绑定");
		} else {
			txtEmailBind.setText("未绑定");
			txtEmail.setText("");
		}
	}

	private boolean isEmailBinded(String email) {
		boolean binded = false;
		if (!TextUtils.isEmpty(email) && Util.isEmail(email)) {
			binded = true;
		}
		return binded;
	}

	@OnClick(R.id.imgBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

	@OnClick(R.id.layEmailBind)
	private void layVerifyPhone(View v) {
		// 验证手机号
		Intent intent = new Intent(mThis, PhoneVerifyActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.layPassword)
	private void layPassword(View v) {
		// 修改密码
		Intent intent = new Intent(mThis, ChangePasswordActivity.class);
		// Started for a result so onActivityResult can react to RESULT_CODE_PWD.
		startActivityForResult(intent, REQUEST_CODE_PWD);
	}

	@OnClick(R.id.layBindEmail)
	private void layBindEmail(View v) {
		// 邮箱绑定
		Intent intent = new Intent(mThis, EmailBindActivity.class);
		intent.putExtra("isEmailBinded", isEmailBinded);
		startActivity(intent);
	}

	@OnClick(R.id.layUserFace)
	private void layUserFace(View v) {
		// 修改头像
		Util.pickImage(mThis);
	}

	@OnClick(R.id.layBirthday)
	private void layBirthday(View v) {
		// 修改生日
		Calendar now = Calendar.getInstance();
		DatePickerDialog dateDialog = new DatePickerDialog(mThis, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
				birthday = Calendar.getInstance();
				birthday.set(Calendar.YEAR, year);
				birthday.set(Calendar.MONTH, month);
				birthday.set(Calendar.DATE, dayOfMonth);
				txtBirthday.setText(Constants.DATE_FORMAT_CN.format(birthday.getTime()));
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
		dateDialog.show();
	}

	@OnClick(R.id.laySex)
	private void laySex(View v) {
		// 修改性别
		if (mSexList == null) {
			mSexList = new ArrayList<Item>();
			mSexList.add(new Item("1", "男"));
			mSexList.add(new Item("0", "女"));
		}
		View popView = layoutInflater(R.layout.pop_wheel, null);
		TextView txtDone = (TextView) popView.findViewById(R.id.txtPopDone);
		TextView txtCancel = (TextView) popView.findViewById(R.id.txtPopCancel);
		mSexWheel = (WheelView) popView.findViewById(R.id.wheel);

		int visibleItemCnt = 5;
		mSexWheel.setVisibleItems(visibleItemCnt);

		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int vid = v.getId();
				if (vid == R.id.txtPopDone) {
					// The wheel adapter is built from mSexList in the same order, so the wheel
					// index is a list index.
					int currentItem = mSexWheel.getCurrentItem();
					Item item = mSexList.get(currentItem);
					txtSex.setText(item.toString());
					sexCode = item.getCode();
					mSexPopWin.dismiss();
				} else if (vid == R.id.txtPopCancel) {
					mSexPopWin.dismiss();
				}
			}
		};
		txtDone.setOnClickListener(clickListener);
		txtCancel.setOnClickListener(clickListener);

		ArrayWheelAdapter<Item> wheelAdapter = new ArrayWheelAdapter<Item>(mThis, mSexList.toArray(new Item[0]));
		mWheelTxtColor = getResources().getColor(R.color.txt_black);
		mWheelTxtSize = 18;
		wheelAdapter.setTextColor(mWheelTxtColor);
		wheelAdapter.setTextSize(mWheelTxtSize);
		mSexWheel.setViewAdapter(wheelAdapter);
		int[] shadowsColors = new int[] { 0xFFBBBBBB, 0x00DDDDDD, 0x00DDDDDD };
		mSexWheel.setShadowColor(shadowsColors[0], shadowsColors[1], shadowsColors[2]);
		mSexWheel = (WheelView) popView.findViewById(R.id.wheel);

		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the background drawable with
		// outside touch lets a tap outside the popup dismiss it.
		mSexPopWin = new PopupWindow(popView, -1, -2, true);
		mSexPopWin.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mSexPopWin.setOutsideTouchable(true);
		mSexPopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	@OnClick(R.id.layLocation)
	private void layLocation(View v) {
		// 修改地区
		View popView = layoutInflater(R.layout.pop_wheel2, null);
		TextView txtDone = (TextView) popView.findViewById(R.id.txtPopDone);
		TextView txtCancel = (TextView) popView.findViewById(R.id.txtPopCancel);

		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int vid = v.getId();
				if (vid == R.id.txtPopDone) {
					// Reads the indices recorded by the wheel listeners in initCityPopupView
					// against the arrays it filled, then stores the province and city ids for
					// btnSave.
					String provinceStr = countries[provinces_wheel_id];
					String cityStr = cities[provinces_wheel_id][cities_wheel_id];
					txtLocation.setText(provinceStr + " " + cityStr);
					provinceCode=al_data_province.get(provinces_wheel_id).getProvinceid();
					cityCode=citiesobj[provinces_wheel_id][cities_wheel_id].getCityid();
					mCityPopWin.dismiss();
				} else if (vid == R.id.txtPopCancel) {
					mCityPopWin.dismiss();
				}
			}
		};
		txtDone.setOnClickListener(clickListener);
		txtCancel.setOnClickListener(clickListener);
		mCityPopWin = new PopupWindow(popView, -1, -2, true);
		mCityPopWin.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mCityPopWin.setOutsideTouchable(true);
		mCityPopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		// Fills the wheels after showing the popup; each opening queries the database again.
		initCityPopupView(popView);
	}

	@OnClick(R.id.btnSave)
	private void btnSave(View v) {
		// 保存
		if (birthday != null) {
			birthdayStr = Constants.DATE_FORMAT.format(birthday.getTime());
		}

		String urlPath = "&ac=user_edit&ts=edit&sex=%s&birthday=%s&userid=%s";
		urlPath = String.format(urlPath, sexCode, birthdayStr, ddApp.getUserid());
		
		// The second format fills only the two placeholders left after the first, e.g.
		// "...&province=11&city=1101".
		if(!TextUtils.isEmpty(provinceCode)){
			urlPath+="&province=%s&city=%s";
			urlPath=String.format(urlPath, provinceCode,cityCode);
		}

		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				// The server message is shown and the screen closes; error does nothing.
				Util.showToast((String) content);
				mThis.finish();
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

	@SuppressLint("HandlerLeak")
	private Handler handlerupLoadFile = new Handler() {
		public void handleMessage(Message msg) {
			uploadFile((String) msg.obj);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This check does not end the method; the later checks use other request codes.
		if (requestCode == REQUEST_CODE_PWD && resultCode == RESULT_CODE_PWD) {
			setResult(MainActivity.START_PERSION_LOGIN_CODE);
			mThis.finish();
		}
		// A picked image arrives as the intent's URI; request 5001 reads a fixed file in the
		// external storage root; any crop result goes to handleCrop.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(data.getData());
		} else if (requestCode == 5001 && resultCode == RESULT_OK) {
			if (Util.hasSdcard()) {
				File tempFile = new File(Environment.getExternalStorageDirectory(), "dodooouserface.jpg");
				beginCrop(Uri.fromFile(tempFile));
			} else {
				Util.showToast("未找到存储卡，无法存储照片！");
			}
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, data);
		}
	}

	private void beginCrop(Uri source) {
		// The crop output is always the same cache file, overwritten on each crop.
		Uri destination = Uri.fromFile(new File(getCacheDir(), "UserHeadCropped"));
		Crop.of(source, destination).asSquare().start(this);
	}

	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			Uri imgUri = Crop.getOutput(result);
			Util.saveUserFace(mThis, imgUri, handlerupLoadFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Util.showToast(Crop.getError(result).getMessage());
		}
	}

	private void uploadFile(String filePath) {
		// 上传头像文件
		RequestParams params = new RequestParams();
		// Sent as a multipart POST body holding the user id and the face file.
		params.addBodyParameter("userid", ddApp.getUserid());
		params.addBodyParameter("file", new File(filePath));

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, NetUtil.getAppUrl() + "&ac=file&ts=userface", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						Util.showToast("开始上传");
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Util.showToast("上传成功");
						// Reloading runs initData, which clears the image caches and shows the new
						// face.
						loadUserInfo();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						error.printStackTrace();
						Util.showToast("上传失败" + msg);
					}
				});
	}

	private void initCityPopupView(View view) {

		mWheelTxtColor = getResources().getColor(R.color.txt_black);
		mWheelTxtSize = 18;

		int[] shadowsColors = new int[] { 0xFFBBBBBB, 0x00DDDDDD, 0x00DDDDDD };
		WheelView countryWheel = (WheelView) view.findViewById(R.id.wheel1);
		countries = new String[0];
		// getprovince must run before getcity, since it fills al_data_province, which getcity
		// iterates.
		countries = getprovince();// 获取省
		countryWheel.setVisibleItems(5);
		ArrayWheelAdapter<String> countryWheelAdapter = new ArrayWheelAdapter<String>(mThis, countries);
		countryWheel.setViewAdapter(countryWheelAdapter);
		// getcity also sets the cities field to the same array, so the listener and the Done
		// handler read the same rows.
		final String cities[][] = getcity();
		final WheelView cityWheel = (WheelView) view.findViewById(R.id.wheel2);
		cityWheel.setVisibleItems(5);
		countryWheelAdapter.setTextColor(mWheelTxtColor);
		countryWheelAdapter.setTextSize(mWheelTxtSize);
		countryWheel.setShadowColor(shadowsColors[0], shadowsColors[1], shadowsColors[2]);
		cityWheel.setShadowColor(shadowsColors[0], shadowsColors[1], shadowsColors[2]);
		countryWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// On a province change the city wheel is rebuilt from that province's row and
				// centred, e.g. 11 cities select index 5; the province index is then recorded.
				ArrayWheelAdapter<String> cityWheelAdapter = new ArrayWheelAdapter<String>(mThis, cities[newValue]);
				cityWheelAdapter.setTextColor(mWheelTxtColor);
				cityWheelAdapter.setTextSize(mWheelTxtSize);
				cityWheel.setViewAdapter(cityWheelAdapter);
				cityWheel.setCurrentItem(cities[newValue].length / 2);
				provinces_wheel_id = newValue;
			}
		});
		cityWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				cities_wheel_id = newValue;
			}
		});
		// Starts on the third province (index 2); the city wheel has no adapter until the province
		// listener runs.
		countryWheel.setCurrentItem(2);

	}

	private String[] getprovince() {
		al_data_province = new ArrayList<Province>();
		// cursor is a shared field, closed before getcity reuses it.
		cursor = database.rawQuery("select * from ts_area_province", null);
		while (cursor.moveToNext()) {
			Province p = new Province();
			p.setProvinceid((cursor.getString(cursor.getColumnIndex("provinceid"))));
			p.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			al_data_province.add(p);
		}
		cursor.close();
		// Names are copied in list order, so a wheel index also picks the matching provinceid.
		String[] array = new String[al_data_province.size()];
		for (int i = 0; i < al_data_province.size(); i++) {
			array[i] = al_data_province.get(i).getProvince();
		}
		return array;
	}

	private String[][] getcity() {
		// One row per province; a province with no cities gets a zero-length row.
		cities = new String[al_data_province.size()][];
		citiesobj = new City[al_data_province.size()][];

		for (int j = 0; j < al_data_province.size(); j++) {
			al_data_city = new ArrayList<City>();

			// One query per province, matching cities on fatherid.
			cursor = database.rawQuery("select * from ts_area_city where fatherid=?",
					new String[] { String.valueOf(al_data_province.get(j).getProvinceid()) });
			while (cursor.moveToNext()) {
				City c = new City();
				c.setCityid((cursor.getString(cursor.getColumnIndex("cityid"))));
				c.setCity(cursor.getString(cursor.getColumnIndex("city")));
				c.setFatherid(cursor.getString(cursor.getColumnIndex("fatherid")));
				al_data_city.add(c);
			}
			cursor.close();
			cities[j] = new String[al_data_city.size()];
			citiesobj[j] = new City[al_data_city.size()];

			for (int i = 0; i < al_data_city.size(); i++) {
				cities[j][i] = al_data_city.get(i).getCity();
				citiesobj[j][i] = al_data_city.get(i);
			}
		}
		return cities;
	}

}
