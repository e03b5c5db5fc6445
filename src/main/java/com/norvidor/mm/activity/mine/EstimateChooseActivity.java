/*
 * Lets the user pick up to three evaluation phrases from a grid and submit them to the server.
 * Taps go through one item-click listener that toggles a cell's look and keeps two collections in
 * step: mapView maps a position to its cell view, and estimate_items holds the chosen items in
 * order. lastposition marks which selection a fourth pick replaces. The submit button turns the
 * chosen tags into a comma list and sends it by HTTP GET. On a successful reply the titles are
 * saved in preferences, the items are broadcast, and the screen closes. onCreate must call
 * initView before initData and addListener, because both use the grid that initView finds.
 */
package com.norvidor.mm.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.adapter.GridviewEstimateChooseAdapter;
import com.norvidor.mm.model.EstimateItem;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EstimateChooseActivity extends BaseDBActivity implements View.OnClickListener{
	
	private GridView gv_estimate_choose;
	private LinearLayout ll_estimate_choose_back;
	private GridviewEstimateChooseAdapter gecadapter;
	
	
	//声明集合用来存放已经选择的view
	private Map<Integer, View> mapView;
	//提交服务器的话评语
	private Button activity_estimate_choose_subEstimate;
	//定义一个集合保存已经被点中的Item
	private List<EstimateItem> estimate_items;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estimate_choose);
		
		initView();
		
		initData();
		
		addListener();
		
	}


	private void addListener() {
		//grideview 选择点击效果显示
		gv_estimate_choose.setOnItemClickListener(listener);
	}
	
	/**
	 * Position of the most recent selection, which is the one evicted when a fourth cell is
	 * picked. Deselecting a cell leaves it unchanged.
	 */
	private int lastposition;
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			TextView tv_title = (TextView) view.findViewById(R.id.textView_estimate_choose_item);
			Log.i("info", tv_title.getText().toString());
			Log.i("info", position+"");
			
			// This value is used only for logging. The selection collections read items from
			// dapp.getAl_data_estimate_choose() using the same position.
			EstimateItem ei = (EstimateItem) gv_estimate_choose.getItemAtPosition(position);
			
			Log.i("ifno", ei.getTitle()+":"+ei.getTag());
			
				if(mapView == null){
					//说明是第一次初始化集合
					mapView = new HashMap<Integer, View>();
				}
				
				if(estimate_items == null){
					estimate_items = new ArrayList<EstimateItem>();
				}
				
				// Tapping a selected cell toggles it off: it gets the normal background and green
				// text and leaves both collections. List.remove(Object) drops the first element
				// equal to the item.
				if(mapView.containsKey(position)){
					//当前集合包含此对象
					TextView tv_last_content = (TextView) view.findViewById(R.id.textView_estimate_choose_item);
					tv_last_content.setBackgroundResource(R.drawable.btn_personal_login_normal);
					tv_last_content.setTextColor(getResources().getColor(R.color.txt_choose_green));
					//将该集合记录移除
					mapView.remove(position);
					estimate_items.remove(dapp.getAl_data_estimate_choose().get(position));
				}else{
					//当前不包含该对象
					//首先判断size 如果size大于2的话  那么就需要去获取上一次选中的position对应的对象
					if(mapView.size() >= 3){
						View lastView = mapView.get(lastposition);
						//将该集合记录移除
						mapView.remove(lastposition);
						// An int argument selects the remove-by-index overload, so this removes
						// the tail entry rather than an equal object.
						estimate_items.remove(estimate_items.size()-1);
						TextView tv_last_content = (TextView) lastView.findViewById(R.id.textView_estimate_choose_item);
						tv_last_content.setBackgroundResource(R.drawable.btn_personal_login_normal);
						tv_last_content.setTextColor(getResources().getColor(R.color.txt_choose_green));
						//将当前对象添加到mapView中
						mapView.put(position, view);
						estimate_items.add(dapp.getAl_data_estimate_choose().get(position));
						
						//2.设置被选中的View选中背景
						TextView tv_content = (TextView) view.findViewById(R.id.textView_estimate_choose_item);
						tv_content.setBackgroundResource(R.drawable.btn_personal_login_press);
						tv_content.setTextColor(getResources().getColor(R.color.bg_white));
						
						//将当前选中的记录位置保存
						lastposition = position;
					}else{
						//将当前对象添加到mapView中
						mapView.put(position, view);
						estimate_items.add(dapp.getAl_data_estimate_choose().get(position));
						//2.设置被选中的View选中背景
						TextView tv_content = (TextView) view.findViewById(R.id.textView_estimate_choose_item);
						tv_content.setBackgroundResource(R.drawable.btn_personal_login_press);
						tv_content.setTextColor(getResources().getColor(R.color.bg_white));
						//将当前选中的记录位置保存
						lastposition = position;
					}
				}
			}
		
	};
	
	/**
	 * The adapter gets the same dapp list that the click handler indexes by position.
	 */
	private void initData() {
		//用adapter显示
		gecadapter = new GridviewEstimateChooseAdapter(EstimateChooseActivity.this, dapp.getAl_data_estimate_choose());
		gv_estimate_choose.setAdapter(gecadapter);
		
	}

	private void initView() {
		gv_estimate_choose = (GridView) findViewById(R.id.gridView_estimate_choose);
		ll_estimate_choose_back = (LinearLayout) findViewById(R.id.linearlayout_estimate_choose_back);
		activity_estimate_choose_subEstimate = (Button) findViewById(R.id.activity_estimate_choose_subEstimate);
		
		ll_estimate_choose_back.setOnClickListener(this);
		activity_estimate_choose_subEstimate.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.linearlayout_estimate_choose_back:
				//返回键返回前一个界面
				finish();
				break;
			// Submits only when at least one item is selected. estimate_items is still null if the
			// user never tapped a cell.
			case R.id.activity_estimate_choose_subEstimate:
				//提交按钮-》将选择的内容传到服务器
				//判断点选的条数  大于0的才可以提交
				if(estimate_items != null && estimate_items.size() > 0){
					//提交
					StringBuffer sb = new StringBuffer();
					for(int i=0;i<estimate_items.size();i++){
						int tag = estimate_items.get(i).getTag();
						sb.append(tag+",");
					}
					
					// Titles are joined by spaces and trimmed below. They are stored locally only
					// after the server accepts the change.
					StringBuffer sb2 = new StringBuffer("");
					for(int i=0;i<estimate_items.size();i++){
						String title = estimate_items.get(i).getTitle();
						sb2.append(title+" ");
					}
					
					
					String my_eval = sb.toString();
					String my_eval2 = sb2.toString();
					// Cutting at the last comma strips the trailing separator, so "3,7,12,"
					// becomes "3,7,12". The list is non-empty here, so a comma always exists.
					final String evalIds = my_eval.substring(0, my_eval.lastIndexOf(","));
					final String evalIds2 = my_eval2.trim();
					// The tag list goes to the server as my_eval together with dapp.getUserid().
					String url = "http://api.example/index.php?app=app&ac=user_edit&ts=edit&userid="+dapp.getUserid()+"&my_eval="+evalIds;
						
					NetUtil.httpGetSend(url, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String result = responseInfo.result;
							Map<String, Object> resMap = Util.parseJSON(result, String.class, false);
							// 返回值
							String content = (String) resMap.get("content");
							Util.showToast(content);
							Integer success = (Integer) resMap.get("success");
							// The reply's content is shown as a toast whatever the outcome. Titles
							// are stored and the result is broadcast only when success equals
							// Config.SERVER_SUCCESS_FLAG.
							if (success == Config.SERVER_SUCCESS_FLAG) {
								//说明提交成功
								if(estimate_items != null && estimate_items.size() > 0){
									//保存选中的评语标题
									PreferencesUtil.putString("EstimateChoose", evalIds2);
									// Receivers of the "estimate_set" action get the chosen items,
									// placed both in the bundle and as a direct extra under the
									// same key. The casts rely on estimate_items being the
									// ArrayList created on the first tap.
									Intent i = new Intent("estimate_set");
									Bundle bundle = new Bundle();
									bundle.putParcelableArrayList("estimate_items", (ArrayList<? extends Parcelable>) estimate_items);
									i.putExtras(bundle);
									i.putParcelableArrayListExtra("estimate_items", (ArrayList<? extends Parcelable>) estimate_items);
									EstimateChooseActivity.this.sendBroadcast(i);
									// The screen closes only after an accepted submit. Otherwise
									// it stays open with the selection intact.
									finish();
								}
							}
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							// A failed request only shows the library's message. The selection is
							// kept for another try.
							Util.showToast(msg);
						}
					});
					
				}else{
					Toast.makeText(EstimateChooseActivity.this, "您还没进行选择", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
	

}
