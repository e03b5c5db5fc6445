/*
 * Shows the user's bean balance and the list of bean records, both filled from one GET request
 * keyed by the current user id. afterViews shows the loading dialog, binds the shared listData to
 * the adapter and starts loadData, and pulling down or up reruns the same request. Each successful
 * response replaces listData in place. It also stores the balance in
 * NorvidorApplication.userBeanCount, so other code reading that static field sees the last loaded
 * value.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.bean.HowToMakeNorvidorActivity;
import com.norvidor.mm.adapter.ListViewMyBeanAdapter;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.BeanRecord;
import com.norvidor.mm.model.UserBean;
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

public class NorviDorBeanFragment extends BaseFragment {
	/**
	 * These fields are filled by xUtils view injection; afterViews uses listView directly, so
	 * injection must be complete before afterViews runs.
	 */
	@ViewInject(R.id.txtBeanCount)
	private TextView txtBeanCount;
	@ViewInject(R.id.lvMain)
	private PullToRefreshListView listView;

	private ListViewMyBeanAdapter adapter;

	/** 列表数据 */
	private List<BeanRecord> listData = new ArrayList<BeanRecord>();

	/** 页面加载动画 */
	private ProgressDialog progressDialog;

	@Override
	protected int getResource() {
		return R.layout.fragment_norvidor_bean;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		progressDialog = Util.showProgressDialog(baseActivity);
		Util.setPullToRefreshLabel(listView);
		// The adapter holds this same listData instance. loadData therefore refreshes it by
		// clearing and refilling the list and then calling notifyDataSetChanged, never by swapping
		// the reference.
		adapter = new ListViewMyBeanAdapter(baseActivity, listData);
		listView.setAdapter(adapter);
		setListener();
		loadData();
	}

	/**
	 * 加载监听
	 */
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

	public void loadData() {
		// 加载用户蛋豆信息
		String url = "http://www.billiards.example/index.php?app=app&ac=user_bean&ts=index&userid="
				+ NorvidorApplication.getInstance().getUserid();
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// 解析JSON
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, UserBean.class, false);
				if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
					UserBean entity = (UserBean) resMap.get("content");
					String user_bean = entity.getUser_bean();
					setBeanCount(user_bean);
					List<BeanRecord> subList = entity.getBean_record();
					// Clearing before addAll means a response whose record list is null leaves the
					// list empty rather than keeping old rows.
					listData.clear();
					if (subList != null) {
						listData.addAll(subList);
					}
					adapter.notifyDataSetChanged();
				} else {
					Util.showToast("用户捣蛋豆页面加载失败！");
				}

				// onRefreshComplete ends the pull indicator on both the success and the
				// server-error paths.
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
	 * A null or empty count becomes "0", so "" both shows and stores 0. Any other text must be a
	 * decimal integer, because Integer.parseInt throws NumberFormatException before the label is
	 * set.
	 */
	public void setBeanCount(String cnt) {
		if (TextUtils.isEmpty(cnt)) {
			cnt = "0";
		}
		NorvidorApplication.userBeanCount = Integer.parseInt(cnt);
		// The null check lets the count still be stored in NorvidorApplication when the label was
		// not injected.
		if (txtBeanCount != null) {
			txtBeanCount.setText(cnt);
		}
	}

	/**
	 * 点击：俺怎么拥有蛋豆
	 */
	@OnClick(R.id.txtPageTitleRight)
	public void txtPageTitleRight(View v) {
		// The xUtils @OnClick annotation binds this method to the title's right-hand view, and it
		// opens the guide screen without any login check.
		Intent intent = new Intent(baseActivity, HowToMakeNorvidorActivity.class);
		baseActivity.startActivity(intent);
	}
}
