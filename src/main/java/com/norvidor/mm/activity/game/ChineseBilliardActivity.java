/*
 * Shows billiard games in a paged pull-to-refresh list, with two segment tabs that switch between
 * product-type categories. The id field picks the category sent to the server (3 for the second
 * tab, 2 for the third), and page picks the page. Both tabs, pull-down and onResume reset page to
 * 1 before loading, while pull-up increments it. Each response replaces listData on page 1 and
 * appends to it otherwise. Row taps open GameDetailActivity with the tapped game's item id.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ChineseBillardGameAdapter;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 中式台球,美式台球游戏
 */
@ContentView(R.layout.act_chinese_billiard)
public class ChineseBilliardActivity extends BaseActivity {

    @ViewInject(R.id.lvMain)
    private PullToRefreshListView listView;
    @ViewInject(R.id.btnTab2)
    private Button btnTab2;
    @ViewInject(R.id.btnTab3)
    private Button btnTab3;

    private ChineseBillardGameAdapter adapter;
    private List<Game> listData = new ArrayList<Game>();
    private ProgressDialog progressDialog;
    /**
     * Green text colour, read from resources in afterViews, that is given to whichever tab is not
     * selected.
     */
    private int txtGreen;

    /**
     * Category id sent as &id=. It starts at 3 to match the second tab and keeps its value across
     * onResume reloads.
     */
    private int id = 3;
    private int page = 1;

    @Override
    protected void afterViews() {
        super.afterViews();

        // Dismissed by the first load's callback; later loads such as tab switches and resumes run
        // without it.
        progressDialog = Util.showProgressDialog(mThis);
        Util.setPullToRefreshLabel(listView);
        adapter = new ChineseBillardGameAdapter(mThis, listData);
        listView.setAdapter(adapter);


        txtGreen = mThis.getResources().getColor(R.color.txt_choose_green);
        loadData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current category from page 1 every time the activity returns to the foreground.
        page = 1;
        loadData();
    }

    private void setListener() {
        // pullToRefreshListView 监听设置
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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
        Log.i("ChineseBilliardActivity", new StringBuilder(String.valueOf(NetUtil.getAppUrl()))
                .append("&ac=game&ts=protype").append("&id=").append(id).append("&page=").append(page).toString());
        // Example: after switching to the third tab, the base app URL is followed by
        // &ac=game&ts=protype&id=2&page=1.
        NetUtil.httpGetSend(new StringBuilder(String.valueOf(NetUtil.getAppUrl())).append("&ac=game&ts=protype")
                .append("&id=").append(id).append("&page=").append(page).toString(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Map<String, Object> resMap = Util.parseJSON(responseInfo.result,
                                Game.class, true);
                        int success = (Integer) resMap.get("success");
                        if (success == Config.SERVER_SUCCESS_FLAG) {
                            @SuppressWarnings("unchecked")
                            List<Game> games = (List<Game>) resMap.get("content");
                            // Clearing on page 1 makes a tab switch replace the previous
                            // category's games instead of mixing them in.
                            if (page == 1) {
                                listData.clear();
                            }
                            listData.addAll(games);
                            adapter.notifyDataSetChanged();
                        } else {
                            Util.showToast("数据加载失败！");
                        }
                        // Runs on both branches of the success check.
                        listView.onRefreshComplete();
                        progressDialog.dismiss();
                    }

                    // The page is not rolled back here, so after a failed pull-up to page 3 the
                    // next pull-up asks for page 4.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Util.showToast(msg);
                        listView.onRefreshComplete();
                        progressDialog.dismiss();
                    }
                });
    }

    // 点击返回
    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View v) {
        mThis.finish();
    }

    // 中式台球
    @OnClick(R.id.btnTab2)
    private void btnTab2(View v) {
        // The selected tab gets white text and the enter background; the other tab gets the normal
        // background and green text.
        btnTab2.setBackgroundResource(R.drawable.segment_middle_enter);
        btnTab2.setTextColor(Color.WHITE);

        btnTab3.setBackgroundResource(R.drawable.segment_right_normal);
        btnTab3.setTextColor(txtGreen);
        // The page must be reset before loading. Otherwise a switch made while on page 3 would
        // append page 3 of the new category to the old list.
        page = 1;
        id = 3;
        loadData();
    }

    // 美式台球
    @OnClick(R.id.btnTab3)
    private void btnTab3(View v) {
        btnTab2.setBackgroundResource(R.drawable.segment_middle_normal);
        btnTab2.setTextColor(txtGreen);

        btnTab3.setBackgroundResource(R.drawable.segment_right_enter);
        btnTab3.setTextColor(Color.WHITE);
        page = 1;
        // Same steps as the other tab, but selecting category 2.
        id = 2;
        loadData();
    }

    // listview item点击
    @OnItemClick(R.id.lvMain)
    private void listViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(mThis, GameDetailActivity.class);
        // position - 1 turns the list view position into a listData index, because the
        // pull-to-refresh header takes position 0.
        it.putExtra("itemid", listData.get(position - 1).getItemid());
        startActivity(it);
    }
}
