/*
 * Lets the user pick up to three idols from a grid and submit them. The grid is filled from the
 * list held by dapp, and taps on grid items update the selection state kept in mapView, idol_items
 * and lastPosition. The save button posts message 2 to handleridolChoose, which joins the chosen
 * tags and sends them on a worker thread through NorvidorService. The same handler is passed
 * along, so replies land back on it. Message 0 replaces the grid data, 1 shows a failure toast,
 * and 3 broadcasts the chosen list and closes the screen.
 */
package com.norvidor.mm;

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

import com.norvidor.mm.adapter.CommentAdapter;
import com.norvidor.mm.adapter.GridviewIdolChooseAdapter;
import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.IdolItem;
import com.norvidor.mm.service.Comment;
import com.norvidor.mm.service.NorvidorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IdolChooseActivity extends Fatherdb implements View.OnClickListener {

	private static final String TAG = "IdolChooseActivity";
	private GridView gv_idol_choose;
	private LinearLayout ll_idol_choose_back;
	private GridviewIdolChooseAdapter gicadapter;
	ArrayList<IdolItem> al_data_idol_choose;
	/**
	 * Maps each selected grid position to the item view that was tapped, so that view can be
	 * restyled when it is deselected or replaced.
	 */
	private Map<Integer, View> mapView;
	private List<Integer> idol_ids;
	/**
	 * Chosen items in the order they were picked; the tail is the most recent pick, which the
	 * three-item cap relies on.
	 */
	private List<IdolItem> idol_items;
	private List<String> idol_names;
	private int lastPosition;
	private LinkedHashMap<Integer, View> mapSelectView;
	

	private TextView btn_idol_choose_save;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initview must run first, since initdata and addListener both use gv_idol_choose, which
		// initview looks up.
		setContentView(R.layout.activity_idol_choose);
		initview();
		initdata();
		addListener();
	}
	private CommentAdapter CommentAdapter;
	private List<Comment> listComment;
	private TounamentCommentActivity.ViewItemClick itemClick;
	private GridView gridView_comment;
	private void addListener() {
		gv_idol_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				final TextView tv_content = (TextView) view.findViewById(R.id.textView_estimate_choose_item);
				if (mapView==null) {
					mapView = new HashMap<Integer, View>();
				}
				if (idol_items==null) {
					idol_items = new ArrayList<IdolItem>();
				}

				// Tapping an already selected position undoes it: the cell gets the unselected
				// style back and the item leaves both collections.
				if (mapView.containsKey(position)) 
				{
					TextView tv_last_content = (TextView) view.findViewById(R.id.textView_estimate_choose_item);
					tv_last_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_normal));
					tv_last_content.setTextColor(getResources().getColor(R.color.txt_choose_green));
					mapView.remove(position);
					idol_items.remove(al_data_idol_choose.get(position));
				} 

				else 
				{
					// At most three idols: the most recently chosen one is replaced
					if (mapView.size() >= 3) 
					{
						// With three selected, e.g. positions 0, 4 and 7 picked in that order,
						// tapping 9 restyles cell 7, removes it from the map and drops the last
						// list entry, leaving 0, 4, 9 with lastPosition 9.
						TextView tv_last_content = (TextView) mapView.get(lastPosition).findViewById(R.id.textView_estimate_choose_item);
						tv_last_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_normal));
						tv_last_content.setTextColor(getResources().getColor(R.color.txt_choose_green));					
						mapView.remove(lastPosition);
						idol_items.remove(idol_items.size()-1);
						mapView.put(position, view);
						idol_items.add(al_data_idol_choose.get(position));
						TextView tv_content2 = (TextView) view.findViewById(R.id.textView_estimate_choose_item);	
						tv_content2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_press));
						tv_content2.setTextColor(getResources().getColor(R.color.bg_white));

					} else 
					{
						mapView.put(position, view);
						idol_items.add(al_data_idol_choose.get(position));
						tv_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_press));
						tv_content.setTextColor(getResources().getColor(R.color.bg_white));
					}
					lastPosition = position;
				}

			}

		});
	}
	private void initdata() {
		al_data_idol_choose = dapp.getAl_data_idol_choose();
		gicadapter = new GridviewIdolChooseAdapter(this,al_data_idol_choose);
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
			finish();
			break;
		case R.id.textView_idol_save:
			
			Message msg_idol_save = handleridolChoose.obtainMessage();
			msg_idol_save.what = 2;
			handleridolChoose.sendMessage(msg_idol_save);
			
			break;
		}
	}

	private Handler handleridolChoose = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Log.e(TAG, "handleridolChoose sucsess");				
				// Message 0 carries an ArrayList of IdolItem in obj, which replaces the adapter's
				// data before the grid is redrawn.
				gicadapter.setAl_data((ArrayList<IdolItem>) msg.obj);
				gicadapter.notifyDataSetChanged();
				break;
			case 1:
				Toast.makeText(IdolChooseActivity.this, "偶像提交失败", Toast.LENGTH_LONG).show();
				break;
			case 2:
				Log.i("info", "测试");
				// Builds a comma-separated id list from each item's tag, then strips the trailing
				// comma: tags 3 and 8 give "3,8," and then "3,8".
				if (idol_items!=null&&idol_items.size()>0) {					
					StringBuffer idolId=new StringBuffer();  
					for (int i = 0; i < idol_items.size(); i++) {						
						idolId.append(idol_items.get(i).getTag()+",");
					}
					final String idol_id = idolId.toString();
					final String idolIds = idol_id.substring(0, idol_id.lastIndexOf(","));
					// The request runs off the main thread, and the service receives
					// handleridolChoose so its reply is handled by this same switch.
					Thread t = new Thread(){
						public void run() {
							String inpath = "http://www.server.example/index.php?app=app&ac=user_edit&ts=ouxiang&userid="+dapp.getUserid()+"&qs_id="+idolIds;
							NorvidorService.getInstance().ToIdolUpdate(inpath,handleridolChoose);
						};
					};
					t.start();
					return;
					
				}else{
					Toast.makeText(IdolChooseActivity.this, "您还没选择偶像", Toast.LENGTH_SHORT).show();
					return;
				}

			case 3:
				// Sends the chosen items on an "idol_set" broadcast under the "idol_items" key,
				// both in a bundle and as a direct extra, then closes the screen.
				Intent i = new Intent("idol_set");
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("idol_items", (java.util.ArrayList<? extends Parcelable>) idol_items);
				i.putExtras(bundle);
				i.putParcelableArrayListExtra("idol_items", (java.util.ArrayList<? extends Parcelable>) idol_items);
				sendBroadcast(i);
				finish();
				break;
			}
		}
	};
}
