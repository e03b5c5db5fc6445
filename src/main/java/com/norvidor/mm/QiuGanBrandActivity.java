/*
 * Lets the user pick a cue brand from a grid and save it to their profile. On create it wires the
 * views, then fetches the brand list on a worker thread. The service reports back through
 * handlerbrandchoose, whose case 0 fills the grid from msg.obj. Taps in the grid keep at most one
 * brand selected, tracked both as the tapped cell in mapView and as the brand object in
 * brand_items. Save joins the selected tags and posts them on another thread with the same
 * handler, whose case 1 broadcasts the selection under the action brand_items_set and closes the
 * screen.
 */
package com.norvidor.mm;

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

import com.norvidor.mm.adapter.GridviewBrandChooseAdapter;
import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.QiuGanBrand;
import com.norvidor.mm.service.NorvidorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QiuGanBrandActivity extends Fatherdb {

	private LinearLayout back;
	private GridView griv_ganchoose;
	private TextView save;
	/**
	 * Brands behind the grid cells, indexed by grid position; replaced as a whole each time case 0
	 * of the handler runs.
	 */
	private ArrayList<QiuGanBrand> al_data_ganbrand;
	private GridviewBrandChooseAdapter gbca;
	/**
	 * Maps the selected grid position to the cell view that was tapped, so the highlight can later
	 * be cleared on that exact view; created lazily on the first tap.
	 */
	private Map<Integer, View> mapView;
	/**
	 * Position of the currently selected cell; only meaningful while mapView holds an entry.
	 */
	private int lastposition;
	/**
	 * Brands the user has chosen, in the order added; the tap logic keeps its size at zero or one,
	 * and both the save button and the broadcast read it.
	 */
	private ArrayList<QiuGanBrand> brand_items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gantype_choose);
		initview();
		// initdata runs after initview because the handler writes into griv_ganchoose when the
		// list arrives.
		initdata();
		addListener();
	}

	private void addListener() {
		save.setOnClickListener(listener);
		back.setOnClickListener(listener);
		griv_ganchoose
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int position, long rowId) {
						TextView content_view = (TextView) view
								.findViewById(R.id.textView_estimate_choose_item);
						if (mapView == null) {
							mapView = new HashMap<Integer, View>();
						}
						if (brand_items == null) {
							brand_items = new ArrayList<QiuGanBrand>();
						}
						// Tapping the selected cell again clears its highlight and drops the
						// brand, leaving nothing selected.
						if (mapView.containsKey(position)) {
							content_view
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.btn_personal_login_normal));
							content_view.setTextColor(getResources().getColor(
									R.color.txt_choose_green));
							mapView.remove(position);
							brand_items.remove(al_data_ganbrand.get(position));
						} else if (brand_items.size() >= 1) {
							View lastView = mapView.get(lastposition);
							TextView last_content_view = (TextView) lastView
									.findViewById(R.id.textView_estimate_choose_item);
							last_content_view.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.btn_personal_login_normal));
							last_content_view.setTextColor(getResources().getColor(
									R.color.txt_choose_green));
							mapView.remove(lastposition);
							brand_items.remove(brand_items.size() - 1);
							mapView.put(position, view);
							brand_items.add(al_data_ganbrand.get(position));
							content_view
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.btn_personal_information_invitation_press));
							content_view.setTextColor(getResources().getColor(
									R.color.bg_white));
							lastposition = position;
						} else {
							mapView.put(position, view);
							brand_items.add(al_data_ganbrand.get(position));
							content_view
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.btn_personal_login_press));
							content_view.setTextColor(getResources().getColor(
									R.color.bg_white));
							lastposition = position;
						}

					}
				});
	}

	private Handler handlerbrandchoose = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The brand list arrived: msg.obj becomes the data source and a fresh adapter is
			// attached, replacing any earlier list.
			case 0:
				Log.e("info", "handleBrandChoose Sucees");
				al_data_ganbrand = new ArrayList<QiuGanBrand>();
				al_data_ganbrand = (ArrayList<QiuGanBrand>) msg.obj;
				gbca = new GridviewBrandChooseAdapter(QiuGanBrandActivity.this,
						al_data_ganbrand);
				griv_ganchoose.setAdapter(gbca);
				break;
			// Hands the chosen brands to whoever listens for the brand_items_set broadcast, as a
			// parcelable list under the key brand_items, then finishes.
			case 1:
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("brand_items", brand_items);
				Intent intent = new Intent();
				intent.setAction("brand_items_set");
				intent.putExtras(bundle);
				sendBroadcast(intent);
				finish();
				break;
			}
		};
	};

	private void initdata() {
		// The request runs off the main thread and its results come back only through
		// handlerbrandchoose, so grid updates happen on the thread that created the handler.
		new Thread(new Runnable() {
			public void run() {
				String inpath = "http://www.cue-club.example/index.php?app=app"
						+ "&ac=" + "brand_list" + "&typeid=" + "2";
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

	private android.view.View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.linearlayout_gantype_choose_back:
				finish();
				break;
			case R.id.textView_gantype_save:
				// Save needs at least one selection; with none, only a toast is shown.
				if (brand_items != null && brand_items.size() > 0) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < brand_items.size(); i++) {
						sb.append(brand_items.get(i).getTag());
						sb.append(",");
					}
					String brandids = sb.toString();
					// Tags are joined with a trailing comma that is cut here, e.g. tags 3 and 7
					// give "3,7," and then "3,7". The size check above ensures a comma exists.
					final String brandid = brandids.substring(0, brandids.lastIndexOf(","));
					new Thread(new Runnable() {
						public void run() {
							// The user id is read from the shared dapp object when the request
							// runs, together with the joined brand ids and type 2.
							String inpath = "http://www.cue-club.example"
									+ "/index.php?app=app" + "&ac=" + "user_edit"
									+ "&ts=" + "zhuangbei_post" + "&userid="
									+ dapp.getUserid() + "&brandid="
									+ brandid+"&typeid=2";
							Log.e("brand", inpath);
							NorvidorService.getInstance().ToGanBrand(inpath,
									handlerbrandchoose);
						}
					}).start();
				} else {
					Toast.makeText(QiuGanBrandActivity.this, "您还没进行选择",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

}
