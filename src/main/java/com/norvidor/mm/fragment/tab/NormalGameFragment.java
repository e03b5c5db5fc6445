/*
 * Shows a paged list of games from the "index" request: pulling down reloads page 1 and pulling up
 * fetches the next page. mPageNo is the shared page cursor that loadData reads and that the error
 * callback steps back. A scroll listener collapses the title bar and banner once the list moves
 * off its first item, and a pull from the top expands them again. Both go through showBanner,
 * which animates height and alpha only when the state actually changes.
 */
package com.norvidor.mm.fragment.tab;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.RankingAcitvity;
import com.norvidor.mm.adapter.NormalGameAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.GameData;
import com.norvidor.mm.model.NormalGame;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.norvidor.mm.view.ViewAnimationHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class NormalGameFragment extends BaseFragment {

    @ViewInject(R.id.layPageTitle)
    private View layPageTitle;
    @ViewInject(R.id.layBanner)
    private View layBanner;
    @ViewInject(R.id.lvMain)
    private PullToRefreshListView listView;
    @ViewInject(R.id.tvRanking)
    private TextView tvRanking;
    @ViewInject(R.id.tvPm)
    private TextView tvPm;

    private NormalGameAdapter adapter;
    /**
     * This single list is handed to every new adapter; page 1 clears it and later pages append to
     * it.
     */
    private List<GameData> gameList = new ArrayList<GameData>();
    private ProgressDialog progressDialog;
    /**
     * The page number is 1-based. A pull-up increments it before the request, and a failed request
     * steps it back.
     */
    private int mPageNo = 1;
    @ResInject(id = R.dimen.game_banner_height, type = ResType.Dimension)
    private float bannerHeight;
    @ResInject(id = R.dimen.page_title_height, type = ResType.Dimension)
    private float pageTitleHeight;
    /**
     * mFirstVisibleItem is the first visible index from the previous scroll event. showBanner
     * starts true, so an early showBanner(true) call has no effect.
     */
    private int mFirstVisibleItem = 0;
    private boolean showBanner = true;

    @Override
    protected int getResource() {
        return R.layout.fragment_normal_game;
    }

    @Override
    protected void afterViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the dialog, replaces the listeners, and reloads the first page.
        progressDialog = Util.showProgressDialog(baseActivity);
        addListener();
        mPageNo = 1;
        loadData();
    }

    @OnClick(R.id.txtGameRanking)
    public void clickGameRanking(View v) {
        Intent it = new Intent(baseActivity, RankingAcitvity.class);
        startActivity(it);
    }

    private void addListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPageNo = 1;
                Util.updatePullToRefreshLastUpdateLabel(listView);
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request. If page 3 fails, error returns mPageNo to
                // 2 so the next pull-up retries page 3.
                mPageNo++;
                Util.updatePullToRefreshLastUpdateLabel(listView);
                loadData();
            }
        });

        // 下拉时重新显示标题栏和横幅
        listView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
                                    PullToRefreshBase.Mode direction) {
                // Only a pull from the top expands the views. Resetting mFirstVisibleItem to 0
                // lets the next scroll off the first item collapse them again.
                if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
                    showBanner(true);
                    mFirstVisibleItem = 0;
                }
            }
        });

        // Image loading pauses during both scroll and fling (the two true flags), and every scroll
        // event is still forwarded to MyOnScrollListener.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true,
                new MyOnScrollListener()));
    }

    private class MyOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The views collapse only on a move away from index 0. For example, 0 to 1 hides them,
            // while 1 to 2 does nothing; scrolling back to 0 does not expand them again, only a
            // pull does.
            if (mFirstVisibleItem == 0 && firstVisibleItem > mFirstVisibleItem) {
                showBanner(false);
            }
            mFirstVisibleItem = firstVisibleItem;
        }
    }

    @OnClick(R.id.txtMyRanking)
    public void clickMyRanking(View v) {

    }

    @OnClick(R.id.txtJoinIn)
    public void clickJoinIn(View v) {
        Util.callDial(baseActivity, "13800000000");
    }

    private void loadData() {
        // The page parameter is read from mPageNo at call time, so the ++ or reset done by the
        // caller must happen before this call.
        String urlPath = "&ac=index&userid=" + ddApp.getUserid() + "&page=" + mPageNo;
        NetUtil.httpGetSend2(urlPath, new RequestCallback() {

            @Override
            public void success(Object content) {
                NormalGame normalGame = (NormalGame) content;
                // On page 1 the list is cleared and the old adapter notified, so stale rows
                // disappear even when the response is null.
                if (mPageNo == 1) {
                    gameList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (normalGame != null) {
                    tvRanking.setText(normalGame.getRanking_game());
                    tvPm.setText(normalGame.getTitle());
                    List<GameData> resList = normalGame.getGame();
                    if (resList != null) {
                        // Page 1 always gets a new adapter bound to the list; later pages reuse
                        // the existing one and only append.
                        if (adapter == null || mPageNo == 1) {
                            adapter = new NormalGameAdapter(baseActivity, gameList, ddApp.getUserid());
                            listView.setAdapter(adapter);
                        }
                        gameList.addAll(resList);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The refresh indicator and the dialog are closed on both the success and the
                // error paths.
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }

            @Override
            public boolean isArray() {
                return false;
            }

            @Override
            public Class<?> getResultType() {
                return NormalGame.class;
            }

            @Override
            public void error(Object content) {
                // A failure on page 1 keeps the page at 1 rather than going to 0.
                if (mPageNo > 1) {
                    mPageNo--;
                }
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }

        });
    }

    private void showBanner(boolean show) {
        // The guard avoids restarting the animations when the requested state equals the current
        // one.
        if (showBanner != show) {
            showBanner = show;
            long duration = 200;
            ViewAnimationHolder vahTitle = new ViewAnimationHolder(layPageTitle);
            ViewAnimationHolder vahBan = new ViewAnimationHolder(layBanner);
            Animation alphaIn = AnimationUtils.loadAnimation(baseActivity, R.anim.alpha_in);
            // Fill-before and fill-after hold the alpha at its start value before the animation
            // runs and at its end value after it, on both views.
            alphaIn.setFillBefore(true);
            alphaIn.setFillAfter(true);
            Animation alphaOut = AnimationUtils.loadAnimation(baseActivity, R.anim.alpha_out);
            alphaOut.setFillBefore(true);
            alphaOut.setFillAfter(true);
            if (show) {
                // Each ObjectAnimator drives the holder's "height" property from its current value
                // to the target over 200 ms; collapsing animates to 0.
                ObjectAnimator.ofInt(vahTitle, "height", (int) pageTitleHeight).setDuration(duration).start();
                ObjectAnimator.ofInt(vahBan, "height", (int) bannerHeight).setDuration(duration).start();
                layPageTitle.setAnimation(alphaIn);
                layBanner.setAnimation(alphaIn);
            } else {
                ObjectAnimator.ofInt(vahTitle, "height", 0).setDuration(duration).start();
                ObjectAnimator.ofInt(vahBan, "height", 0).setDuration(duration).start();
                layPageTitle.setAnimation(alphaOut);
                layBanner.setAnimation(alphaOut);
            }
        }
    }
}
