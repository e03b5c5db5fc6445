/*
 * Shows the games of one brand in a paged pull-to-refresh list, with the brand logo loaded from
 * each response. The brand comes from the brandId and brandName intent extras. afterViews sets the
 * title, binds the adapter to listData and loads page 1; onResume resets to page 1 and loads
 * again. Pull-down reloads page 1 and pull-up requests the next page. Tapping a row opens
 * GameDetailActivity with that game's item id.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.QSGameAdapter;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 品牌游戏
 */
@ContentView(R.layout.act_brand_game)
public class BrandGameActivity extends BaseActivity {
    @ViewInject(R.id.lvMain)
    private PullToRefreshListView listView;
    @ViewInject(R.id.txtPageTitle)
    private TextView txtPageTitle;
    @ViewInject(R.id.imgLogo)
    private ImageView imgLogo;

    private QSGameAdapter adapter;
    /**
     * Both defaults are overwritten in afterViews by the intent extras, which are null if the
     * caller did not supply them.
     */
    private String brandId = "1";
    private String brandName = "";
    private ProgressDialog progressDialog;
    private List<Game> listData = new ArrayList<Game>();
    private int page = 1;

    @Override
    protected void afterViews() {
        super.afterViews();
        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");

        txtPageTitle.setText(brandName);

        // pullToRefreshListView 基础设置
        Util.setPullToRefreshLabel(listView);
        // The dialog shown here is dismissed by whichever loadData callback runs first; later
        // loads do not show it again.
        progressDialog = Util.showProgressDialog(mThis);
        adapter = new QSGameAdapter(mThis, listData);
        listView.setAdapter(adapter);

        loadData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list from the first page every time the activity returns to the foreground.
        page = 1;
        loadData();
    }

    private void setListener() {
        // pullToRefreshListView 监听设置
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                page = 1;
                Util.updatePullToRefreshLastUpdateLabel(listView);
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                Util.updatePullToRefreshLastUpdateLabel(listView);
                loadData();
            }
        });
    }

    private void loadData() {
        // Logs the same URL that is sent below, e.g. base URL followed by
        // &ac=game&ts=brand&brandid=1&page=2.
        Log.i("BrandGameActivity",
                new StringBuilder(String.valueOf(NetUtil.getAppUrl())).append("&ac=game&ts=brand")
                        .append("&brandid=").append(brandId).append("&page=").append(page).toString());
        NetUtil.httpGetSend(new StringBuilder(String.valueOf(NetUtil.getAppUrl())).append("&ac=game&ts=brand")
                .append("&brandid=").append(brandId).append("&page=").append(page).toString(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Map<String, Object> resMap = Util.parseJSON(responseInfo.result,
                                Game.class, true);
                        int success = (Integer) resMap.get("success");
                        // The logo is set from the img field before the success check, so every
                        // parsed response applies it, server errors included.
                        ImageLoader.getInstance().displayImage((String) resMap.get("img"),
                                imgLogo);
                        if (success == Config.SERVER_SUCCESS_FLAG) {
                            @SuppressWarnings("unchecked")
                            List<Game> games = (List<Game>) resMap.get("content");

                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                listData.clear();
                            }
                            listData.addAll(games);
                            adapter.notifyDataSetChanged();
                        } else {
                            Util.showToast("数据加载失败！");
                        }
                        // These run whatever the success flag was.
                        listView.onRefreshComplete();
                        progressDialog.dismiss();
                    }

                    // The page is left as incremented, so after a failed pull-up for page 3 the
                    // next pull-up requests page 4.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Util.showToast(msg);
                        listView.onRefreshComplete();
                        progressDialog.dismiss();
                    }
                });
    }

    // 返回
    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View v) {
        mThis.finish();
    }

    // listview item点击
    @OnItemClick(R.id.lvMain)
    private void listViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(mThis, GameDetailActivity.class);
        // The list view's positions run one ahead of listData indexes because the pull-to-refresh
        // list adds a header row, so position 1 maps to item 0.
        it.putExtra("itemid", listData.get(position - 1).getItemid());
        startActivity(it);
    }
}
