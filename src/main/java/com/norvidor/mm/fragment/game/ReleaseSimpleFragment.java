/*
 * Holds a form for publishing a game venue: region, venue name, venue phone and the user's own
 * phone. The region comes from a wheel popup whose rows are read from the local `ts_area_province`
 * table; the OK button copies the chosen row's name into the location label and its id into
 * `releaseid`. The commit button checks its conditions in a fixed order and shows a toast for the
 * first one that fails. The hotline button asks for confirmation before starting a phone call.
 * Within one popup, `wheel_id`, `al_data_province` and `releaseid` tie the wheel's row to the
 * saved region.
 */
package com.norvidor.mm.fragment.game;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.ReleaseRecordActivity;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.Province;
import com.norvidor.mm.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class ReleaseSimpleFragment extends BaseFragment implements
		OnClickListener {

	private TextView tv_release_location, tv_release_history;
	private Button btn_release_commit, btn_release_hotline;
	private LinearLayout ll_release_location, ll_main_release;
	private LayoutInflater inflater;
	private PopupWindow popupWindow;
	private View views;
	private EditText et_release_name, et_release_phone, et_release_myphone;
	/**
	 * Stays empty until the popup's OK button sets it; the commit checks treat empty or null as no
	 * region chosen.
	 */
	private String releaseid = "";
	/**
	 * Index of the wheel's current row into al_data_province; it is reset to the first row when
	 * the popup opens and changes when the wheel moves.
	 */
	private int wheel_id;
	/**
	 * Rebuilt by `getprovince` each time the popup opens, in the same order as the wheel's labels,
	 * so a wheel index is also a list index.
	 */
	private ArrayList<Province> al_data_province;

	private ImageView imgGoBack; // 返回按钮

	@Override
	protected int getResource() {
		return R.layout.fragment_release_simple_game;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		initView();
	}

	private void initView() {
		tv_release_location = (TextView) rootView
				.findViewById(R.id.textView_release_location);
		et_release_name = (EditText) rootView
				.findViewById(R.id.editText_release_name);
		et_release_phone = (EditText) rootView
				.findViewById(R.id.editText_release_phone);
		et_release_myphone = (EditText) rootView
				.findViewById(R.id.editText_release_myphone);
		btn_release_commit = (Button) rootView
				.findViewById(R.id.button_release_commit);
		tv_release_history = (TextView) rootView
				.findViewById(R.id.textView_release_history);
		btn_release_hotline = (Button) rootView
				.findViewById(R.id.button_release_hotline);
		ll_release_location = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_release_location);

		imgGoBack = (ImageView) rootView.findViewById(R.id.imgGoBack);
		imgGoBack.setOnClickListener(this);

		ll_release_location.setOnClickListener(this);
		btn_release_hotline.setOnClickListener(this);
		tv_release_history.setOnClickListener(this);
		btn_release_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgGoBack: // 返回按钮
			baseActivity.finish();
			break;

		case R.id.textView_release_history:
			new Thread(new Runnable() {

				@Override
				public void run() {
				}
			}).start();

			break;
		// 选择比赛地区
		case R.id.linearlayout_release_location:
			// Builds a new popup and wheel on every tap instead of reusing the previous ones.
			inflater = dbActivity.getLayoutInflater();
			views = inflater.inflate(R.layout.layout_one_wheelview_pop, null);
			popupWindow = new PopupWindow(views, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// A background drawable is set so that outside touches and the back key can dismiss
			// the focusable popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// The row that opened the popup serves only to find its window; the popup sits at the
			// bottom of that window.
			popupWindow.showAtLocation(
					(View) rootView.findViewById(R.id.linearlayout_release_location),
					Gravity.BOTTOM, 0, 0);
			popupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
				}
			});
			initProvincePopupView(views);
			break;
		// 发布按钮
		case R.id.button_release_commit:
			// Checks run in order and stop at the first failure, so only one toast shows. For
			// example, a logged-in user who picked a region but left the venue name blank sees
			// only the venue-name message.
			if (ddApp.getUserid() == null || ddApp.getUserid().equals("")) {
				Toast.makeText(dbActivity, "请登录后再发布", Toast.LENGTH_LONG).show();
			} else if (releaseid == null || releaseid.equals("")) {
				Toast.makeText(dbActivity, "请选择比赛地区", Toast.LENGTH_LONG).show();
			} else if (et_release_name.getText() == null
					|| et_release_name.getText().toString().equals("")) {
				Toast.makeText(dbActivity, "请输入球房名称", Toast.LENGTH_LONG).show();
			} else if (et_release_phone.getText() == null
					|| et_release_phone.getText().toString().equals("")) {
				Toast.makeText(dbActivity, "请输入球房电话", Toast.LENGTH_LONG).show();
			} else if (et_release_myphone.getText() == null
					|| et_release_myphone.getText().toString().equals("")) {
				Toast.makeText(dbActivity, "请输入您的电话", Toast.LENGTH_LONG).show();
			} else if (!Util.isMobile(et_release_myphone.getText().toString())) {
				Toast.makeText(dbActivity, "请输入您的手机号", Toast.LENGTH_LONG).show();
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						String gamename = et_release_name.getText().toString();
						try {
							URLEncoder.encode(gamename, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
			break;
		// 联系客服发布
		case R.id.button_release_hotline:
			AlertDialog.Builder builder = new AlertDialog.Builder(dbActivity);
			builder.setMessage("确定要拨打电话吗？")
					.setCancelable(false)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// `ACTION_CALL` places the call directly instead of opening
									// the dialer, which is why a confirmation dialog comes first;
									// Android requires the call permission for it.
									Intent intent = new Intent(
											Intent.ACTION_CALL,
											Uri.parse("tel:00000000000"));
									dbActivity.startActivity(intent);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();

			break;

		default:
			break;
		}
	}

	private Handler handlerReleaseHistory = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				et_release_myphone.setText("");
				et_release_name.setText("");
				et_release_phone.setText("");
				// Clearing `releaseid` along with the location label means the next commit again
				// asks for a region.
				releaseid = "";
				tv_release_location.setText("");
				startActivity(new Intent(dbActivity, ReleaseRecordActivity.class));
				break;
			case 1:
				Toast.makeText(dbActivity, "暂无发布记录", Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
		}
	};

	private Handler handlerRelease = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(dbActivity, "提交成功", Toast.LENGTH_LONG).show();
				new Thread(new Runnable() {

					@Override
					public void run() {
					}
				}).start();
				break;

			default:
				break;
			}
		}
	};

	// 填充地区选择
	private void initProvincePopupView(View view) {
		WheelView country = (WheelView) view.findViewById(R.id.wheelview);
		// 确定选择
		Button ok = (Button) view.findViewById(R.id.button_ok);
		// 取消选择
		Button cancle = (Button) view.findViewById(R.id.button_cancle);
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the row the wheel last reported; this requires at least one province row,
				// because `wheel_id` is 0 even for an empty table.
				tv_release_location.setText(al_data_province.get(wheel_id)
						.getProvince());
				releaseid = al_data_province.get(wheel_id).getProvinceid();
				popupWindow.dismiss();
			}
		});
		String counties[] = getprovince();
		// The new wheel starts on row 0 and the listener fires only when the wheel moves, so
		// without this reset an index from an earlier popup would select the wrong region.
		wheel_id = 0;
		// Shows five rows at once; the list itself can be longer or shorter.
		country.setVisibleItems(5);
		country.setViewAdapter(new ArrayWheelAdapter<String>(baseActivity,
				counties));
		country.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wheel_id = newValue;
			}
		});
	}

	private String[] getprovince() {
		al_data_province = new ArrayList<Province>();
		SQLiteDatabase database = dbActivity.getdatabase();
		Cursor cursor = dbActivity.getCursor();
		// Reads every province row each time, with columns looked up by name, so the result does
		// not depend on column order.
		cursor = database.rawQuery("select * from ts_area_province", null);
		while (cursor.moveToNext()) {
			Province p = new Province();
			p.setProvinceid(cursor.getString(cursor
					.getColumnIndex("provinceid")));
			p.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			al_data_province.add(p);
		}
		// Parallel to al_data_province: array[i] is the name of row i, so three rows give a
		// three-element array.
		String[] array = new String[al_data_province.size()];
		for (int i = 0; i < al_data_province.size(); i++) {
			array[i] = al_data_province.get(i).getProvince();
		}
		return array;
	}
}
