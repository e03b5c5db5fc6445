/*
 * Lists a user's win-rate records in a pull-to-refresh list. afterViews reads the PersonalInfo
 * passed under "pi", binds the adapter to listData, sets the title depending on whether that user
 * is the current one, then attaches listeners and loads. Each load fetches records by pi's user
 * id. On success the list is cleared when mPageNo is 1 and the results are appended. Both success
 * and error end the refresh and dismiss the progress dialog.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListMyVSWinAdapter;
import com.norvidor.mm.model.MyVSWin;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_my_vs_win_list)
public class VSWinActivity extends BaseActivity {
    @ViewInject(R.id.lvMain)
    private PullToRefreshListView listView;
    @ViewInject(R.id.txtPageTitle)
    private TextView txtPageTitle;
    private ProgressDialog progressDialog;

    private ListMyVSWinAdapter adapter;
    private PersonalInfo pi;
    /**
     * Shared with the adapter, so changing this list and calling notifyDataSetChanged is how the
     * rows update.
     */
    private List<MyVSWin> listData = new ArrayList<MyVSWin>();
    /**
     * Pull-down sets this to 1, so the next successful load replaces the list instead of appending
     * to it.
     */
    private int mPageNo = 1;

    @Override
    protected void afterViews() {
        super.afterViews();

        // Shown before the first load; the load callbacks dismiss it.
        progressDialog = Util.showProgressDialog(mThis);
        pi = (PersonalInfo) getIntent().getSerializableExtra("pi");
        Util.setPullToRefreshLabel(listView);
        adapter = new ListMyVSWinAdapter(mThis, listData);
        listView.setAdapter(adapter);
        // Compares the shown user's id with the current app user's id to choose between "我的胜率" and
        // "<username>的胜率".
        if (pi.getUserid().equals(ddApp.getUserid())) {
            txtPageTitle.setText("我的胜率");
        } else {
            txtPageTitle.setText(pi.getUsername() + "的胜率");
        }

        setListener();
        loadData();
    }

    private void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                mPageNo = 1;
                Util.updatePullToRefreshLastUpdateLabel(listView);
                loadData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                Util.updatePullToRefreshLastUpdateLabel(listView);
                loadData();
            }
        });

        // The two true flags pause image loading while the list scrolls and while it flings.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
                .getInstance(), true, true));
    }

    private void loadData() {
        String urlPath = String.format("&ac=user_info&ts=smallgame&userid=%s",
                pi.getUserid());
        // Because isArray is true and getResultType is MyVSWin, success receives content as a list
        // of MyVSWin, which it casts.
        NetUtil.httpGetSend2(urlPath, new RequestCallback() {

            @SuppressWarnings("unchecked")
            @Override
            public void success(Object content) {
                if (mPageNo == 1) {
                    listData.clear();
                }
                List<MyVSWin> resList = (List<MyVSWin>) content;
                listData.addAll(resList);
                adapter.notifyDataSetChanged();
                // The refresh indicator is cleared on both success and error, so neither outcome
                // leaves the list stuck refreshing.
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }

            @Override
            public void error(Object content) {
                progressDialog.dismiss();
                listView.onRefreshComplete();
            }

            @Override
            public boolean isArray() {
                return true;
            }

            @Override
            public Class<?> getResultType() {
                return MyVSWin.class;
            }
        });
    }

    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View v) {
        mThis.finish();
    }
}
