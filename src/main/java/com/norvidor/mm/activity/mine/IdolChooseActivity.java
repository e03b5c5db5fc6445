/*
 * Lets the user choose up to three idols from a grid and save them to the server. Item taps toggle
 * cells and keep mapView, idol_items and lastPosition in step under a three-item cap. Saving and
 * every result pass through handleridolChoose. Message 2 builds the id list and starts the request
 * on a worker thread with the handler. Message 0 refreshes the grid from a new list, 1 shows a
 * failure toast, and 3 broadcasts the selection and closes the screen.
 */
package com.norvidor.mm.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.activity.game.TounamentCommentActivity;
import com.norvidor.mm.adapter.CommentAdapter;
import com.norvidor.mm.adapter.GridviewIdolChooseAdapter;
import com.norvidor.mm.model.IdolItem;
import com.norvidor.mm.service.Comment;
import com.norvidor.mm.service.NorvidorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IdolChooseActivity extends BaseDBActivity implements View.OnClickListener {

	private static final String TAG = "IdolChooseActivity";
	private LinearLayout ll_idol_choose_back;
	private GridView gv_idol_choose;
	private LinkedHashMap<Integer,View> mapSelectView;
	/**
	 * Maps selected grid positions to their tapped cell views. Created on the first tap, it drives
	 * the three-item cap.
	 */
	private Map<Integer, View> mapView;
	private GridView gridView_comment;

	private GridviewIdolChooseAdapter gicadapter;
	/**
	 * Holds the list the adapter was built from. Taps index it by position to record choices.
	 */
	ArrayList<IdolItem> al_data_idol_choose;

	private List<Comment> listComment;

	//提交服务器
	private TextView btn_idol_choose_save;
	private TounamentCommentActivity.ViewItemClick itemClick;


	private CommentAdapter CommentAdapter;

	//保存用户选择的item
	private List<IdolItem> idol_items;
	private List<String> idol_names;
	private List<Integer> idol_ids;

	/**
	 * Holds the most recently selected position. It is updated on every new selection and is
	 * evicted first when the cap is hit.
	 */
	private int lastPosition;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idol_choose);
		initview();

		initdata();

		addListener();
	}

	private void addListener() {

		gv_idol_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
				// Idol cells reuse the estimate-choose item id for their text view.
				TextView tv_content = (TextView) view.findViewById(R.id.textView_estimate_choose_item);

				if (mapView == null) {
					//说明是第一次初始化集合
					mapView = new HashMap<Integer, View>();
				}

				if (idol_items == null) {
					idol_items = new ArrayList<>();
				}

				// Tapping a selected cell restores its normal look and removes it from mapView and
				// idol_items. List.remove(Object) drops the first equal element.
				if (mapView.containsKey(position)) {//当前集合包含此对象
					tv_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_normal));
					tv_content.setTextColor(getResources().getColor(R.color.txt_choose_green));
					//将该集合记录移除
					mapView.remove(position);
					idol_items.remove(al_data_idol_choose.get(position));
				} else {//当前不包含该对象
					//首先判断size 如果size大于2的话  那么就需要去获取上一次选中的position对应的对象
					if (mapView.size() >= 3) {
						View lastView = mapView.get(lastPosition);

						TextView tv_last_content = (TextView) lastView.findViewById(R.id.textView_estimate_choose_item);
						tv_last_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_normal));
						tv_last_content.setTextColor(getResources().getColor(R.color.txt_choose_green));

						//将该集合记录移除
						mapView.remove(lastPosition);
						// An int argument selects the remove-by-index overload, so this drops the
						// last entry in the list.
						idol_items.remove(idol_items.size()-1);
						//将当前对象添加到mapView中
						mapView.put(position, view);
						idol_items.add(al_data_idol_choose.get(position));
						//2.设置被选中的View选中背景
						TextView tv_content1 = (TextView) view.findViewById(R.id.textView_estimate_choose_item);
						tv_content1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_press));
						tv_content1.setTextColor(getResources().getColor(R.color.bg_white));
					} else {
						//将当前对象添加到mapView中
						mapView.put(position, view);
						idol_items.add(al_data_idol_choose.get(position));
						//2.设置被选中的View选中背景
						tv_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_press));
						tv_content.setTextColor(getResources().getColor(R.color.bg_white));
					}
					//将当前选中的记录位置保存
					lastPosition = position;
				}
			}
		});
	}

	/**
	 * Keeps the dapp list in a field so item taps and the adapter share it. Handler case 0 later
	 * swaps only the adapter's data, not this field.
	 */
	private void initdata() {
		al_data_idol_choose = dapp.getAl_data_idol_choose();
		gicadapter = new GridviewIdolChooseAdapter(IdolChooseActivity.this, al_data_idol_choose);
		gv_idol_choose.setAdapter(gicadapter);

	}

	private void initview() {
		gv_idol_choose = (GridView) findViewById(R.id.gridView_idol_choose);
		ll_idol_choose_back = (LinearLayout) findViewById(R.id.linearlayout_idol_choose_back);

		ll_idol_choose_back.setOnClickListener(this);

		btn_idol_choose_save = (TextView) findViewById(R.id.textView_idol_save);
		btn_idol_choose_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.linearlayout_idol_choose_back:
				//返回键返回前一个界面
				finish();
				break;

			// Saving is routed through the handler as message 2, so the save logic sits in
			// handleMessage beside the result cases.
			case R.id.textView_idol_save:
				Message msg = handleridolChoose.obtainMessage();
				msg.what = 2;
				handleridolChoose.sendMessage(msg);
				break;
		}
	}

	/**
	 * Created without a Looper argument while the activity is constructed, so it handles messages
	 * on the main thread. Messages 0, 1 and 3 are not sent from this class, and the handler itself
	 * is passed to ToIdolUpdate.
	 */
	private Handler handleridolChoose = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// 获取网络数据成功
					Log.e(TAG, "handleridolChoose sucsess");

					// Replaces the adapter's data with the list in msg.obj and redraws. The cast
					// assumes the sender put an ArrayList<IdolItem> there.
					gicadapter.setAl_data((ArrayList<IdolItem>) msg.obj);
					gicadapter.notifyDataSetChanged();
					break;
				case 1:
					// 获取网络数据失败
					Toast.makeText(com.norvidor.mm.activity.mine.IdolChooseActivity.this, "偶像提交失败", Toast.LENGTH_LONG).show();
					break;
				case 2://提交服务器
					Log.i("info", "测试");
					if (idol_items != null && idol_items.size() > 0) {
						//提交
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < idol_items.size(); i++) {
							int tag = idol_items.get(i).getTag();
							sb.append(tag+",");
						}
						String id = sb.toString();
						// Strips the trailing comma, so "2,5," becomes "2,5". The non-empty check
						// guarantees that a comma exists.
						final String idolIds = id.substring(0, id.lastIndexOf(","));

						// The request starts on a new thread, off the main thread. ToIdolUpdate
						// gets the URL with userid and qs_id, plus this handler.
						new Thread(){
							@Override
							public void run() {
								String inpath = "http://api.example/index.php?app=app&ac=user_edit&ts=ouxiang&userid="+ dapp.getUserid()+"&qs_id="+idolIds;
								NorvidorService.getInstance().ToIdolUpdate(inpath,handleridolChoose);
							}
						}.start();
					}else {
						Toast.makeText(IdolChooseActivity.this, "您还没选择偶像", Toast.LENGTH_SHORT).show();
					}
					break;
				case 3:
					// Broadcasts the chosen idols under the action "idol_set", placed both in the
					// bundle and as a direct extra under the same key, then closes the screen. The
					// casts rely on idol_items being the ArrayList created on the first tap.
					Intent i = new Intent("idol_set");
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("idol_items", (ArrayList<? extends Parcelable>) idol_items);
					i.putExtras(bundle);
					i.putParcelableArrayListExtra("idol_items", (ArrayList<? extends Parcelable>) idol_items);
					sendBroadcast(i);
					finish();
					break;
			}
		}
	};
}
