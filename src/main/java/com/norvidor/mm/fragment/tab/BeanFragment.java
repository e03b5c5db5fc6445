/*
 * Shows the user's bean total and bean record list, both taken from one request keyed by the
 * logged-in user's id. loadData fetches a UserBean and passes its count to setBeanCount, which
 * writes it to the text view and to the static NorvidorApplication.userBeanCount. It then replaces
 * listData with the records. Both pull directions reload the whole list, so there is no paging.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.bean.HowMakeActivity;
import com.norvidor.mm.adapter.ListViewBeanAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.BeanRecord;
import com.norvidor.mm.model.UserBean;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class BeanFragment extends BaseFragment {
	
	@ViewInject(R.id.txtBeanCount)
	private TextView txtBeanCount;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;
	private ListViewBeanAdapter adapter;
	
	private ProgressDialog progressDialog;
	
	private List<BeanRecord> listData = new ArrayList<BeanRecord>();
	
	protected int getResource() {
		return R.layout.fragment_bean;
	}
	
	@Override
	protected void afterViews() {
		super.afterViews();
		// This dialog is closed by either of loadData's callbacks.
		progressDialog = Util.showProgressDialog(baseActivity);
		Util.setPullToRefreshLabel(listView);
		adapter = new ListViewBeanAdapter(baseActivity, listData);
		listView.setAdapter(adapter);
		
		setListener();
		loadData();
	}
	
	private void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Util.updatePullToRefreshLastUpdateLabel(listView);
				loadData();
			}
		});
	}
	
	public void loadData(){
		NetUtil.httpGetSend("http://www.sample-site.example/index.php?app=app&ac=user_bean&ts=index&userid="+
				NorvidorApplication.getInstance().getUserid(),new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Passing false makes content a single UserBean, unlike list responses
						// that pass true and cast the content to a List.
						Map<String,Object> resMap = Util.parseJSON(responseInfo.result, UserBean.class, false);
						if((Integer)resMap.get("success") == Config.SERVER_SUCCESS_FLAG){
						
							UserBean entity = (UserBean) resMap.get("content");
							String user_bean = entity.getUser_bean();
							setBeanCount(user_bean);
							List<BeanRecord> subList = entity.getBean_record();
							
							// Clearing before adding makes each reload replace the rows; a null
							// record list leaves the list empty.
							listData.clear();
							if(subList != null){
								listData.addAll(subList);
							}
							
							adapter.notifyDataSetChanged();
							
						}else{
							Util.showToast("用户捣蛋豆页面加载失败！");
						}
						listView.onRefreshComplete();
						progressDialog.dismiss();
					}
		
					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.dismiss();
						listView.onRefreshComplete();
						Util.showToast(msg);
						LogUtils.e(msg);
					}
		
		
		});
		
	}
	/**
	 * 设置捣蛋豆数量
	 */
	public void setBeanCount(String cnt) {
		// A null or empty count becomes "0", so parseInt gets a number and the view shows 0.
		if(TextUtils.isEmpty(cnt)){
			cnt="0";
		}
		// This is a static field, so the count is visible to other code in the app after each
		// load.
		NorvidorApplication.userBeanCount = Integer.parseInt(cnt);
		// The view is written only when it is present.
		if(txtBeanCount!=null)
			txtBeanCount.setText(cnt);
	}

	@OnClick(R.id.txtPageTitleRight)
	public void txtPageTitleRight(View v){
		baseActivity.startActivity(new Intent(baseActivity, HowMakeActivity.class));
	}
	
}
