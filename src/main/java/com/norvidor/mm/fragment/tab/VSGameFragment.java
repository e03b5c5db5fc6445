/*
 * Declares the view, resource and state fields for a match tab built on BaseFragment. xUtils fills
 * the annotated fields: views by id, and dimensions from resources. The banner fields hold the
 * carousel's pages, dots and position counters, and the list fields hold the pull-to-refresh list,
 * its data and its page number. The only running logic is a Handler. Once it receives any message,
 * it moves the banner ViewPager forward one page and posts itself again after 3000 ms, so the loop
 * runs until its messages are removed.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvidor.mm.R;
import com.norvidor.mm.adapter.AdViewpaperAdapter;
import com.norvidor.mm.adapter.ListVSGameAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.Ad;
import com.norvidor.mm.model.VSGame;
import com.norvidor.mm.model.VSGameHome;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * VS赛事
 */
public class VSGameFragment extends BaseFragment {

    @ViewInject(R.id.txtPageSubLeft)
    private View txtPageSubLeft;

    @ViewInject(R.id.txtPageSubTitle)
    private View txtPageSubTitle;

    // 以下为广告轮播
    @ViewInject(R.id.layBanner)
    private View layBanner;

    @ViewInject(R.id.layPageTitle)
    private View layPageTitle;

    /**
     * xUtils injects this as a dimension resource, so it holds a float pixel value already scaled
     * for the device, not a raw dp number.
     */
    @ResInject(id = R.dimen.page_title_height, type = ResType.Dimension)
    private float pageTitleHeight;

    @ResInject(id = R.dimen.vs_banner_height, type = ResType.Dimension)
    private float bannerHeight;
    /**
     * 广告滚动
     */
    @ViewInject(R.id.ll)
    private LinearLayout ll;

    /**
     * 广告viewpager
     */
    @ViewInject(R.id.vp_banner)
    private ViewPager vp;
    /**
     * 广告小点点
     */
    @ViewInject(R.id.points)
    private LinearLayout points;
    /**
     * 广告viewpager视图集合
     */
    private List<View> views;
    /**
     * vsgame的viewpager适配器
     */
    private AdViewpaperAdapter vpAdapter;
    /**
     * 广告集合
     */
    private List<Ad> ads;
    /**
     * 轮播图的内容集合长度
     */
    private int len;
    /**
     * 轮播图焦点参数
     */
    private int index = 0;
    /**
     * 轮播图焦点序号
     */
    private int pointIndex = 0;
    /**
     * 轮播图标示
     */
    private boolean flag = false;
    /**
     * 正在转圈的对话框
     */
    private ProgressDialog progressDialog;

    /**
     * 以下为页面列表
     */

    private ListVSGameAdapter adapter;
    private View view;
    @ViewInject(R.id.lvMain)
    private PullToRefreshListView listView;
    @ViewInject(R.id.v1)
    private RelativeLayout v1;
    /**
     * Starts as an empty list, so code that reads it before the first load sees size 0 instead of
     * null.
     */
    private List<VSGame> listData = new ArrayList<>();
    // 页号
    private int mPageNo = 1;
    // 刷新或重新加载后，第一条显示的位置
    private int mFirstVisibleItem = 0;
    /**
     * Defaults to true, so the banner counts as shown until something sets this to false.
     */
    private boolean showBanner = true;
    /**
     * Static and public, so one value is shared by every instance of this fragment and can be
     * changed from any class.
     */
    public static String unread;

    private VSGameHome vsgh;
    private int newPosition;
    @Override
    protected int getResource() {
        return R.layout.fragment_normal_game;
    }

    // 每3秒自动翻到下一张轮播图
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message's what and contents are ignored, so any message advances the page; for
            // example, from page 2 it requests page 3.
            vp.setCurrentItem(vp.getCurrentItem() + 1);
            // Posting again from inside handleMessage keeps the timer going: one first message
            // gives a page turn every 3000 ms until removeMessages or removeCallbacksAndMessages
            // clears it. Sending a second first message starts a second chain and doubles the
            // speed.
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    };
}
