/*
 * Loads the current user's reminder settings from the server when the screen opens, shows them as
 * an on/off switch and a reminder interval, and sends both values back after each change. One
 * Remind field is shared by the load callback, the switch click, the interval sheet and saveData.
 * checkRemind fills that field with defaults (on, 5 hours) while it is still null, so each handler
 * calls it before reading. Logout clears the user id in memory and in the login_information table,
 * then closes with a result code for the caller.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.model.Remind;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.act_mine_settings)
public class SettingsActivity extends BaseDBActivity {
    @ViewInject(R.id.txtGameTime)
    private TextView txtGameTime;
    @ViewInject(R.id.imgNoticeSwitch)
    private ImageView imgNoticeSwitch;

    /**
     * Settings being shown and edited; null until the load succeeds with a value or checkRemind
     * creates the defaults.
     */
    private Remind remind;

    private ProgressDialog progressDialog;

    @Override
    protected void afterViews() {
        super.afterViews();

        progressDialog = Util.showProgressDialog(mThis);
        String urlPath = String.format("&ac=user_edit&ts=remind&userid=%s", ddApp.getUserid());
        NetUtil.httpGetSend2(urlPath, new RequestCallback() {
            @Override
            public void success(Object content) {
                remind = (Remind) content;
                // A null response is replaced by defaults here, so later switch or sheet clicks
                // never read a null remind.
                checkRemind();
                if (remind != null) {
                    checkImgNoticeSwitch();
                    if (remind.getTime_remind() != null) {
                        // 提醒时间，单位是小时
                        int time = (int) Util.parseLong(remind.getTime_remind());
                        // The stored interval is in hours and is split into whole days plus
                        // leftover hours, e.g. 30 gives day 1 and hour 6, so the text is "1天6小时";
                        // 48 gives "2天" because the zero hour part is skipped.
                        int day = time / 24;
                        int hour = time % 24;
                        String text = "";
                        if (day > 0) {
                            text += day + "天";
                        }
                        if (hour > 0) {
                            text += hour + "小时";
                        }
                        // This only changes the label; the remind value itself keeps whatever the
                        // server sent.
                        if (day <= 0 && hour <= 0) {// 默认5小时
                            text = "5小时";
                        }
                        txtGameTime.setText(text);
                    }
                }
                // The dialog opened in afterViews is closed only by this callback or by error.
                progressDialog.dismiss();
            }

            @Override
            public boolean isArray() {
                return false;
            }

            @Override
            public Class<?> getResultType() {
                return Remind.class;
            }

            @Override
            public void error(Object content) {
                progressDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.btnLogout)
    private void btnLogout(View v) {
        // In-memory login state is cleared before the stored row, and the result code is set
        // before finish so the caller receives it.
        ddApp.setUserid("");
        ddApp.setPersonalInfo(null);
        deleteUserid();

        setResult(MainActivity.START_PERSION_LOGIN_CODE);// 此Code指已退出登录并结束SettingsActivity
        mThis.finish();
    }

    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View v) {
        mThis.finish();
    }

    @OnClick(R.id.imgNoticeSwitch)
    private void imgNoticeSwitch(View v) {
        checkRemind();
        // Any value other than "1", including null, counts as off, so a click turns it on.
        if ("1".equals(remind.getIs_remind())) {
            remind.setIs_remind("0");
        } else {
            remind.setIs_remind("1");
        }
        // The switch image changes before the server answers; if saving fails, only the failure
        // toast appears and the local value stays toggled.
        checkImgNoticeSwitch();
        saveData();
    }

    /**
     * Guarantees remind is non-null before any handler reads or writes it.
     */
    private void checkRemind() {
        if (remind == null) {
            remind = new Remind();
            remind.setIs_remind("1");// 开
            remind.setTime_remind("5");// 5小时
        }
    }

    @OnClick(R.id.layNoticeTime)
    private void layNoticeTime(View v) {
        try {
            // Each item stores the hour count matching its label (5, 24 or 72) and sends it at
            // once with the current on/off state.
            new ActionSheetDialog(mThis).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem("5小时", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            checkRemind();
                            remind.setTime_remind("5");
                            saveData();
                            txtGameTime.setText("5小时");
                        }
                    })
                    .addSheetItem("1天", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            checkRemind();
                            remind.setTime_remind("24");
                            saveData();
                            txtGameTime.setText("1天");
                        }
                    })
                    .addSheetItem("3天", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            checkRemind();
                            remind.setTime_remind("72");
                            saveData();
                            txtGameTime.setText("3天");
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.layAboutUs)
    private void layAboutUs(View v) {
        Intent intent = new Intent(this, AboutUsActivity.class);
        mThis.startActivity(intent);
    }

    private void deleteUserid() {

        // Rows are counted by walking the cursor only to choose between insert and update.
        cursor = database.rawQuery("select * from login_information", null);
        int i = 0;
        while (cursor.moveToNext()) {
            i++;
        }

        ContentValues cv = new ContentValues();
        cv.put("userid", "");
        cv.put("id", 1);

        // An empty table gets a new row with id 1; otherwise only the row with id 1 is
        // overwritten, with userid set to an empty string.
        if (i == 0) {
            database.insert("login_information", null, cv);
        } else {
            database.update("login_information", cv, "id = ?", new String[]{"1"});
        }
    }

    /**
     * 设置提醒开关
     */
    private void checkImgNoticeSwitch() {
        if ("1".equals(remind.getIs_remind())) {
            imgNoticeSwitch.setImageResource(R.drawable.switch_on);
        } else {
            imgNoticeSwitch.setImageResource(R.drawable.switch_off);
        }
    }

    /**
     * Sends both fields together, so each change also resends the other, unchanged value; no
     * result type is requested, and the outcome is shown only as a toast.
     */
    public void saveData() {
        checkRemind();
        String urlPath = String.format("&ac=user_edit&ts=remindpost&userid=%s&is_remind=%s&time_remind=%s",
                ddApp.getUserid(), remind.getIs_remind(), remind.getTime_remind());
        NetUtil.httpGetSend2(urlPath, new RequestCallback() {
            @Override
            public void success(Object content) {
                Util.showToast("设置成功");
            }

            @Override
            public boolean isArray() {
                return false;
            }

            @Override
            public Class<?> getResultType() {
                return null;
            }

            @Override
            public void error(Object content) {
                Util.showToast("设置失败");
            }
        });
    }
}
