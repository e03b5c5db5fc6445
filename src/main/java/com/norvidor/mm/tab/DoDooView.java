/*
 * Builds the tab view that shows a user's bean balance and the tournaments where beans were used.
 * Construction inflates the layout, binds widgets and click handlers, then starts two background
 * requests through NorvidorService. Their results come back through two Handlers, which set the
 * list adapter and the balance text. One instance is kept per MainActivity in a static field. The
 * inflated view is also kept in a static field.
 */
package com.norvidor.mm.tab;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.NorvidorApplication;
import com.norvidor.mm.ExchageNorvidorMoreActivity;
import com.norvidor.mm.HowToMakeNorvidorActivity;
import com.norvidor.mm.MainActivity;
import com.norvidor.mm.PayActivity;
import com.norvidor.mm.R;
import com.norvidor.mm.adapter.ListviewNorvidorUseAdapter;
import com.norvidor.mm.obj.NorvidorUse;
import com.norvidor.mm.obj.UserNorvidor;
import com.norvidor.mm.service.NorvidorService;

import java.util.ArrayList;

/**
 * The same object is the click listener for all of its own buttons, and onClick sorts them by view
 * id.
 */
public class DoDooView implements View.OnClickListener{
	
	/**
	 * Being static, this view is shared by all instances; each init replaces it with a new
	 * inflation.
	 */
	public static View view;
	private ListView lv_main_norvidor;
	private TextView tv_main_norvidor_tohowtomakedodooo,tv_norvidor_mydodooo;
	private ArrayList<NorvidorUse> al_data_dodooouse;
	private ListviewNorvidorUseAdapter lduadapter;
	private UserNorvidor ud;
	private LinearLayout ll_norvidor_exchage_6811,ll_norvidor_exchage_bill,ll_norvidor_exchage_lp,ll_norvidor_exchage_yebao,ll_norvidor_exchage_more;
	private String userid;
	
	/**
	 * The cached instance is replaced whenever a different MainActivity asks for it.
	 */
	public static DoDooView instance;
	
	private MainActivity activity;
	
	/**
	 * The constructor is private, so instances come only from getInstance.
	 */
	private DoDooView(MainActivity activity) {
		this.activity=activity;
		init();
	}
	
	/**
	 * Depends on view already being inflated; init calls this right after inflating.
	 */
	private void initView(){
		tv_main_norvidor_tohowtomakedodooo=(TextView) view.findViewById(R.id.textView_main_norvidor_tohowtomakedodooo);
		ll_norvidor_exchage_more=(LinearLayout) view.findViewById(R.id.linearlayout_norvidor_exchage_more);
		ll_norvidor_exchage_6811=(LinearLayout) view.findViewById(R.id.linearlayout_norvidor_exchage_6811);
		ll_norvidor_exchage_lp=(LinearLayout) view.findViewById(R.id.linearlayout_norvidor_exchage_lp);
		ll_norvidor_exchage_bill=(LinearLayout) view.findViewById(R.id.linearlayout_norvidor_exchage_bill);
		ll_norvidor_exchage_yebao=(LinearLayout) view.findViewById(R.id.linearlayout_norvidor_exchage_yebao);
		lv_main_norvidor=(ListView) view.findViewById(R.id.listView_main_norvidor);
		tv_norvidor_mydodooo=(TextView) view.findViewById(R.id.textView_norvidor_mydodooo);
		
		ll_norvidor_exchage_more.setOnClickListener(this);
		ll_norvidor_exchage_6811.setOnClickListener(this);
		ll_norvidor_exchage_lp.setOnClickListener(this);
		ll_norvidor_exchage_bill.setOnClickListener(this);
		ll_norvidor_exchage_yebao.setOnClickListener(this);
		tv_main_norvidor_tohowtomakedodooo.setOnClickListener(this);
		lv_main_norvidor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// A null or empty user id counts as not logged in.
				if(activity.dapp.getUserid()==null || activity.dapp.getUserid().equals("")){
					Toast.makeText(activity, "请登录", Toast.LENGTH_LONG).show();
				}else{
					Intent it=new Intent(activity,PayActivity.class);
					// The tapped position indexes the list delivered by the usage handler; the
					// list view has no rows before that list arrives.
					it.putExtra("tid", al_data_dodooouse.get(arg2).getTounamentid());
					it.putExtra("title", al_data_dodooouse.get(arg2).getTounamentname());
					activity.startActivity(it);
				}
			}
		});
	}
	
	/**
	 * A Handler made with no arguments runs handleMessage on the looper of the thread that
	 * constructs this object, so worker threads post results here to update views.
	 */
	private Handler handlerMyNorvidorEntryfee=new Handler(){
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 0 carries the usage list in obj; what 1 shows a toast.
			switch (msg.what) {
			case 0:
				al_data_dodooouse=(ArrayList<NorvidorUse>) msg.obj;
				// A new adapter is built on every result, using the userid captured in the latest
				// initData.
				lduadapter=new ListviewNorvidorUseAdapter(activity,al_data_dodooouse,userid);
				lv_main_norvidor.setAdapter(lduadapter);
				break;
			case 1:Toast.makeText(activity,"", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
	
	private Handler handlerUserNorvidor=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				ud=(UserNorvidor) msg.obj;
				// The balance is stored in the application so initData can show it at once next
				// time; a null count becomes the text "null" because of the string concatenation.
				activity.dapp.setUser_norvidor(ud.getBean_count()+"");//服务券更新入全局变量
				tv_norvidor_mydodooo.setText(ud.getBean_count()+"");
				break;
			case 1:Toast.makeText(activity,",", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
	
	/**
	 * Shows the cached balance right away, then asks the network for fresh data; views change only
	 * when the handlers receive results.
	 */
	public void initData(){
		final NorvidorApplication dapp=(NorvidorApplication) activity.getApplication();
		userid=dapp.getUserid();
		// Without a login the balance shows 0 and the balance request further down is skipped.
		if(userid==null || userid.equals("")){
			tv_norvidor_mydodooo.setText("0");
		}else{
			tv_norvidor_mydodooo.setText(dapp.getUser_norvidor()+"");
		}
		/**
		 * 比赛使用记录
		 */
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The usage list is requested whether or not the user is logged in.
				NorvidorService.getInstance().mydodoooentryfee(
						"http://www.app-host.example/index.php?app=app&ac=game&ts=bean"
						, handlerMyNorvidorEntryfee);
			}
		}).start();
		
		/**
		 * 
		 * 用户服务券
		 */
		if(dapp.getUserid()!=null && !dapp.getUserid().equals("")){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The user id is appended to the query string as is.
					NorvidorService.getInstance().userdodooo(
							"http://www.app-host.example/index.php?app=app&ac=user_bean"
							+"&userid="+dapp.getUserid(), handlerUserNorvidor);
				}
			}).start();
		}
	}
	
	private void init(){
		// Inflating again replaces the shared static view, so widgets bound to the old view are no
		// longer on screen.
		view=View.inflate(activity, R.layout.activity_dodoo, null);
		initView();
		initData();
	}
	
	/**
	 * Rebuilds the whole view, and starts new requests, if the static view has been cleared.
	 */
	public View getView() {
		if (view != null) {
			return view;
		} else {
			init();
			return view;
		}
	}
	
	public static DoDooView getInstance(MainActivity activity) {
		// Comparing activities stops a recreated MainActivity from reusing an instance that holds
		// the old activity.
		if (instance == null || instance.activity != activity) {
			instance = new DoDooView(activity);
		}
		return instance;
	}

	@Override
	public void onClick(View v) {
		// Only the how-to text and the "more" exchange button are handled here; other ids fall
		// through with no action.
		switch (v.getId()) {
		case R.id.textView_main_norvidor_tohowtomakedodooo:activity.startActivity(new Intent(activity,HowToMakeNorvidorActivity.class));
			break;
		case R.id.linearlayout_norvidor_exchage_more:
			if(activity.dapp.getUserid()==null || activity.dapp.getUserid().equals("")){
				Toast.makeText(activity, "请登录", Toast.LENGTH_LONG).show();
			}else{
				Intent intent=new Intent(activity,ExchageNorvidorMoreActivity.class);
				// The exchange page address, with the user id as uid, is passed in the "url"
				// extra.
				intent.putExtra("url", 
						"http://www.app-host.example/index.php?app=app&ac=api_exchange"
						+"&ts=login&uid="
						+activity.dapp.getUserid());
				activity.startActivity(intent);
			}
			break;
		}
	}

}
