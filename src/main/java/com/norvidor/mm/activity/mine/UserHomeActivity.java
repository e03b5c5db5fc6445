/*
 * Shows a user's profile page. The user id from the launching intent is either fetched from the
 * server or, when it is absent, replaced by the app's own stored profile, and the result is kept
 * in pi. Once pi is set, checkFollow styles the follow button and updateUI fills the texts, adds
 * header rows for the sign-up, want-to-go and share items, and binds the joined-games list. Click
 * handlers read pi and do nothing while it is still null. Items whose scale value is "4" go
 * through loadGotoData, which asks the server which detail screen to open.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.NotLoginGameDetailActivity;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.adapter.JoinGameAdapter;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.model.JoinGame;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.norvidor.mm.view.ListViewUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>名称：个人主页</p>
 *
 */
@ContentView(R.layout.act_user_home)
public class UserHomeActivity extends BaseActivity {

    @ViewInject(R.id.txtPageTitle)
    private TextView tvUsername;
    @ViewInject(R.id.txtCare)
    private TextView txtCare;
    @ViewInject(R.id.tvComment)
    private TextView tvComment;
    @ViewInject(R.id.tvFollowed)
    private TextView tvFollowed;
    @ViewInject(R.id.tvmyComment)
    private TextView tvmyComment;
    @ViewInject(R.id.txtGameRanking)
    private TextView txtGameRanking;
    @ViewInject(R.id.layWin)
    private LinearLayout layWin;
    @ViewInject(R.id.imgArr)
    private ImageView imgArr;
    @ViewInject(R.id.imgUserFace)
    private ImageView imgUserFace;
    @ViewInject(R.id.layFollow)
    private LinearLayout layFollow;
    @ViewInject(R.id.lvMain)
    private ListView listView;

    /**
     * The profile being shown. It stays null until loadData succeeds or falls back to the stored
     * profile, which is why every handler checks it before use.
     */
    private PersonalInfo pi;

    private DisplayImageOptions mImgOptions;
    /**
     * Head image size in pixels, read from resources in afterViews and passed to
     * Util.getImageOptions when mImgOptions is built.
     */
    private float piHeadSize;
    private ProgressDialog progressDialog;

    @ViewInject(R.id.txtFollow)
    private TextView txtFollow;
    @ResInject(id = R.color.txt_green, type = ResType.Color)
    private int txtGreen;
    private String userid;
    private List<JoinGame> joinGames = new ArrayList<JoinGame>();
    private JoinGameAdapter mAdapter;
    @ViewInject(R.id.bmLay)
    private LinearLayout bmLay;
    @ViewInject(R.id.tvBm)
    private TextView tvBm;
    @ViewInject(R.id.wantLay)
    private LinearLayout wantLay;
    @ViewInject(R.id.tvWant)
    private TextView tvWant;
    @ViewInject(R.id.shareLay)
    private LinearLayout shareLay;
    @ViewInject(R.id.tvShare)
    private TextView tvShare;
    /**
     * Copied from pi in updateUI. The three *_guimo values are read later by the header click
     * listeners, where "4" routes the click through loadGotoData instead of opening
     * GameDetailActivity directly.
     */
    private String ranking_now;
    private String follow_guimo;
    private String bm_guimo;
    private String share_guimo;
    /**
     * Last content returned by loadGotoData. Only "0", "1" and "2" open a screen; any other value
     * opens nothing.
     */
    private String goFlag;

    @Override
    protected void afterViews() {
        super.afterViews();
        // This size is read before the image options are built, because the options are built from
        // it.
        piHeadSize = mThis.getResources().getDimension(R.dimen.pi_head_size);
        mImgOptions = Util.getImageOptions(R.drawable.bg_personal_information_face, piHeadSize);
        // May be null or empty, which loadData treats as a request to show the app's own profile.
        userid = getIntent().getStringExtra("userid");

        loadData(userid);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private ListShareAdapter adapter;
    private ActionSheetDialog dialog;

    @OnClick(R.id.layShare)
    private void layShare(View v) {
        share();
    }

    @OnClick(R.id.layWin)
    private void clickLayWin(View v){
    }
    /**
     * Builds a Share for the shown user. The current app user is the sender, and the page URL ends
     * in the shown user's id. The Share is offered through a cancelable action sheet; an exception
     * while building the dialog is only printed, and nothing happens while pi is null.
     */
    private void share() {

        if (pi != null) {
            Share share = new Share();
            share.setId(pi.getUserid());
            share.setUserid(ddApp.getUserid());
            share.setApptype("user");
            share.setTitle(pi.getUsername()+"@示例球房");
            String url = "http://wx.example/list-_-ts-user-id-";
            share.setUrl(url + pi.getUserid());
            share.setImgUrl(pi.getUser_face());
            try {
                dialog = new ActionSheetDialog(mThis).builder();
                adapter = new ListShareAdapter(mThis, share);
                adapter.setDialog(dialog);
                dialog.setCancelable(true).setCanceledOnTouchOutside(true).setAdapter(adapter).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View v) {
        mThis.finish();
    }

    @OnClick(R.id.tvComment)
    private void clickTvComment(View v) {
        if (pi != null) {
            Intent it = new Intent(mThis, UserCommentListActivity.class);
            // The whole profile travels as an extra under "pi". VSWinActivity reads back the same
            // key with getSerializableExtra.
            it.putExtra("pi", pi);
            startActivity(it);
        }
    }

    /**
     * 关注我的
     *
     * @param v
     */
    @OnClick(R.id.txtFollowerCnt)
    private void txtFollowerCnt(View v) {
        if (pi != null) {
            Intent it = new Intent(mThis, MyFollowActivity.class);
            // The txtFollowerCnt view lists the followers (FollowType 1).
            it.putExtra("FollowType", 1);
            it.putExtra("pi", pi);
            startActivity(it);
        }
    }

    /**
     * 我关注的
     *
     * @param v
     */
    @OnClick(R.id.txtFollowingCnt)
    private void txtFollowingCnt(View v) {
        if (pi != null) {
            Intent it = new Intent(mThis, MyFollowActivity.class);
            // The txtFollowingCnt view lists those the user follows (FollowType 0).
            it.putExtra("FollowType", 0);
            it.putExtra("pi", pi);
            startActivity(it);
        }
    }

    /**
     * 评论
     *
     * @param v
     */
    @OnClick(R.id.layComment)
    private void layComment(View v) {
        // Returns early unless Util.checkLogin reports a logged-in user, so EstimateActivity is
        // only reached after that check passes.
        if (!Util.checkLogin(mThis)) {
            return;
        }
        if (pi != null) {
            Intent intent = new Intent(mThis, EstimateActivity.class);
            intent.putExtra("pi", pi);
            startActivity(intent);
        }

    }

    /**
     * 加载数据
     */
    private void loadData(String userid) {

        // No progress dialog or request is made for a null or empty id; the app's own profile is
        // shown instead.
        if (!TextUtils.isEmpty(userid)) {
            progressDialog = Util.showProgressDialog(mThis);
            // The request names both the viewed user and the current app user (myid), so the
            // result depends on who is viewing.
            String url = NetUtil.getAppUrl() + "&ac=user_info&userid="+userid+"&myid="+ddApp.getUserid();
            NetUtil.httpGetSend(url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> resMap = Util.parseJSON(responseInfo.result, PersonalInfo.class, false);
                    // On success the parsed content is a PersonalInfo. Otherwise content is a
                    // message string, which is shown as a toast and leaves pi unchanged.
                    if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
                        pi = (PersonalInfo) resMap.get("content");
                        Log.i("UserHomeActivity", "url" + pi.getUser_face_big());
                        checkFollow();
                        updateUI();
                    } else {
                        Util.showToast((String) resMap.get("content"));
                    }
                    // The dialog is dismissed after either branch and also in onFailure, so it
                    // does not stay up once a response arrives.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    Util.showToast(msg);
                    progressDialog.dismiss();
                }
            });
        } else {
            // No network call on this path: the stored profile is used and the UI is filled
            // immediately.
            pi = ddApp.getPersonalInfo();
            checkFollow();
            updateUI();
        }

    }

    /**
     * 更新ui
     */
    private void updateUI() {
        if (pi != null) {
            ranking_now = pi.getRanking_now();
            follow_guimo = pi.getFollow_guimo();
            share_guimo = pi.getShare_guimo();
            bm_guimo = pi.getBm_guimo();
            tvUsername.setText(pi.getUsername());
            txtCare.setText(pi.getCount_follow());

            //未报名时不可点击
            String ranking = pi.getRanking();
            // A ranking of "0" shows 未报名 and turns off clicks on layWin. Any other non-null value
            // shows ranking_now instead. A null ranking leaves both the label and the clickability
            // as they were.
            if (ranking != null) {
                if ("0".equals(ranking)) {
                    txtGameRanking.setText("未报名");
                    layWin.setClickable(false); //不可点击
                } else {
                    txtGameRanking.setText(ranking_now);
                    layWin.setClickable(true); //可点击
                }

            }
            ImageLoader.getInstance().displayImage(pi.getUser_face(), imgUserFace, mImgOptions);

            String comment = "";
            if (!TextUtils.isEmpty(pi.getProvince())) {
                // Example: province "广东", city "深圳市" and tag "高手" give "广东深圳,高手". With an empty
                // tag, the else branch strips the comma and leaves "广东深圳". replace removes every
                // "市" and every ",", not only the last one.
                comment = pi.getProvince() + pi.getCity().replace("市", "") + ",";
            }
            if (!TextUtils.isEmpty(pi.getTag())) {
                comment += pi.getTag();
            } else {
                comment = comment.replace(",", "");

            }

            // The arrow and comment view are made visible only when there is text. Otherwise they
            // keep whatever visibility the layout gives them.
            if (!TextUtils.isEmpty(comment)) {
                imgArr.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.VISIBLE);
                tvFollowed.setText(pi.getCount_followed());
            }
            tvComment.setText(comment);
            tvFollowed.setText(pi.getCount_followed());

            //如果报名区有数据
            if (!TextUtils.isEmpty(pi.getBm_title())) {
                // Each header is inflated fresh, and its own tvBm/bmLay are found inside the
                // inflated view. These are separate from the injected fields that share the same
                // ids.
                LayoutInflater layoutInflater = getLayoutInflater();
                View v = layoutInflater.inflate(R.layout.bm_layout, null);
                TextView tvBm = (TextView) v.findViewById(R.id.tvBm);
                LinearLayout bmLay = (LinearLayout) v.findViewById(R.id.bmLay);
                tvBm.setText(pi.getBm_title());
                listView.addHeaderView(v);
                // Copied to a final local so the anonymous listener can capture it. bm_guimo, by
                // contrast, is read from the field when the click happens.
                final String bm_id = pi.getBm_id();
                bmLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("4".equals(bm_guimo)){
                            loadGotoData(bm_id);
                        }else{
                            Intent intent = new Intent(mThis, GameDetailActivity.class);
                            intent.putExtra("itemid", bm_id);
                            startActivity(intent);
                        }
                    }
                });
            }
            //如果想去区有数据
            if (!TextUtils.isEmpty(pi.getFollow_title())) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View v = layoutInflater.inflate(R.layout.want_lay, null);
                TextView tvWant = (TextView) v.findViewById(R.id.tvWant);
                LinearLayout wantLay = (LinearLayout) v.findViewById(R.id.wantLay);
                tvWant.setText(pi.getFollow_title());
                listView.addHeaderView(v);
                // Same pattern as the sign-up header, but with follow_id and follow_guimo.
                final String want_id = pi.getFollow_id();
                wantLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("4".equals(follow_guimo)){
                            loadGotoData(want_id);
                        }else{
                            Intent intent = new Intent(mThis, GameDetailActivity.class);
                            intent.putExtra("itemid", want_id);
                            startActivity(intent);
                        }

                    }
                });
            }
            //如果分享区有数据
            if (!TextUtils.isEmpty(pi.getShare_title())) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View v = layoutInflater.inflate(R.layout.share_lay, null);
                TextView tvShare = (TextView) v.findViewById(R.id.tvShare);
                LinearLayout shareLay = (LinearLayout) v.findViewById(R.id.shareLay);
                tvShare.setText(pi.getShare_title());
                listView.addHeaderView(v);
                // Same pattern again, this time with share_id and share_guimo.
                final String share_id = pi.getShare_id();
                shareLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("4".equals(share_guimo)){
                            loadGotoData(share_id);
                        }else{
                            Intent intent = new Intent(mThis, GameDetailActivity.class);
                            intent.putExtra("itemid", share_id);
                            startActivity(intent);
                        }

                    }
                });
            }

            // list_game_bm
            if (pi.getList_game_bm() != null) {
                // This replaces the list with the profile's games.
                joinGames = pi.getList_game_bm();
            }
            // The height is recomputed after the adapter is set so the list can size to all its rows.
            mAdapter = new JoinGameAdapter(mThis, joinGames);
            listView.setAdapter(mAdapter);
            ListViewUtil.setListViewHeightBasedOnChildren(listView);
        }
    }

    /**
     * An is_follow value of "1" shows 取消关注 in green on the bordered background. Any other value,
     * including null, shows 加关注 in white on the solid round background. Callers rerun this after
     * changing the flag.
     */
    private void checkFollow() {
        if (pi != null) {
            if ("1".equals(pi.getIs_follow())) {
                txtFollow.setText("取消关注");
                txtFollow.setTextColor(txtGreen);
                txtFollow.setBackgroundResource(R.drawable.btn_broder_round);

            } else {
                txtFollow.setText("加关注");
                txtFollow.setTextColor(Color.WHITE);
                txtFollow.setBackgroundResource(R.drawable.btn_round);
            }
        }
    }
    /**
     * Asks the server, for this item and the current user, which screen to open. Content "0" opens
     * NewGameDetailActivity, "1" opens PromotionListActivity and "2" opens
     * NotLoginGameDetailActivity, each with the itemid extra. Failures and other values leave the
     * user where they are.
     */
    private void loadGotoData(final String itemid){
        String url = NetUtil.getAppUrl() + "&ac=game&ts=gamegoto&itemid=" + itemid + "&userid=" +ddApp.getUserid();
        NetUtil.httpGetSend(url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                // fastjson maps the response body onto BmMessage. Its content field carries the
                // routing flag.
                BmMessage msg = JSON.parseObject(response.result, BmMessage.class);
                goFlag = msg.getContent();
                if("0".equals(goFlag)){
                    Intent intent = new Intent(mThis, NewGameDetailActivity.class);
                    intent.putExtra("itemid", itemid);
                    startActivity(intent);
                }else if("1".equals(goFlag)){
                    Intent intent = new Intent(mThis, PromotionListActivity.class);
                    intent.putExtra("itemid", itemid);
                    startActivity(intent);
                }else if("2".equals(goFlag)){
                    Intent intent = new Intent(mThis, NotLoginGameDetailActivity.class);
                    intent.putExtra("itemid", itemid);
                    startActivity(intent);
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {


            }
        });
    }
    /**
     * 加/取消关注
     */
    @OnClick(R.id.txtFollow)
    private void txtFollow(View v) {
        if (!Util.checkLogin(mThis)) {
            return;
        }
        if (pi != null) {
            // Only a query fragment is passed here, because httpGetSend2 takes a path rather than
            // the full URL that httpGetSend is given.
            String urlPath = String.format("&ac=follow&ts=user&userid=%s&itemid=%s", ddApp.getUserid(), pi.getUserid());
            NetUtil.httpGetSend2(urlPath, new RequestCallback() {

                @Override
                public void success(Object content) {
                    // The server is not asked again. The local flag is flipped and checkFollow
                    // redraws the button, so the button reflects the toggle only after a success.
                    if ("1".equals(pi.getIs_follow())) {
                        pi.setIs_follow("0");

                    } else {
                        pi.setIs_follow("1");
                    }
                    checkFollow();
                    Util.showToast((String) content);
                }

                @Override
                public void error(Object content) {

                }

                @Override
                public boolean isArray() {
                    // Together with getResultType, this declares the expected content as a single
                    // String, which success casts for the toast.
                    return false;
                }

                @Override
                public Class<?> getResultType() {
                    return String.class;
                }
            });
        }
    }

}
