/*
 * Lists the signed-in user's bean records in a pull-to-refresh list, paged from the server.
 * afterViews shows a progress dialog, binds the adapter to the shared listData, registers the
 * refresh listeners and fetches page 1. Pulling down resets to page 1, and pulling up moves to the
 * next page. Each loadData response either replaces listData (page 1) or extends it, then ends the
 * refresh animation and hides the dialog.
 */
package com.norvidor.mm.activity.bean;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListMyBeanAdapter;
import com.norvidor.mm.model.BeanRecord;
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
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.act_bean_list)
public class MyBeanListActivity extends BaseActivity {

    @ViewInject(R.id.lvMain)
    private PullToRefreshListView listView;
    private ListMyBeanAdapter adapter;
    private List<BeanRecord> listData = new ArrayList<BeanRecord>();
    private ProgressDialog progressDialog;
    /**
     * Server page number, starting at 1. When it is 1, the next successful response replaces the
     * list; higher values append to it.
     */
    private int page = 1;

    @Override
    protected void afterViews() {
        super.afterViews();
        progressDialog = Util.showProgressDialog(mThis);
        // pullToRefreshListView 基础设置
        Util.setPullToRefreshLabel(listView);
        // The adapter holds this same list object, so changing listData and then calling
        // notifyDataSetChanged updates the view.
        adapter = new ListMyBeanAdapter(mThis, listData);
        listView.setAdapter(adapter);
        setListener();
        loadData();
    }

    private void setListener() {
        // pullToRefreshListView 监听设置
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Util.updatePullToRefreshLastUpdateLabel(listView);
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Util.updatePullToRefreshLastUpdateLabel(listView);
                // Incremented before the request is sent. onFailure rolls it back, so a failed
                // load of page 3 leaves page at 2 and the next pull-up retries page 3.
                page++;
                loadData();
            }
        });
    }

    /**
     * 加载用户的各种挖豆纪录信息.
     */
    public void loadData() {
        // GET URL made of the base app URL plus the user id and the current page, e.g. ending in
        // &userid=<id>&page=2 for the second page.
        NetUtil.httpGetSend(
                new StringBuilder(String.valueOf(NetUtil.getAppUrl())).append("&ac=user_bean&ts=index&userid=")
                        .append(NorvidorApplication.getInstance().getUserid()).append("&page=")
                        .append(page).toString(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Map<String, Object> resMap = Util.parseJSON(responseInfo.result,
                                BeanRecord.class, true);
                        // The response must carry an integer success entry, because it is unboxed
                        // directly.
                        int success = (Integer) resMap.get("success");
                        if (success == Config.SERVER_SUCCESS_FLAG) {
                            @SuppressWarnings("unchecked")
                            List<BeanRecord> subList = (List<BeanRecord>) resMap.get("content");
                            if (page == 1) {
                                listData.clear();
                            }
                            // A null content list still clears the data on page 1, which leaves
                            // the list empty.
                            if (subList != null) {
                                listData.addAll(subList);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            Util.showToast("用户捣蛋豆页面加载失败！");
                        }
                        // Refresh completion and dialog dismissal run on both the server-success
                        // and the server-error paths.
                        listView.onRefreshComplete();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        progressDialog.dismiss();
                        listView.onRefreshComplete();
                        // Page 1 is never decremented, so page stays at 1 or above.
                        if (page > 1) {
                            page--;
                        }
                        Util.showToast(msg);
                        LogUtils.e(msg);
                    }

                });
    }


    // 点击返回
    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View v) {
        mThis.finish();
    }
}
