/*
 * Collects the user's sex, birthday, province and city, plus a cropped face photo, and sends them
 * to the server. onClick routes every tap by view id. The sex toggles set sex, the date dialog
 * fills the birthday label, and the location popup loads provinces and cities from the local
 * database into two linked wheels and records the chosen ids. The complete button validates the
 * form and calls btnSave. The photo follows its own chain: onActivityResult starts a square crop,
 * handleCrop hands the image to Util.saveUserFace, and the saved path comes back through
 * handlerupLoadFile to uploadFile. The location arrays are filled only once the popup has been
 * opened, so saving depends on that order.
 */
package com.norvidor.mm.activity.mine;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.model.City;
import com.norvidor.mm.model.Province;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/*
 * to complete user information.
 */
public class CompleteInfoActivity extends BaseDBActivity implements
		View.OnClickListener {

	protected int wheel_id;

	private Button btnChangeFace;
	private Button btn_complete_information_login;

	/**
	 * Replaced each time the location popup opens; the Done and Cancel listeners dismiss whichever
	 * window was created last.
	 */
	private PopupWindow mCityPopWin;
	/**
	 * Province names in query order; index i here matches index i in al_data_province, cities and
	 * citiesobj.
	 */
	private String[] countries;
	/**
	 * Set by the wheel change listeners; on Done, this index and cities_wheel_id pick both the
	 * names and the ids.
	 */
	private int provinces_wheel_id;
	private int cities_wheel_id;
	/**
	 * cities[p][c] is the name of city c in province p, and citiesobj holds the City object at the
	 * same position; getcity fills both together so they stay aligned.
	 */
	private String[][] cities;
	private int mWheelTxtColor;
	private int mWheelTxtSize;

	private TextView tv_complete_male;
	private TextView tv_complete_female;

	private LinearLayout ll_complete_infomation_city;

	private ImageView img_complete_information_face;

	/**
	 * Starts as the current date and is overwritten field by field when the date dialog returns.
	 */
	private Calendar birthday = Calendar.getInstance();

	private String birthdayStr;

	private LinearLayout layBirthday;
	private TextView etBirthday;
	private TextView etLocation;
	private TextView txtPageRight;

	private City[][] citiesobj;// 声明City类型的二维数组

	private ArrayList<City> al_data_city;
	private ArrayList<Province> al_data_province;
	/**
	 * Sent as the sex query value; the male toggle sets "1" and the female toggle sets "0", and it
	 * stays "1" if neither is tapped.
	 */
	private String sex = "1";
	/**
	 * Both codes are ids from database rows and stay null until Done is pressed in the location
	 * popup.
	 */
	private String provinceCode;
	private String cityCode;

	/**
	 * Receives the saved face image's path as msg.obj, sent by Util.saveUserFace, and runs the
	 * upload on the thread that created the activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerupLoadFile = new Handler() {
		public void handleMessage(Message msg) {
			// 上传文件
			uploadFile((String) msg.obj);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, whose findViewById calls look up views in this layout.
		setContentView(R.layout.act_mine_complete_info);
		initView();
		initData();
	}

	private void initData() {
	}

	private void initView() {
		layBirthday = (LinearLayout) findViewById(R.id.layBirthday);
		etBirthday = (TextView) findViewById(R.id.etBirthday);

		btn_complete_information_login = (Button) findViewById(R.id.btnComplete);
		img_complete_information_face = (ImageView) findViewById(R.id.imgUserFace);
		btnChangeFace = (Button) findViewById(R.id.btnChangeFace);

		ll_complete_infomation_city = (LinearLayout) findViewById(R.id.layMyLoc);
		etLocation = (TextView) findViewById(R.id.etLocation);

		txtPageRight = (TextView) findViewById(R.id.txtPageRight);

		// All these views share this activity as their listener, and onClick tells them apart by
		// view id.
		ll_complete_infomation_city.setOnClickListener(this);
		img_complete_information_face.setOnClickListener(this);
		btnChangeFace.setOnClickListener(this);
		btn_complete_information_login.setOnClickListener(this);
		layBirthday.setOnClickListener(this);
		etBirthday.setOnClickListener(this);
		etLocation.setOnClickListener(this);
		txtPageRight.setOnClickListener(this);

		tv_complete_male = (TextView) findViewById(R.id.activity_complete_male);
		tv_complete_female = (TextView) findViewById(R.id.activity_complete_female);

		tv_complete_male.setOnClickListener(this);
		tv_complete_female.setOnClickListener(this);

	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtPageRight:
			txtPageRight(v);
			break;
		case R.id.imgUserFace:
		case R.id.btnChangeFace:
			// onActivityResult handles the image the picker returns, choosing the path by request
			// code.
			Util.pickImage(mThis);
			break;
		// The male and female cases swap only the backgrounds and text colours of the two segment
		// views; the actual choice is kept in sex.
		case R.id.activity_complete_male:
			// 性别选择
			tv_complete_male.setBackgroundResource(R.drawable.segment_left_enter);
			tv_complete_female
					.setBackgroundResource(R.drawable.segment_right_normal);
			tv_complete_male.setTextColor(getResources().getColor(
					R.color.bg_white));
			tv_complete_female.setTextColor(getResources().getColor(
					R.color.txt_choose_green));

			sex = "1";

			break;
		case R.id.activity_complete_female:
			// 性别选择
			tv_complete_male.setBackgroundResource(R.drawable.segment_left_normal);
			tv_complete_female.setBackgroundResource(R.drawable.segment_right_enter);
			tv_complete_male.setTextColor(getResources().getColor(
					R.color.txt_choose_green));
			tv_complete_female.setTextColor(getResources().getColor(
					R.color.bg_white));

			sex = "0";
			break;
		case R.id.layBirthday:
		case R.id.etBirthday:
			// The dialog always opens on today's date, not on the last pick, because it reads a
			// fresh Calendar rather than birthday.
			Calendar now = Calendar.getInstance();
			DatePickerDialog dateDialog = new DatePickerDialog(
					mThis,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker dp, int year,
								int month, int dayOfMonth) {
							// DatePicker months are zero-based, like Calendar.MONTH, so they are
							// stored unchanged; for example, picking March arrives as month 2.
							birthday.set(Calendar.YEAR, year);
							birthday.set(Calendar.MONTH, month);
							birthday.set(Calendar.DATE, dayOfMonth);
							etBirthday.setText(Constants.DATE_FORMAT
									.format(birthday.getTime()));
						}
					}, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
					now.get(Calendar.DATE));
			dateDialog.show();
			break;
		case R.id.layMyLoc:
		case R.id.etLocation:
			// Every tap inflates a new popup and rebuilds both wheels from the database.
			View popView = layoutInflater(R.layout.pop_wheel2, null);
			TextView txtDone = (TextView) popView.findViewById(R.id.txtPopDone);
			TextView txtCancel = (TextView) popView
					.findViewById(R.id.txtPopCancel);
			View.OnClickListener clickListener = new View.OnClickListener() {
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.txtPopDone:
						// Uses the indices last recorded by the wheel listeners. The same pair
						// selects the display names and the database ids, which works because all
						// four collections were filled in the same query order.
						String province = countries[provinces_wheel_id];
						String city = cities[provinces_wheel_id][cities_wheel_id];
						etLocation.setText(province + " " + city);

						provinceCode = al_data_province.get(provinces_wheel_id)
								.getProvinceid();
						cityCode = citiesobj[provinces_wheel_id][cities_wheel_id]
								.getCityid();

						mCityPopWin.dismiss();
						break;
					case R.id.txtPopCancel:
						mCityPopWin.dismiss();
						break;
					}
				}
			};
			txtDone.setOnClickListener(clickListener);
			txtCancel.setOnClickListener(clickListener);

			mCityPopWin = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
			// Setting a background drawable together with setOutsideTouchable lets a tap outside
			// the window close it.
			mCityPopWin.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			mCityPopWin.setOutsideTouchable(true);
			mCityPopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);

			// Runs after the window is shown and fills the wheels on the visible view. Its closing
			// setCurrentItem(2) fires the province listener, which gives the city wheel its first
			// adapter.
			initCityPopupView(popView);

			break;
		case R.id.btnComplete:

			// Checks the birthday first and then the location; each failure shows a toast and
			// returns without saving.
			if (TextUtils.isEmpty(etBirthday.getText())) {
				Util.showToast("请填写生日");
				return;
			}
			birthdayStr = etBirthday.getText().toString();

			// A null citiesobj means the location popup was never opened, so no province or city
			// ids exist yet.
			if (citiesobj == null || TextUtils.isEmpty(etLocation.getText())) {
				Util.showToast("请填写省市");
				return;
			}

			btnSave(v);
			break;
		}
	}

	@OnClick(R.id.txtPageRight)
	public void txtPageRight(View v) {
		// Reports RESULT_OK to the calling activity and closes; it serves both the header button
		// and a successful save.
		mThis.setResult(RESULT_OK);
		mThis.finish();
	}

	private void btnSave(View v) {

		if (birthday != null) {
			// Reformats from birthday, so the sent value follows Constants.DATE_FORMAT rather than
			// whatever text the label holds.
			birthdayStr = Constants.DATE_FORMAT.format(birthday.getTime());
		}

		// The query fragment starts with & because it is appended to a base URL, as uploadFile
		// does explicitly with NetUtil.getAppUrl().
		String urlPath = String
				.format("&ac=user_edit&ts=edit&sex=%s&province=%s&city=%s&birthday=%s&userid=%s",
						sex, provinceCode, cityCode, birthdayStr,
						ddApp.getUserid());

		// Expects a single String result. The error callback is empty, so a failed save leaves the
		// page open with no message.
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				Util.showToast("保存成功");

				txtPageRight(v);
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

	private void initCityPopupView(View view) {
		mWheelTxtColor = getResources().getColor(R.color.txt_black);
		mWheelTxtSize = 18;

		// Three shadow colours passed to both wheels in the same order.
		final int[] shadowsColors = new int[] { 0xFFBBBBBB, 0xDDDDDD, 0xDDDDDD };
		WheelView countryWheel = (WheelView) view.findViewById(R.id.wheel1);
		countries = new String[0];
		countries = getprovince();
		countryWheel.setVisibleItems(5);
		final ArrayWheelAdapter<String> countryWheelAdapter = new ArrayWheelAdapter<String>(
				mThis, countries);
		countryWheel.setViewAdapter(countryWheelAdapter);

		// A final local copy, so the province listener can read it; getcity also stores the same
		// array in the cities field that Done reads.
		final String cities[][] = getcity();

		final WheelView cityWheel = (WheelView) view.findViewById(R.id.wheel2);
		cityWheel.setVisibleItems(5);

		countryWheelAdapter.setTextColor(mWheelTxtColor);
		countryWheelAdapter.setTextSize(mWheelTxtSize);

		countryWheel.setShadowColor(shadowsColors[0], shadowsColors[1],
				shadowsColors[2]);
		cityWheel.setShadowColor(shadowsColors[0], shadowsColors[1],
				shadowsColors[2]);

		// On each province change, installs a fresh city adapter for that province and centres the
		// city wheel; for example, 7 cities gives index 7 / 2 = 3.
		countryWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				ArrayWheelAdapter<String> cityWheelAdapter = new ArrayWheelAdapter<String>(
						mThis, cities[newValue]);
				cityWheelAdapter.setTextColor(mWheelTxtColor);
				cityWheelAdapter.setTextSize(mWheelTxtSize);
				cityWheel.setViewAdapter(cityWheelAdapter);
				cityWheel.setCurrentItem(cities[newValue].length / 2);
				provinces_wheel_id = newValue;
			}
		});
		cityWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				cities_wheel_id = newValue;
			}
		});

		countryWheel.setCurrentItem(2);
	}

	/**
	 * Rebuilds al_data_province from every row of ts_area_province and returns the names in the
	 * same order; an empty table gives a zero-length array.
	 */
	private String[] getprovince() {
		al_data_province = new ArrayList<Province>();
		// 查询所有省份
		cursor = database.rawQuery("select * from ts_area_province", null);
		while (cursor.moveToNext()) {
			Province p = new Province();
			p.setProvinceid(cursor.getString(cursor
					.getColumnIndex("provinceid")));
			p.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			al_data_province.add(p);
		}
		cursor.close();

		String[] array = new String[al_data_province.size()];
		for (int i = 0; i < al_data_province.size(); i++) {
			array[i] = al_data_province.get(i).getProvince();
		}
		return array;
	}

	/**
	 * Needs getprovince to run first, because it sizes its arrays from al_data_province. It runs
	 * one query per province, matching fatherid to that province's id, and a province with no
	 * cities gets zero-length arrays.
	 */
	private String[][] getcity() {

		cities = new String[al_data_province.size()][];
		citiesobj = new City[al_data_province.size()][];

		for (int j = 0; j < al_data_province.size(); j++) {
			al_data_city = new ArrayList<City>();
			// 查询该省份下的所有城市
			cursor = database
					.rawQuery(
							"select * from ts_area_city where fatherid=?",
							new String[] { al_data_province.get(j).getProvinceid() });

			while (cursor.moveToNext()) {
				City c = new City();
				c.setCityid(cursor.getString(cursor.getColumnIndex("cityid")));
				c.setCity(cursor.getString(cursor.getColumnIndex("city")));
				c.setFatherid(cursor
						.getString(cursor.getColumnIndex("fatherid")));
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

	/**
	 * All successful paths lead to beginCrop, and the crop result then lands in handleCrop.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(data.getData());
		} else if (requestCode == 5001
				&& resultCode == RESULT_OK) {
			// 拍完照后
			if (Util.hasSdcard()) {
				// For request code 5001, the image is read from a fixed file in the external
				// storage root; without an SD card, only a toast is shown.
				File tempFile = new File(
						Environment.getExternalStorageDirectory(),
						"dodooouserface.jpg");
				beginCrop(Uri.fromFile(tempFile));
			} else {
				Util.showToast("未找到存储卡，无法存储照片！");
			}

		} else if (requestCode == Crop.REQUEST_CROP) {
			// Called for any result code; handleCrop decides whether it was a success, an error or
			// a cancel.
			handleCrop(resultCode, data);
		}

	}

	private void beginCrop(Uri source) {
		// The crop always writes to the same cache file, so each crop overwrites the last;
		// asSquare forces a 1:1 result.
		Uri destination = Uri.fromFile(new File(getCacheDir(),
				"UserHeadCropped"));
		Crop.of(source, destination).asSquare().start(this);
	}

	/**
	 * A result that is neither OK nor Crop.RESULT_ERROR, such as a cancel, is ignored.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			Uri imgUri = Crop.getOutput(result);
			// Util.saveUserFace delivers the stored path later through handlerupLoadFile, and that
			// is what triggers uploadFile.
			Util.saveUserFace(mThis, imgUri, handlerupLoadFile);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Util.showToast(Crop.getError(result).getMessage());
		}
	}

	private void uploadFile(String filePath) {

		// Sends a multipart POST carrying userid and the image file. On success, it shows the
		// bitmap held in Util.photo rather than decoding the uploaded file again.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", ddApp.getUserid());
		params.addBodyParameter("file", new File(filePath));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				NetUtil.getAppUrl() + "&ac=file&ts=userface", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						Util.showToast("开始上传");
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Util.showToast("上传成功");
						img_complete_information_face.setImageBitmap(Util.photo);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure, it logs the stack trace and appends the library's message to
						// the toast.
						error.printStackTrace();
						Util.showToast("上传失败" + msg);
					}
				});

	}

}
