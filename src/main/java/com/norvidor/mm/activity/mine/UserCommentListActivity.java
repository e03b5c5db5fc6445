/*
 * Shows the comments belonging to the user passed in the "pi" intent extra, in a pull-to-refresh
 * list. afterViews wires an adapter to listData, picks a title depending on whether that user is
 * the logged-in one, registers the refresh and scroll listeners, and starts the first load.
 * loadData requests the user's tag list; on success it replaces listData when mPageNo is 1 and
 * appends to it otherwise, then notifies the adapter. Both callbacks end the refresh animation and
 * close the progress dialog.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.ListGameDetailCommentAdapter;
import com.norvidor.mm.model.GameDetailComment;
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

@ContentView(R.layout.act_mine_user_comment_list)
public class UserCommentListActivity extends BaseActivity {


    /**
     * The adapter holds this same list instance, so loadData changes it in place rather than
     * assigning a new one.
     */
    private List<GameDetailComment> listData = new ArrayList<GameDetailComment>();
    private ListGameDetailCommentAdapter adapter;
    @ViewInject(R.id.lvMain)
    private PullToRefreshListView listView;

    @ViewInject(R.id.txtPageTitle)
    private TextView txtPageTitle;

    /**
     * While this is 1, the next successful load clears listData before adding results; pull-down
     * resets it to 1.
     */
    private int mPageNo = 1;

    private PersonalInfo pi;
    private ProgressDialog progressDialog;

    @Override
    protected void afterViews() {
        super.afterViews();

        progressDialog = Util.showProgressDialog(mThis);
        // The extra must be present, since its user id drives the title and every request.
        pi = (PersonalInfo) getIntent().getSerializableExtra("pi");

        Util.setPullToRefreshLabel(listView);
        adapter = new ListGameDetailCommentAdapter(mThis, listData);
        listView.setAdapter(adapter);

        // Compares the passed user's id with the logged-in id to choose between the "mine" title
        // and the user's name.
        if (pi.getUserid().equals(ddApp.getUserid())) {
            txtPageTitle.setText("我的评价");
        }else{
            txtPageTitle.setText(pi.getUsername() + "的评价");
        }

        setListener();
        loadData();
    }

    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View v) {
        mThis.finish();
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
        // Image loading is paused while the list scrolls and while it flings, and resumes when it
        // stops.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
    }

    private void loadData() {
        String urlPath = "&ac=user_tag&ts=tag_list&userid=" + pi.getUserid();
        NetUtil.httpGetSend2(urlPath, new RequestCallback() {
            @Override
            public void success(Object content) {
                if (mPageNo == 1) {
                    listData.clear();
                }
                // isArray returning true together with the GameDetailComment result type is what
                // lets content be cast to a list here.
                List<GameDetailComment> resList = (List<GameDetailComment>) content;

                listData.addAll(resList);
                adapter.notifyDataSetChanged();
                // Must run on every outcome, otherwise the pull-to-refresh indicator keeps
                // spinning.
                listView.onRefreshComplete();

                progressDialog.dismiss();
            }

            @Override
            public boolean isArray() {
                return true;
            }

            @Override
            public Class<?> getResultType() {
                return GameDetailComment.class;
            }

            @Override
            public void error(Object content) {
                // On failure the existing listData is kept as it is; only the indicator and the
                // dialog are cleared.
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }
        });
    }
}
