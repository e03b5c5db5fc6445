/*
 * Shows one game's details, fetched by item id each time the screen resumes, and turns taps into
 * follow, remind, share, comment, map and sign-up actions. loadData requests the item through
 * NetUtil.httpGetSend2, stores the parsed GameDetail in gameDetail and calls setData. setData
 * fills the text views, picks the sign-up button state and refreshes the four status labels
 * through the check methods. Click handlers later read that same gameDetail to build intents or
 * share data. The follow and remind requests call loadData on success, so the labels are redrawn
 * from the server's new state.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.vs.SignUpActivity;
import com.norvidor.mm.adapter.ListGameSignedAdapter;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.BmUser;
import com.norvidor.mm.model.GameDetail;
import com.norvidor.mm.model.GameMapInfo;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

@ContentView(R.layout.act_game_detail0)
@Deprecated
public class GameDetailActivity0 extends BaseActivity {

    @ViewInject(R.id.txtPageTitle)
    private TextView txtPageTitle;
    @ViewInject(R.id.txtShareCnt)
    private TextView txtShareCnt;
    @ViewInject(R.id.txtActionCnt)
    private TextView txtActionCnt;
    @ViewInject(R.id.txtEvaluateCnt)
    private TextView txtEvaluateCnt;

    @ViewInject(R.id.imgRankingFirst)
    private TextView imgRankingFirst;
    @ViewInject(R.id.imgRankingSecond)
    private TextView imgRankingSecond;
    @ViewInject(R.id.imgRankingThird)
    private TextView imgRankingThird;
    @ViewInject(R.id.txtStartTime)
    private TextView txtStartTime;
    @ViewInject(R.id.txtGameAddress)
    private TextView txtGameAddress;
    @ViewInject(R.id.txtGameAddressDetail)
    private TextView txtGameAddressDetail;
    @ViewInject(R.id.txtGameType)
    private TextView txtGameType;
    @ViewInject(R.id.txtGamePrice)
    private TextView txtGamePrice;

    @ViewInject(R.id.imgFollow)
    private ImageView imgFollow;
    @ViewInject(R.id.txtFollow)
    private TextView txtFollow;
    @ViewInject(R.id.txtShare)
    private TextView txtShare;
    @ViewInject(R.id.txtComment)
    private TextView txtComment;
    @ViewInject(R.id.btnSignUp)
    private Button btnSignUp;
    @ViewInject(R.id.hlvSignUp)
    private HListView hlvSignUp;
    @ViewInject(R.id.txtPageTitleRight)
    private TextView txtPageTitleRight;
    /**
     * Starts as an empty GameDetail rather than null, so a click before the first response calls
     * getters on an empty object instead of throwing a NullPointerException.
     */
    private GameDetail gameDetail = new GameDetail();
    /**
     * Read once from the "itemid" intent extra. loadData and layFollow put it into their request
     * strings, while the other handlers use gameDetail.getItemid() from the response.
     */
    private String itemid;
    /**
     * Replaced on every loadData call. The success and error callbacks dismiss whichever dialog
     * the field holds when they run.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void afterViews() {
        super.afterViews();
        // If the extra is absent this stays null, and string concatenation in loadData then sends
        // the literal text "null" as the item id.
        itemid = getIntent().getStringExtra("itemid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the sign-up, comment or list
        // screens re-fetches the counts and the "1" flags drawn by setData.
        loadData();
    }

    private void loadData() {
        // The dialog is shown before the request starts. Every path through the callback below
        // dismisses it, including a failure inside setData.
        progressDialog = Util.showProgressDialog(this);
        // A query fragment that NetUtil.httpGetSend2 sends; it carries both the game's item id and
        // the current user's id.
        String urlPath = "&ac=game&ts=show&itemid=" + itemid + "&userid="
                + ddApp.getUserid();
        NetUtil.httpGetSend2(urlPath, new RequestCallback() {
            @Override
            public void success(Object content) {
                try {
                    // The cast relies on getResultType returning GameDetail.class. Any exception
                    // from the cast or from setData closes the dialog and shows a message.
                    gameDetail = (GameDetail) content;
                    // setData runs before the dismiss, so an exception thrown while filling views
                    // jumps to the catch below, which dismisses the dialog and shows the
                    // load-failure toast.
                    setData();
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nested so that a failing dismiss, for example when the window is already
                    // gone, cannot escape the callback.
                    try {
                        progressDialog.dismiss();
                        Util.showToast("加载失败");
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void error(Object content) {
                try {
                    // On error only the dialog is closed. The views keep whatever the previous
                    // successful load put in them.
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public Class<?> getResultType() {
                return GameDetail.class;
            }

            @Override
            public boolean isArray() {
                return false;
            }
        });
    }

    private void setData() {
        txtPageTitle.setText(gameDetail.getJctitle());
        txtShareCnt.setText(gameDetail.getSharenum() + "\n分享");
        txtActionCnt.setText(gameDetail.getFollownum() + "\n想去");
        txtEvaluateCnt.setText(gameDetail.getTagnum() + "\n评价");
        // 设置排名
        List<String> bonus_list = gameDetail.getBonus_list();
        // A list with fewer than three entries throws IndexOutOfBoundsException at the first
        // missing index, and the exception is caught. For example, with two entries the first and
        // second ranks are set and the third keeps its earlier text.
        if (bonus_list != null) {
            try {
                imgRankingFirst.setText(bonus_list.get(0) + "\n¥");
                imgRankingSecond.setText(bonus_list.get(1) + "\n¥");
                imgRankingThird.setText(bonus_list.get(2) + "\n¥");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 无条件赋值
        txtStartTime.setText("开始时间："
                + Util.formatPHPDate(gameDetail.getStarttime(),
                        Constants.DATE_TIME_FORMAT_MDHM2));
        txtGameAddress.setText(gameDetail.getQftitle());
        txtGameAddressDetail.setText(gameDetail.getAddress());
        txtGameType.setText("比赛类型：" + Util.getProtypeName(gameDetail.getProtype()));
        // The end price is concatenated as returned, so a null price shows as "报名费¥null".
        txtGamePrice.setText("报名费¥" + gameDetail.getEnd_bm_price());

        // 判断是否报名
        boolean payed = PreferencesUtil
                .getBoolean(Util.getVSGamePayKey(1, ddApp.getUserid(),
                        gameDetail.getItemid()));
        // Made visible on every load before its state is chosen, so it appears only after data has
        // arrived.
        btnSignUp.setVisibility(View.VISIBLE);
        List<BmUser> bm_user = gameDetail.getBm_user();
        // A locally stored payment flag or a server is_baoming of "1" marks the user as signed up.
        // This branch wins over the capacity check, so a signed-up user never sees the full label.
        if (payed || "1".equals(gameDetail.getIs_baoming())) {
            btnSignUp.setEnabled(false);
            btnSignUp.setText("已报名");
            btnSignUp.setBackgroundResource(R.drawable.gray_btn_bg);
        } else {
            // The cap is 32 entries: 31 users leaves the button enabled, and 32 or more disables
            // it. A null bm_user counts as not full.
            if (bm_user != null && bm_user.size() >= 32) {
                btnSignUp.setEnabled(false);
                btnSignUp.setText("已满额");
                btnSignUp.setBackgroundResource(R.drawable.gray_btn_bg);
            } else {
                // Only re-enables the button; its text and background are not set on this path.
                btnSignUp.setEnabled(true);
            }
        }

        // 显示已报名用户
        if (bm_user != null) {
            // A new adapter is built on each successful load. When bm_user is null the previous
            // adapter stays in place.
            hlvSignUp.setAdapter(new ListGameSignedAdapter(mThis,
                    bm_user));
        }

        // Each check method reads one string flag from gameDetail. Only "1" selects the done
        // label, and null or any other value selects the default.
        checkFollow();
        checkShare();
        checkComment();
        checkRemind();
    }

    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View view) {
        mThis.finish();
    }

    @OnClick(R.id.txtShareCnt)
    private void txtShareCnt(View view) {
        // Uses the item id from the loaded detail, which is still null if the response has not
        // arrived yet.
        Intent it = new Intent(mThis, GameDetailShareListActivity.class);
        it.putExtra("itemid", gameDetail.getItemid());
        startActivity(it);
    }

    @OnClick(R.id.txtActionCnt)
    private void txtActionCnt(View view) {
        Intent it = new Intent(mThis, GameDetailFollowListActivity.class);
        it.putExtra("itemid", gameDetail.getItemid());
        startActivity(it);
    }

    @OnClick(R.id.txtEvaluateCnt)
    private void txtEvaluateCnt(View view) {
        Intent it = new Intent(mThis, GameDetailCommentListActivity.class);
        it.putExtra("itemid", gameDetail.getItemid());
        startActivity(it);
    }

    @OnClick(R.id.imgGameTel)
    private void imgGameTel(View view) {
        // Util.callDialog receives the phone number from the loaded detail.
        Util.callDialog(mThis, gameDetail.getTel());
    }

    @OnClick(R.id.layShare)
    private void layShare(View view) {
        // Describes the game for ListShareAdapter: id, current user, the app type "game", title
        // and a mobile page URL built from the item id.
        Share share = new Share();
        share.setId(gameDetail.getItemid());
        share.setUserid(ddApp.getUserid());
        share.setApptype("game");
        share.setTitle(gameDetail.getTitle());
        share.setUrl("http://m.sportsapp.example/show-_-ts-game-id-"
                + gameDetail.getItemid());
        // Any exception while building or showing the action sheet is printed and the tap has no
        // other effect.
        try {
            new ActionSheetDialog(mThis).builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setAdapter(new ListShareAdapter(mThis, share))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.layFollow)
    private void layFollow(View view) {
        // 想去
        if (Util.checkLogin(mThis)) {
            // Uses the intent's itemid field, not gameDetail's, so it works even before the detail
            // has loaded.
            String urlPath = String.format(
                    "&ac=game&ts=follow&userid=%s&itemid=%s",
                    ddApp.getUserid(), itemid);
            NetUtil.httpGetSend2(urlPath, new RequestCallback() {
                @Override
                public void success(Object content) {
                    // Reloads first so the follow label and count are refreshed. The toast then
                    // shows the server's reply, which arrives as a String because getResultType
                    // returns String.class.
                    loadData();
                    Util.showToast((String) content);
                }

                @Override
                public void error(Object content) {
                }

                @Override
                public Class<?> getResultType() {
                    return String.class;
                }

                @Override
                public boolean isArray() {
                    return false;
                }
            });
        }
    }

    // 验证是否已经“想去”了
    private void checkFollow() {
        // 1已想去
        if ("1".equals(gameDetail.getIs_follow())) {
            // Only "1" shows the followed icon and text. Any other value, including null, shows
            // the normal icon.
            imgFollow.setImageResource(R.drawable.mine_home_follow_enter);
            txtFollow.setText("已想去");
        } else {
            imgFollow.setImageResource(R.drawable.mine_home_follow_normal);
            txtFollow.setText("想去");
        }
    }

    // 验证是否已经“分享”了
    private void checkShare() {
        // 1 已分享
        if ("1".equals(gameDetail.getIs_share())) {
            txtShare.setText("已分享");
        } else {
            txtShare.setText("分享");
        }
    }

    // 验证是否已经“评价”了
    private void checkComment() {
        // 1 已评价
        if ("1".equals(gameDetail.getIs_pj())) {
            txtComment.setText("已评价");
        } else {
            txtComment.setText("评价");
        }
    }
    
    //验证是否已经“提醒”了
    private void checkRemind(){
        //1已提醒
        if("1".equals(gameDetail.getIs_remind())){
            txtPageTitleRight.setText("已提醒");
        }else{
            txtPageTitleRight.setText("提醒");
        }
    }

    @OnClick(R.id.layComment)
    private void layComment(View view) {
        if (Util.checkLogin(mThis)) {
            Intent it = new Intent(mThis, GameTagListActivity.class);
            it.putExtra("itemid", gameDetail.getItemid());
            startActivity(it);
        }
    }

    @OnClick(R.id.btnSignUp)
    private void btnSignUp(View view) {
        if (Util.checkLogin(mThis)) {
            Intent intent = new Intent(mThis, SignUpActivity.class);
            // Game type 1 matches the 1 passed to Util.getVSGamePayKey in setData, which reads the
            // locally stored paid flag for this user and item.
            GamePay gp = new GamePay();
            gp.setGameType(1);
            gp.setItemid(gameDetail.getItemid());
            // 参赛费
            gp.setBmprice(gameDetail.getEnd_bm_price());
            // 服务费
            gp.setFee(gameDetail.getFee());
            // 裁判费
            gp.setRefereeprice(gameDetail.getRefereeprice());
            // The product description is the game's title followed by the fee label.
            gp.setProductInfo(gameDetail.getJctitle() + "报名费");
            intent.putExtra("GamePay", gp);
            startActivity(intent);
        }
    }

    @OnClick(R.id.txtMoreDesc)
    private void txtMoreDesc(View view) {
        Intent it = new Intent(mThis, GameIntrActivity.class);
        // Passes the whole loaded detail to GameIntrActivity instead of just the id.
        it.putExtra("gameItem", gameDetail);
        startActivity(it);
    }

    @OnClick(R.id.txtGameAddressDetail)
    private void txtGameAddressDetail(View view) {
        Intent intent = new Intent(mThis, ConcreteAddressActivity.class);
        // 赋值到地图实体中
        GameMapInfo gmi = new GameMapInfo();
        gmi.setTitle(gameDetail.getQfname());
        gmi.setAddress(gameDetail.getAddress());
        gmi.setMapx(gameDetail.getMapx());
        gmi.setMapy(gameDetail.getMapy());
        intent.putExtra("GameMapInfo", gmi);
        startActivity(intent);
    }

    @OnClick(R.id.imgToMap)
    private void imgToMap(View view) {
        // The map icon and the address title both open the same address screen.
        txtGameAddressDetail(view);
    }

    @OnClick(R.id.txtGameAddress)
    private void txtGameAddress(View view) {
        txtGameAddressDetail(view);
    }
    
    @OnClick(R.id.txtPageTitleRight)
    private void txtPageTitleRight(View view){
        // Uses gameDetail's item id, so this depends on a completed load. Unlike follow, it is not
        // gated by a login check.
        String urlPath = String.format(
                "&ac=game&ts=remind&userid=%s&itemid=%s",
                ddApp.getUserid(), gameDetail.getItemid());
        NetUtil.httpGetSend2(urlPath, new RequestCallback() {
            @Override
            public void success(Object content) {
                // The response body is ignored (getResultType returns null); only the reload
                // matters, because it redraws the remind label.
                loadData();
            }

            @Override
            public void error(Object content) {
            }

            @Override
            public Class<?> getResultType() {
                return null;
            }

            @Override
            public boolean isArray() {
                return false;
            }
        });
    }
}
