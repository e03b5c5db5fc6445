/*
 * Shows a paged list of games of one type, chosen with three segmented buttons, and opens a game's
 * detail screen when a row is tapped. Every load goes through loadData, which builds the request
 * from the shared page and typeId fields. Pull-down, resume and a button tap reset page to 1, and
 * pull-up advances it. A successful first page replaces listData and later pages append to it,
 * then the adapter is told to redraw. Both response paths end the refresh animation and close the
 * progress dialog opened in afterViews.
 */
package com.norvidor.mm.fragment.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.adapter.WanyuanGameAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WanYuanFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * 1-based page number sent to the server; the value 1 means the next response replaces the
	 * list rather than extending it.
	 */
	private int page = 1;
	
	private Button btn_main_tounament_5000more;
	private Button btn_main_tounament_manyprice;
	private Button btn_main_tounament_5000less;
	private int txtGreen;
	/**
	 * Sent as type_id; it starts at 3, the same value the manyprice button sets.
	 */
	private int typeId = 3;
	
	/**
	 * Backing list shared with the adapter; it is edited in place and then followed by
	 * notifyDataSetChanged, so the adapter keeps pointing at the same list.
	 */
	private List<Game> listData = new ArrayList<Game>();
	
	private ImageView imgGoBack;
	private PullToRefreshListView listView;
	private WanyuanGameAdapter adapter;
	
	private ProgressDialog progressDialog;
	
	protected int getResource() {
		return R.layout.fra_game_wan_yuan;
	}
	
	@Override
	protected void afterViews() {
		super.afterViews();
		initView();
		Util.setPullToRefreshLabel(listView);

		txtGreen = getResources().getColor(R.color.txt_choose_green);
		// The dialog opened here is closed in loadData's success or failure callback.
		progressDialog = Util.showProgressDialog(baseActivity);
		
		adapter = new WanyuanGameAdapter(baseActivity, listData);
		listView.setAdapter(adapter);
		
		loadData();
		
		setListener();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume from page 1 using whatever typeId is current at that moment.
		page = 1;
		loadData();
	}
	private void initView() {
		btn_main_tounament_5000more=(Button)rootView.findViewById(R.id.button_main_tounament_5000more);
		btn_main_tounament_manyprice=(Button)rootView.findViewById(R.id.button_main_tounament_manyprice);
		btn_main_tounament_5000less=(Button)rootView.findViewById(R.id.button_main_tounament_5000less);
		
		listView=(PullToRefreshListView)rootView.findViewById(R.id.lvMain);
		imgGoBack=(ImageView)rootView.findViewById(R.id.imgGoBack);
	}
	
	private void setListener() {
		imgGoBack.setOnClickListener(this);
		btn_main_tounament_5000more.setOnClickListener(this);
        btn_main_tounament_manyprice.setOnClickListener(this);
        btn_main_tounament_5000less.setOnClickListener(this);
        
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page; if that request fails, onFailure steps page back
				// so the same page is requested again next time.
				page++;
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position,
        			long id) {
        		Intent it = new Intent(baseActivity, GameDetailActivity.class);
        		// The position given here is one ahead of the index in listData, so position 1
        		// maps to listData.get(0).
        		it.putExtra("itemid", listData.get(position-1).getItemid());
        		startActivity(it);
        	}
		});
	}
	
	private void loadData() {
		Log.i("WanYuanFragment", NetUtil.getAppUrl() + "&ac=game&ts=type&type_id="+typeId+"&page="+page);
		// The URL reads typeId and page at call time, so callers must set both before calling.
		NetUtil.httpGetSend(NetUtil.getAppUrl() + "&ac=game&ts=type&type_id="+typeId+"&page="+page, new RequestCallBack<String>() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Map<String,Object> resMap = Util.parseJSON(responseInfo.result, Game.class, true);
				int success = (Integer) resMap.get("success");
				if(success==Config.SERVER_SUCCESS_FLAG){
					List<Game> list = (List<Game>) resMap.get("content");
					// Page 1 (from refresh, resume or a type change) discards the old rows; pages
					// 2 and up append.
					if(page==1) {
						listData.clear();
					}
					listData.addAll(list);
					adapter.notifyDataSetChanged();
				}else{
					Util.showToast("数据加载失败！");
				}
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// Undo the pull-up increment, for example a failed page 3 sets page back to 2;
				// page 1 is left as it is.
				if (page > 1) {
					page--;
				}
				Util.showToast(msg);
				listView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgGoBack:
			baseActivity.finish();
			break;
		// 多人万元
		case R.id.button_main_tounament_manyprice:
            // Highlight the chosen segment in white, reset the other two to green, then reload
            // from page 1 with type 3.
            btn_main_tounament_manyprice.setBackgroundResource(R.drawable.segment_left_enter);
            btn_main_tounament_manyprice.setTextColor(Color.WHITE);
            btn_main_tounament_5000more.setBackgroundResource(R.drawable.segment_middle_normal);
            btn_main_tounament_5000more.setTextColor(txtGreen);
            btn_main_tounament_5000less.setBackgroundResource(R.drawable.segment_right_normal);
            btn_main_tounament_5000less.setTextColor(txtGreen);
			
			page = 1;
			typeId = 3;
			
			loadData();
			break;
		// 万元以上
		case R.id.button_main_tounament_5000more:
            btn_main_tounament_manyprice.setBackgroundResource(R.drawable.segment_left_normal);
            btn_main_tounament_manyprice.setTextColor(txtGreen);
            btn_main_tounament_5000more.setBackgroundResource(R.drawable.segment_middle_enter);
            btn_main_tounament_5000more.setTextColor(Color.WHITE);
            btn_main_tounament_5000less.setBackgroundResource(R.drawable.segment_right_normal);
            btn_main_tounament_5000less.setTextColor(txtGreen);
            
            // Same pattern for the middle segment, reloading from page 1 with type 2.
            page = 1;
			typeId = 2;
			
			loadData();
            break;
		// 五千以下
		case R.id.button_main_tounament_5000less:
            btn_main_tounament_manyprice.setBackgroundResource(R.drawable.segment_left_normal);
            btn_main_tounament_manyprice.setTextColor(txtGreen);
            btn_main_tounament_5000more.setBackgroundResource(R.drawable.segment_middle_normal);
            btn_main_tounament_5000more.setTextColor(txtGreen);
            btn_main_tounament_5000less.setBackgroundResource(R.drawable.segment_right_enter);
            btn_main_tounament_5000less.setTextColor(Color.WHITE);
			
			// Same pattern for the right segment, reloading from page 1 with type 1.
			page = 1;
			typeId = 1;
			
			loadData();
			break;
		}
	}
}
