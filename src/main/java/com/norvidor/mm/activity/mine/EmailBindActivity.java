/*
 * Binds or changes the user's email in two steps. getVerifyCode requests a code for the typed
 * address, starts a 60-second countdown that locks the button, and stores the server's reply in
 * verifyCode. The save button then checks the address and compares the typed code with verifyCode
 * before submit sends userid, email and that code. The isEmailBinded extra changes only the page
 * title.
 */
package com.norvidor.mm.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;

/**
 * 绑定邮箱
 */
public class EmailBindActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Reread from the text field on every button press, so submit sends the address as it was at
     * the last save tap.
     */
    private String email = "";
    private ImageView imgGoBack;
    private TextView txtPageTitle;
    private Button btnSave;
    private EditText etEmail;
    private Button btnGetCode;
    /**
     * One timer serves every request; it is created in initData, so initData must run before any
     * click.
     */
    private TimeCount time;
    private EditText et_regist_code;
    /**
     * Null until a get-code request succeeds. Until then, regCode.equals(verifyCode) is false, so
     * saving is refused with the wrong-code toast.
     */
    private String verifyCode;

    /**
     * Restores the button's text colour when the countdown finishes.
     */
    @ResInject(id = R.color.txt_green, type = ResType.Color)
    private int txtColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_email_bind);

        initView();
        initData();
    }

    private void initView() {
        imgGoBack = (ImageView) findViewById(R.id.imgGoBack);
        txtPageTitle = (TextView) findViewById(R.id.txtPageTitle);
        btnSave = (Button) findViewById(R.id.btnSave);
        etEmail = (EditText) findViewById(R.id.etEmail);

        et_regist_code = (EditText) findViewById(R.id.editText_regist_code);// 验证码
        btnGetCode = (Button) findViewById(R.id.btnGetCode);

        imgGoBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);


    }

    private void initData(){
        boolean isEmailBinded = getIntent().getBooleanExtra("isEmailBinded",false);
        // Counts down 60,000 ms in 1,000 ms ticks.
        time = new TimeCount(60000, 1000);
        if(isEmailBinded){
            txtPageTitle.setText("更改绑定邮箱");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgGoBack:
                finish();
                break;
            case R.id.btnSave:
                email = etEmail.getText().toString();
                String regCode = et_regist_code.getText().toString();
                // The checks run in this order: empty address, address format, empty code, then
                // code match. The first failure shows a toast and returns.
                if(TextUtils.isEmpty(email)){
                    Util.showToast("请输入邮箱地址");
                    return;
                }

                if(!Util.isEmail(email)){
                    Util.showToast("请输入有效的邮箱地址");
                    return;
                }

                if(TextUtils.isEmpty(regCode)){
                    Util.showToast("请输入验证码");
                    return;
                }

                if(!regCode.equals(verifyCode)){
                    Util.showToast("您的验证码输入错误");
                    return;
                }
                submit();

                break;
            case R.id.btnGetCode:
                email = etEmail.getText().toString();
                // Needs only a valid address; the code field is not read here.
                if(TextUtils.isEmpty(email)){
                    Util.showToast("请输入邮箱地址");
                    return;
                }

                if(!Util.isEmail(email)){
                    Util.showToast("请输入有效的邮箱地址");
                    return;
                }

                getVerifyCode();
                break;
        }
    }

    /**
     * On success, it closes the page; on error, it shows a toast and the user stays on the page.
     */
    private void submit() {
        String urlPath = String
                .format("&ac=user_edit&ts=email&userid=%s&email=%s&code=%s",
                        ddApp.getUserid(), email, verifyCode);

        NetUtil.httpGetSend2(urlPath, new RequestCallback() {
            @Override
            public void success(Object content) {
                Util.showToast("验证成功");
                mThis.finish();
            }

            @Override
            public boolean isArray() {
                return false;
            }

            @Override
            public Class<?> getResultType() {
                return String.class;
            }

            @Override
            public void error(Object content) {
                Util.showToast("验证失败");
            }
        });
    }

    private void getVerifyCode() {
        String urlPath = String
                .format("&ac=user_edit&ts=get_mail_code&userid=%s&email=%s",
                        ddApp.getUserid(), email);
        // 倒计时开始
        time.start();

        NetUtil.httpGetSend2(urlPath, new RequestCallback() {
            @Override
            public void success(Object content) {
                verifyCode = (String) content;
                Util.showToast("验证码已发送到您的邮箱，请查收");
            }

            @Override
            public boolean isArray() {
                return false;
            }

            @Override
            public Class<?> getResultType() {
                return String.class;
            }

            @Override
            public void error(Object content) {
                Util.showToast("获取验证码失败");
            }
        });
    }

    /* 倒计时功能 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Unlocks the button and restores its label, colour and background.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
            btnGetCode.setTextColor(txtColor);
            btnGetCode.setBackgroundResource(R.drawable.btn_get_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setClickable(false);// 防止重复点击获取
            // 设置灰色的背景
            btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            btnGetCode.setTextColor(Color.WHITE);
            btnGetCode.setBackgroundResource(R.drawable.gray_btn_bg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
