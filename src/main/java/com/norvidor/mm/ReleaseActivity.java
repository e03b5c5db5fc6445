/*
 * Posts a listing with a title, province, contact phone and the user's own phone, and links to a
 * hotline and to the listing history. Tapping the location row opens a bottom popup whose wheel
 * lists province names read from the local ts_area_province table. Commit sends all four fields
 * URL-encoded on a worker thread. handlerRelease then turns the service's answer into a success or
 * failure toast on the main thread. The hotline asks for confirmation before placing a call.
 */
package com.norvidor.mm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.Province;
import com.norvidor.mm.service.NorvidorService;

import java.util.ArrayList;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class ReleaseActivity extends Fatherdb implements View.OnClickListener {

	private static final String TAG = "ReleaseActivity";
	private Button btn_release_back;
	private EditText et_release_name;
	private TextView tv_release_location;
	private EditText et_release_phone;
	private EditText et_release_myphone;
	private Button btn_release_commit;
	private TextView tv_release_history;
	private Button btn_release_hotline;
	private LinearLayout ll_release_location;
	/**
	 * Recreated on every tap of the location row.
	 */
	private PopupWindow popupWindow;
	/**
	 * Provinces from the last getprovince call, in table order; rebuilt each time the popup opens.
	 */
	private ArrayList<Province> al_data_province;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release);
		initview();
		initdata();
	}

	private void initdata() {
		
	}

	private void initview() {
		btn_release_back = (Button) findViewById(R.id.button_release_back);
		et_release_name = (EditText) findViewById(R.id.editText_release_name);
		tv_release_location = (TextView) findViewById(R.id.textView_release_location);
		et_release_phone = (EditText) findViewById(R.id.editText_release_phone);
		et_release_myphone = (EditText) findViewById(R.id.editText_release_myphone);
		btn_release_commit = (Button) findViewById(R.id.button_release_commit);
		tv_release_history = (TextView) findViewById(R.id.textView_release_history);
		btn_release_hotline = (Button) findViewById(R.id.button_release_hotline);
		ll_release_location = (LinearLayout) findViewById(R.id.linearlayout_release_location);
		ll_release_location.setOnClickListener(this);
		btn_release_hotline.setOnClickListener(this);
		btn_release_back.setOnClickListener(this);
		tv_release_history.setOnClickListener(this);
		btn_release_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_release_back:
			finish();
			break;
		case R.id.linearlayout_release_location:
			// A new popup view and window are inflated on each tap, full width and as tall as
			// their content, and shown at the bottom of the screen.
			View view = getLayoutInflater().inflate(R.layout.layout_one_wheelview_pop, null);
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// An empty background together with outside-touchable and focusable lets a tap outside
			// or the back key close the popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(findViewById(R.id.linearlayout_release_location), Gravity.BOTTOM, 0, 0);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
				}
			});
			// Fills the wheel inside the inflated view with province names.
			initPopupView(view);
			break;
		case R.id.button_release_hotline:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要拨打电话吗？")
					.setCancelable(false)
					.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// ACTION_CALL dials straight away, so the dialog above is the only
							// confirmation; Android requires the call permission for this intent.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "12300000000"));
							startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			break;
		case R.id.textView_release_history:
			startActivity(new Intent(ReleaseActivity.this, ReleaseHistoryActivity.class));
			break;
		case R.id.button_release_commit:
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Field values are read on the worker thread and URL-encoded, so spaces and
					// Chinese text survive in the query.
					NorvidorService.getInstance().Release("http://www.cue-club.example" + "/index.php?app=app&ac=game&ts=post&province=" + Uri.encode(tv_release_location.getText().toString()) + "&qftitle="
							+ Uri.encode(et_release_name.getText().toString()) + "&phone=" + Uri.encode(et_release_phone.getText().toString()) + "&tel=" + Uri.encode(et_release_myphone.getText().toString()),
							handlerRelease);
				}
			}).start();
			break;
		}
	}

	private Handler handlerRelease = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A message with what 0 means the post succeeded; 1 is reported to the user as missing
			// fields.
			case 0:
				Log.e(TAG, "handlerRelease sucsess");
				Toast.makeText(ReleaseActivity.this, "发布成功", Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(ReleaseActivity.this, "发布失败，请填写所有信息", Toast.LENGTH_LONG).show();
				break;
			}
		}

	};

	private void initPopupView(View view) {
		// Five rows are visible at once, and the adapter holds the names array returned by
		// getprovince.
		final WheelView country = (WheelView) view.findViewById(R.id.wheelview);
		final String countries[] = getprovince();
		country.setVisibleItems(5);
		country.setAdapter(new ArrayWheelAdapter<String>(countries));
		country.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
		country.setCurrentItem(2);

	}

	/**
	 * Reads every row of ts_area_province into al_data_province, then copies the province names
	 * into an array in the same order. An empty table yields an empty array. Uses the inherited
	 * database and cursor fields.
	 */
	private String[] getprovince() {
		al_data_province = new ArrayList<Province>();
		cursor = database.rawQuery("select * from ts_area_province", null);
		while (cursor.moveToNext()) {
			Province p = new Province();
			p.setProvinceid(cursor.getString(cursor.getColumnIndex("provinceid")));
			p.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			al_data_province.add(p);
		}
		String city[] = new String[al_data_province.size()];
		for (int i = 0; i < al_data_province.size(); i++) {
			city[i] = al_data_province.get(i).getProvince();
		}
		return city;
	}

}
