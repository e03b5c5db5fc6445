/*
 * Shows a paged, pull-to-refresh list of tournaments filtered by one of three type ids, chosen
 * with three segmented buttons. page and ManyPriceType are shared state. Pulling down or switching
 * filters resets page to 1, and loading more increments it. refreshListView fetches each page on a
 * background thread, and handlerManyPriceWan replaces the list for page 1 or appends for later
 * pages. Tapping a row fetches that tournament's details and opens the details screen with them.
 * Replies for a filter the user has already left are dropped by typedHandler.
 */
package com.norvidor.mm.tab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.norvidor.mm.MainActivity;
import com.norvidor.mm.R;
import com.norvidor.mm.TounamentDetailsActivity;
import com.norvidor.mm.adapter.ListviewManyPriceAdapter;
import com.norvidor.mm.obj.TounamentDetails;
import com.norvidor.mm.obj.TounamentManyPrice;
import com.norvidor.mm.service.NorvidorService;

import java.util.ArrayList;

import kankan.wheel.widget.RefreshListView;

/**
 * Single instance created on the first getInstance call; later calls return it even for a
 * different activity.
 */
public class WanYuanView implements View.OnClickListener {
	private static View view;
	private static WanYuanView instance;
	private MainActivity activity;
	private Button btn_main_tounament_5000more,
			btn_main_tounament_manyprice, btn_main_tounament_5000less;
	private RefreshListView lv_main;
	private ArrayList<TounamentManyPrice> al_data_many_price;
	private ListviewManyPriceAdapter lv_many_price_adapter;
	/**
	 * 1-based page of the current filter; handlerManyPriceWan reads it to choose between replacing
	 * and appending.
	 */
	private int page = 1;
	/**
	 * Filter sent as type_id: 3 for the middle button (the starting choice), 2 for the left, 1 for
	 * the right.
	 */
	int ManyPriceType = 3;

	private WanYuanView(MainActivity activity) {
		this.activity = activity;
		this.init();
	}

	private void init() {
		view = View.inflate(this.activity, R.layout.activity_wan_yuan, null);
		this.initView();
		this.initData();
	}

	private void initView() {
		btn_main_tounament_5000more = (Button) view
				.findViewById(R.id.button_main_tounament_5000more);
		btn_main_tounament_manyprice = (Button) view
				.findViewById(R.id.button_main_tounament_manyprice);
		btn_main_tounament_5000less = (Button) view
				.findViewById(R.id.button_main_tounament_5000less);
		lv_main = (RefreshListView) view.findViewById(R.id.listView_main);
		btn_main_tounament_5000more.setOnClickListener(this);
		btn_main_tounament_manyprice.setOnClickListener(this);
		btn_main_tounament_5000less.setOnClickListener(this);

		// Both paths reuse the current filter; only the page number differs.
		lv_main.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onLoadingMore() {
				page++;
				refreshListView(page, ManyPriceType);
			}

			@Override
			public void onDownPullRefresh() {
				page = 1;
				refreshListView(page, ManyPriceType);
			}
		});
	}

	/**
	 * The adapter wraps al_data_many_price, which the handler refills in place. The first fetch
	 * uses page 1 and type 3.
	 */
	private void initData() {
		al_data_many_price = new ArrayList<TounamentManyPrice>();
		lv_many_price_adapter = new ListviewManyPriceAdapter(activity,
				al_data_many_price);
		lv_main.setAdapter(lv_many_price_adapter);
		this.refreshListView(page, ManyPriceType);
		lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// 首尾两项是刷新头和加载尾
				if (position == 0 || position == lv_main.getCount() - 1) {
					lv_main.hideFootHeadView();
				} else {
					// The refresh header takes list position 0, so adapter items are offset by
					// one: position 1 is item 0.
					String str = ((TounamentManyPrice) lv_many_price_adapter.getItem(position - 1))
							.getItemid();
					final String itemid = str;
					new Thread(new Runnable() {
						public void run() {
							NorvidorService.getInstance().ToTounamentDetails(
									"http://www.billiards.example/index.php?app=app&ac=game&ts=show&itemid="
											+ itemid, handlerDetails);
						}
					}).start();

				}
			}
		});
	}

	/**
	 * Unlike the ranking screen, an existing view is returned as is, with no reload.
	 */
	public View getView() {
		if (view != null) {
			return view;
		} else {
			this.init();
			return view;
		}
	}

	public static WanYuanView getInstance(MainActivity activity) {
		if (instance == null) {
			instance = new WanYuanView(activity);
		}
		return instance;
	}

	@Override
	public void onClick(View v) {
		// Each button shows its own pressed drawable with white text and resets the other two to
		// normal with green text, then reloads from page 1 under the new type.
		switch (v.getId()) {
		case R.id.button_main_tounament_5000more:
			btn_main_tounament_5000more
					.setBackgroundResource(R.drawable.btn_main_many_price_left_press);
			btn_main_tounament_manyprice
					.setBackgroundResource(R.drawable.btn_main_many_price_mid_normal);
			btn_main_tounament_5000less
					.setBackgroundResource(R.drawable.btn_main_many_price_right_normal);
			btn_main_tounament_5000more.setTextColor(Color.WHITE);
			btn_main_tounament_manyprice.setTextColor(activity.getResources()
					.getColor(R.color.txt_choose_green));
			btn_main_tounament_5000less.setTextColor(activity.getResources()
					.getColor(R.color.txt_choose_green));
			page = 1;
			ManyPriceType = 2;
			this.refreshListView(page, ManyPriceType);
			break;
		case R.id.button_main_tounament_manyprice:
			btn_main_tounament_5000more
					.setBackgroundResource(R.drawable.btn_main_many_price_left_normal);
			btn_main_tounament_manyprice
					.setBackgroundResource(R.drawable.btn_main_many_price_mid_press);
			btn_main_tounament_5000less
					.setBackgroundResource(R.drawable.btn_main_many_price_right_normal);

			btn_main_tounament_5000more.setTextColor(activity.getResources()
					.getColor(R.color.txt_choose_green));
			btn_main_tounament_manyprice.setTextColor(Color.WHITE);
			btn_main_tounament_5000less.setTextColor(activity.getResources()
					.getColor(R.color.txt_choose_green));
			page = 1;
			ManyPriceType = 3;
			this.refreshListView(page, ManyPriceType);
			break;
		case R.id.button_main_tounament_5000less:
			btn_main_tounament_5000more
					.setBackgroundResource(R.drawable.btn_main_many_price_left_normal);
			btn_main_tounament_manyprice
					.setBackgroundResource(R.drawable.btn_main_many_price_mid_normal);
			btn_main_tounament_5000less
					.setBackgroundResource(R.drawable.btn_main_many_price_right_press);

			btn_main_tounament_5000more.setTextColor(activity.getResources()
					.getColor(R.color.txt_choose_green));
			btn_main_tounament_manyprice.setTextColor(activity.getResources()
					.getColor(R.color.txt_choose_green));
			btn_main_tounament_5000less.setTextColor(Color.WHITE);
			page = 1;
			ManyPriceType = 1;
			this.refreshListView(page, ManyPriceType);
			break;
		}

	}

	/**
	 * A page above 1 appends the rows to the existing list and notifies the adapter; for example,
	 * 20 shown plus a page of 10 gives 30. Page 1 clears the list, copies the rows in and sets the
	 * adapter again, so the list starts from the top. Both paths hide the header and footer to end
	 * the refresh or load-more indicator.
	 */
	private Handler handlerManyPriceWan = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				ArrayList<TounamentManyPrice> list = (ArrayList<TounamentManyPrice>) msg.obj;
				if (page > 1) {
					for (int i = 0; i < list.size(); i++) {
						al_data_many_price.add(list.get(i));
					}
					lv_many_price_adapter.setAl_data(al_data_many_price);
					lv_many_price_adapter.notifyDataSetChanged();
					lv_main.hideFootHeadView();
				} else {
					al_data_many_price.clear();
					for (int i = 0; i < list.size(); i++) {
						al_data_many_price.add(list.get(i));
					}
					lv_many_price_adapter.setAl_data(al_data_many_price);
					lv_main.setAdapter(lv_many_price_adapter);
					lv_main.hideFootHeadView();
				}
				break;
			case 1:
				Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
				break;

			}
		}

	};

	/**
	 * On 0 the details object goes into a Bundle under the key "data" for
	 * TounamentDetailsActivity.
	 */
	private Handler handlerDetails = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Intent it = new Intent(activity,
						TounamentDetailsActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", (TounamentDetails) msg.obj);
				it.putExtras(b);
				activity.startActivity(it);
				break;
			case 1:
				Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
				break;

			}
		}

	};
	/**
	 * The wrapper captures the type at request time and passes the reply on only if it still
	 * equals the current ManyPriceType. If a type 3 request is in flight and the user taps the
	 * left button (type 2), the late type 3 reply is dropped, so rows of two filters never mix.
	 */
	private Handler typedHandler(final int type) {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (type == ManyPriceType) {
					handlerManyPriceWan.handleMessage(msg);
				}
			}
		};
	}

	/**
	 * The parameters shadow the fields of the same names. Only types 1, 2 and 3 start a request,
	 * and any other value does nothing. The page number is appended to the query so the service
	 * returns that page.
	 */
	private void refreshListView(final int page, final int ManyPriceType) {
		final Handler handler = typedHandler(ManyPriceType);
		if (ManyPriceType == 3) {
			new Thread(new Runnable() {
				public void run() {
					NorvidorService.getInstance()
							.ToTounamentManyPrice(
									"http://www.billiards.example/index.php?app=app&ac=game&ts=type&type_id=3&page="
											+ page, handler);
				}
			}).start();
		} else if (ManyPriceType == 2) {
			new Thread(new Runnable() {
				public void run() {
					NorvidorService.getInstance()
							.ToTounamentManyPrice(
									"http://www.billiards.example/index.php?app=app&ac=game&ts=type&type_id=2&page="
											+ page, handler);
				}
			}).start();
		} else if (ManyPriceType == 1) {
			new Thread(new Runnable() {
				public void run() {
					NorvidorService.getInstance()
							.ToTounamentManyPrice(
									"http://www.billiards.example/index.php?app=app&ac=game&ts=type&type_id=1&page="
											+ page, handler);
				}
			}).start();
		}
	}
}
