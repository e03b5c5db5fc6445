/*
 * Shows the list of ongoing tournaments as a tab of MainActivity. It inflates one layout and
 * starts background requests through NorvidorService, whose results come back on Handlers that
 * fill a RefreshListView. The list has two sources: a nearby list (handlerNow with
 * lv_main_adapter) and a per-province list (handlerNowPercity with lv_main_city_adapter). Which
 * one is used depends on whether pid is set. The fields page and pid are shared by the
 * pull-to-refresh callbacks, the province popup and refreshListView. Tapping a row or the finished
 * link fetches data on a worker thread, and the matching handler then opens another activity.
 */
package com.norvidor.mm.tab;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.NorvidorApplication;
import com.norvidor.mm.MainActivity;
import com.norvidor.mm.R;
import com.norvidor.mm.TounamentDetailsActivity;
import com.norvidor.mm.TounamentFinishedActivity;
import com.norvidor.mm.adapter.ListviewCityPOPAdapter;
import com.norvidor.mm.adapter.ListviewMainAdapter;
import com.norvidor.mm.adapter.ListviewMainCityAdapter;
import com.norvidor.mm.obj.TounamentDetails;
import com.norvidor.mm.obj.TounamentNow;
import com.norvidor.mm.obj.TounamentNowCity;
import com.norvidor.mm.service.NorvidorService;

import java.util.ArrayList;

import kankan.wheel.widget.RefreshListView;

/**
 * getInstance keeps one instance per MainActivity; every method here touches views, so it expects
 * to run on the UI thread.
 */
public class GoAtOnceView implements View.OnClickListener {
	private MainActivity activity;
	private TextView tv_top_city;
	/**
	 * Static, so it is shared across instances; getView only inflates again when it is null, but
	 * each constructor call replaces it.
	 */
	private static View view;
	private LinearLayout ll_finished;
	private LayoutInflater inflater;
	private static GoAtOnceView instance;
	private RefreshListView lv_main;
	private View views;
	private  LinearLayout ll_top_city;
	private  LinearLayout ll_pop_city_back;
	private PopupWindow popupWindow;
	private  GridView pop_gv;
	private ListviewMainCityAdapter lv_main_city_adapter;
	private ListviewCityPOPAdapter pop_lv_adapter;
	private ArrayList<TounamentNowCity> al_city_sum;
	private ListviewMainAdapter lv_main_adapter;
	/**
	 * Province id chosen in the popup; null or empty means the nearby list is shown and requested.
	 */
	private String pid;
	/**
	 * One-based page number sent to the server; pull-down and a province pick reset it to 1, and
	 * load-more increments it.
	 */
	private int page=1;
	public static ArrayList<TounamentNow> al_data_now;
	/**
	 * Collects the nearby pages one after another, so load-more appends instead of replacing.
	 */
	private ArrayList<TounamentNow> tounamentNowList = new ArrayList<TounamentNow>();

	private GoAtOnceView(MainActivity activity){
		this.activity=activity;
		init();
	}
	/**
	 * Order matters: the view must exist before initView looks up its children, and lv_main must
	 * be bound before initData sets its adapter.
	 */
	private void init() {
		view = View.inflate(activity, R.layout.activity_go_at_once, null);
		initView();
		initData();
	}
	private void initView() {
		tv_top_city = (TextView) view.findViewById(R.id.textView_main_top_city);
		ll_top_city = (LinearLayout) view.findViewById(R.id.linearlayout_main_top_city);
		lv_main = (RefreshListView) view.findViewById(R.id.listView_main);
		ll_finished = (LinearLayout) view.findViewById(R.id.linearlayout_main_finished);
		ll_finished.setOnClickListener(this);
		ll_top_city.setOnClickListener(this);
		lv_main.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onLoadingMore() {
				// The field is incremented before the request, so when the reply arrives
				// handlerNow sees a value above 1 and appends.
				page ++;
				refreshListView(page,pid);
			}

			@Override
			public void onDownPullRefresh() {
				// Going back to page 1 makes the handler clear the collected list, so the refresh
				// replaces old rows.
				page = 1;
				refreshListView(page, pid);
			}
		});
	}
	private void initData() {
		al_city_sum=new ArrayList<TounamentNowCity>();
		al_data_now=new ArrayList<TounamentNow>();
		pop_lv_adapter=new ListviewCityPOPAdapter(activity, al_city_sum);
		// The adapter starts empty; handlerNow later swaps in tounamentNowList through setAl_data.
		lv_main_adapter = new ListviewMainAdapter(activity,al_data_now);
		lv_main.setAdapter(lv_main_adapter);
		//当前未结束的赛事信息
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The first load sends no page parameter and runs off the UI thread; the reply
				// reaches handlerNow on the thread that created it.
				NorvidorService.getInstance().ToTounamentNow("http://www.service.example/index.php?app=app&ac=game&mapx="+NorvidorApplication.mapx+"&mapy="+NorvidorApplication.mapy+"&type=1", handlerNow);
			}
		}).start();
		//获取下拉菜单信息
		new Thread(new Runnable() {
			@Override
			public void run() {
				NorvidorService.getInstance().ToTounamentNowCity("http://www.service.example/index.php?app=app&ac=game&ts=province", handlerNowCity);
			}
		}).start();
		lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//是否点击顶部和底部
				if(position==0 ||position==(lv_main.getCount()-1)){
					lv_main.hideFootHeadView();
					return;
				}
				String itemid;
				// Reads from the province adapter only once a province is picked and its adapter
				// exists, matching whatever adapter lv_main currently shows.
				if(pid==null || pid.equals("") || lv_main_city_adapter==null){
					itemid = ((TounamentNow) lv_main_adapter.getItem(position-1)).getItemid();
				}else{
					itemid = ((TounamentNow) lv_main_city_adapter.getItem(position-1)).getItemid();
				}
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						NorvidorService.getInstance().ToTounamentDetails("http://www.service.example/index.php?app=app&ac=game&ts=show&itemid="+itemid, handlerDetails);
					}
				}).start();
			}
		});
	}
	
	/**
	 * On code 0 the message carries a TounamentDetails, which is passed to the details screen as
	 * the serializable extra "data".
	 */
	private Handler handlerDetails = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0://请求成功
				Intent it = new Intent(activity, TounamentDetailsActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", (TounamentDetails) msg.obj);
				it.putExtras(b);
				activity.startActivity(it);
				break;
			case 1://请求失败
				Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
				break;
			}
		};
	};
	
	public View getView(){
		if(view !=null){
			return view;
		}else{
			init();
			return view;
		}
	}
	
	/**
	 * A changed activity gets a new instance, so views are never bound to a MainActivity that has
	 * been replaced.
	 */
	public static GoAtOnceView getInstance(MainActivity activity){
		if(instance == null || instance.activity != activity){
			instance= new GoAtOnceView(activity);
		}
		return instance;
	}
	
	private Handler handlerNow=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Page 1 replaces the list and later pages append; for example, 10 rows plus a
				// second page of 10 gives 20.
				if(page==1){
					tounamentNowList.clear();
				}
				tounamentNowList.addAll((ArrayList<TounamentNow>)msg.obj);
				lv_main_adapter.setAl_data(tounamentNowList);
				lv_main_adapter.notifyDataSetChanged();
				break;
			case 1:
				Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			// Runs after success and failure alike, so the refresh header or footer always closes.
			lv_main.hideFootHeadView();
		};
	};
	
	private Handler handlerNowCity= new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The popup grid's data is replaced wholesale by the province list.
				pop_lv_adapter.setAl_data((ArrayList<TounamentNowCity>) msg.obj);
				pop_lv_adapter.notifyDataSetChanged();
				break;
			case 1:
				Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.linearlayout_main_top_city:
			// Closes any pending refresh indicator before the popup covers the list.
			lv_main.hideFootHeadView();
			//下拉菜单
			inflater =activity.getLayoutInflater();
			views=inflater.inflate(R.layout.layout_main_city_pop, null);
			// A new full-screen popup is built on every tap, and initPopupView wires its fresh
			// layout.
			popupWindow = new PopupWindow(views, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// The background drawable, together with outside-touchable and focusable, lets a touch
			// outside the popup or the back key dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(view.findViewById(R.id.textView_main_top_city), Gravity.CENTER, 0, 0);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
				}
			});
			initPopupView(views);
			break;
		case R.id.linearlayout_main_finished://跳转到已结束赛事
			lv_main.hideFootHeadView();
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					NorvidorService.getInstance().ToTounamentFinished("http://www.service.example/index.php?app=app&ac=game&ts=end", handlerFinished);
				}
			}).start();
			break;
		}
	}
	/**
	 * Only code 0 is handled; any other code leaves the screen unchanged without a message.
	 */
	private Handler handlerFinished = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Intent it = new Intent(activity, TounamentFinishedActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", (ArrayList<TounamentNow>) msg.obj);
				it.putExtras(b);
				activity.startActivity(it);
				break;
			}
		};
	};
	
	private void initPopupView(View view) {
		ll_pop_city_back = (LinearLayout) view.findViewById(R.id.linearlayout_pop_city_back);
		ll_pop_city_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		pop_gv = (GridView) view.findViewById(R.id.gridView_pop_city);
		pop_gv.setAdapter(pop_lv_adapter);
		pop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a province sets pid and the top label, then restarts at page 1, so every
				// later refresh and load-more goes to the per-province request.
				pid = pop_lv_adapter.getItem(position).getProvinceid();
				tv_top_city.setText(pop_lv_adapter.getItem(position).getProvince());
				page=1;
				refreshListView(page,pid);
			}
		});
	}
	
	private  Handler handlerNowPercity = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Page 1, or no province adapter yet, builds a new list and adapter and rebinds
				// lv_main; later pages append to that same list.
				if(page==1 || lv_main_city_adapter==null){
					al_data_now= (ArrayList<TounamentNow>) msg.obj;
					lv_main_city_adapter =new ListviewMainCityAdapter(activity, al_data_now);
					lv_main.setAdapter(lv_main_city_adapter);
				}else{
					al_data_now.addAll((ArrayList<TounamentNow>) msg.obj);
					lv_main_city_adapter.notifyDataSetChanged();
				}
				// popupWindow is the one created in onClick; this handler only runs after a
				// province request.
				popupWindow.dismiss();
				break;
			case 1:
				Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			lv_main.hideFootHeadView();
		};
	};
	/**
	 * The parameters hide the fields of the same name, so each request uses the values passed at
	 * call time.
	 */
	private void refreshListView(int page,String pid){
		if(pid==null || pid.equals("")){
			new Thread(new Runnable() {
				@Override
				public void run() {
					NorvidorService.getInstance().ToTounamentNow("http://www.service.example/index.php?app=app&ac=game&mapx="+NorvidorApplication.mapx+"&mapy="+NorvidorApplication.mapy+"&page="+page, handlerNow);
				}
			}).start();
		}else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					NorvidorService.getInstance().ToTounamentNowPerCity("http://www.service.example/index.php?app=app&ac=game&provinceid="+pid+"&page="+page, handlerNowPercity);
				}
			}).start();
		}
	}
}
