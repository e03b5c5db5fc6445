/*
 * Fetches a brand list on a background thread, shows it in a grid where the user picks one brand,
 * then posts the choice to the server and broadcasts it back before closing. Both network calls
 * report to the same handler: what 0 fills the grid, and what 1 broadcasts brand_items under the
 * action "brand_items_set" and finishes. onCreate must find the views before it starts the fetch,
 * since the handler writes to the grid. Selection state lives in brand_items, mapView and
 * lastposition, which the grid click listener keeps in step.
 */
package com.norvidor.mm.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.adapter.GridviewBrandChooseAdapter;
import com.norvidor.mm.model.QiuGanBrand;
import com.norvidor.mm.service.NorvidorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QiuGanBrandActivity extends BaseDBActivity {
	private LinearLayout back;
	private TextView save;
	private ArrayList<QiuGanBrand> al_data_ganbrand;
	private GridView griv_ganchoose;
	private GridviewBrandChooseAdapter gbca;
	private Map<Integer, View> mapView;
	private int lastposition;
	private ArrayList<QiuGanBrand> brand_items;

	/**
	 * Created during construction on the main thread, so it runs there: the grid and finish() can
	 * be touched from here even though both service calls start on worker threads.
	 */
	private Handler handlerbrandchoose = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Bundle bundle = null;
			switch (msg.what) {
			case 1:
				bundle = new Bundle();
				bundle.putParcelableArrayList("brand_items", brand_items);
				Intent intent = new Intent();
				intent.setAction("brand_items_set");
				intent.putExtras(bundle);
				sendBroadcast(intent);
				finish();
				break;
			case 0:
				Log.e("info", "handleBrandChoose Sucees");
				al_data_ganbrand = new ArrayList<QiuGanBrand>();
				// This list backs both the adapter and the click listener, which maps a grid
				// position to a brand by indexing into it.
				al_data_ganbrand = (ArrayList<QiuGanBrand>) msg.obj;

				gbca = new GridviewBrandChooseAdapter(QiuGanBrandActivity.this,
						al_data_ganbrand);

				griv_ganchoose.setAdapter(gbca);

				break;
			}

		}

	};

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.linearlayout_gantype_choose_back:
				finish();
				break;
			case R.id.textView_gantype_save:
				// Guards the join below: with no choice there is no comma for lastIndexOf to find,
				// and substring(0, -1) would throw.
				if(brand_items == null || brand_items.size() <=0){
				Toast.makeText(QiuGanBrandActivity.this, "您还没进行选择",
						Toast.LENGTH_SHORT).show();
				return;
				}
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < brand_items.size(); i++) {
					sb.append(brand_items.get(i).getTag());
					sb.append(",");
				}
				String brandids = sb.toString();
				// Drops the trailing comma; for tags 5 and 9 the buffer is "5,9," and the result
				// is "5,9". The single-choice grid leaves one brand in the list, so "5," becomes
				// "5".
				brandids = brandids.substring(0, brandids.lastIndexOf(","));
				final String brandid = brandids;
				new Thread(new Runnable() {

					@Override
					public void run() {
						// The chosen tags go out with the user id from dapp, and the service
						// reports to the same handler, whose case 1 broadcasts and closes.
						String inpath = "http://www.billiards-app.example/index.php?app=app&ac=user_edit&ts=zhuangbei_post&userid="
								+ dapp.getUserid() + "&brandid=" + brandid+"&typeid=1";
						Log.e("brand",inpath);
						NorvidorService.getInstance().ToGanBrand(inpath,
								handlerbrandchoose);

					}
				}).start();
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gantype_choose);
		initview();
		initdata();
		addListener();
	}

	private void addListener() {
		save.setOnClickListener(listener);
		back.setOnClickListener(listener);
		griv_ganchoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				TextView content_view = (TextView) view
						.findViewById(R.id.textView_estimate_choose_item);

				// Both are created lazily on the first tap; mapView keys the selected cell's view
				// by grid position, and brand_items holds the matching brand.
				if (mapView == null) {

					mapView = new HashMap<Integer, View>();

				}

				if(brand_items == null){
					brand_items = new ArrayList<QiuGanBrand>();
				}
				
				// Tapping the selected cell again deselects it: the cell gets the normal style
				// back and its brand is removed by equality from brand_items.
				if (mapView.containsKey(position)) {
					content_view
							.setBackgroundResource(R.drawable.btn_personal_login_normal);
					content_view.setTextColor(getResources().getColor(
							R.color.txt_choose_green));
					mapView.remove(position);
					brand_items.remove(al_data_ganbrand.get(position));
				} else {

					// A brand is already chosen, so this swaps it out: the previous cell is found
					// through lastposition, restyled as normal and dropped, which keeps at most
					// one brand in brand_items.
					if(brand_items.size()>=1){
						View lastView = mapView.get(lastposition);
						TextView last_content_view = (TextView) lastView
								.findViewById(R.id.textView_estimate_choose_item);
						last_content_view
								.setBackgroundResource(R.drawable.btn_personal_login_normal);
						last_content_view.setTextColor(getResources().getColor(
								R.color.txt_choose_green));
						mapView.remove(lastposition);
						// Removing the last element removes the only one, since the list never
						// holds more than one brand.
						brand_items.remove(brand_items.size()-1);
						
						mapView.put(position, view);
						
						brand_items.add(al_data_ganbrand.get(position));
						
						content_view
								.setBackgroundResource(R.drawable.btn_personal_information_invitation_press);
						content_view.setTextColor(getResources().getColor(
								R.color.bg_white));
					
						lastposition = position;
					}else{
						mapView.put(position, view);
						brand_items.add(al_data_ganbrand.get(position));
						content_view
								.setBackgroundResource(R.drawable.btn_personal_login_press);
						content_view.setTextColor(getResources().getColor(
								R.color.bg_white));
						lastposition = position;
					
					}
				}

			}
		});
	}

	private void initdata() {
		// The fetch runs off the main thread and hands its result to handlerbrandchoose, whose
		// case 0 fills the grid.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String inpath = "http://www.billiards-app.example/index.php?app=app&ac=brand_list&typeid=2";
				NorvidorService.getInstance().brandchoose(inpath,
						handlerbrandchoose);

			}
		}).start();

	}

	private void initview() {
		back = (LinearLayout) findViewById(R.id.linearlayout_gantype_choose_back);

		save = (TextView) findViewById(R.id.textView_gantype_save);

		griv_ganchoose = (GridView) findViewById(R.id.gridView_gantype_choose);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.qiu_gan_brand, menu);
		return true;
	}

}
