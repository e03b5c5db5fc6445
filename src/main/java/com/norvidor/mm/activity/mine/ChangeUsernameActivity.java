/*
 * Lets the user set a new nickname. The user id comes from the "userid" intent extra. btnSave
 * URL-encodes the name and sends a user_edit request through NetUtil.httpGetSend2. On success, and
 * on back or the right header action, the activity returns LoginFragment.RESULT_CODE_NAME and
 * closes.
 */
package com.norvidor.mm.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.fragment.tab.LoginFragment;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@ContentView(R.layout.act_mine_change_username)
public class ChangeUsernameActivity extends BaseActivity {


    @ViewInject(R.id.etUsername)
    private EditText etUsername;
    /**
     * Null if the starting intent had no "userid" extra, and then String.format writes "null" into
     * the request.
     */
    private String userid;

    @Override
    protected void afterViews() {
        super.afterViews();
        initView();
        initData();
    }

    private void initData() {
        userid = getIntent().getStringExtra("userid");
    }

    private void initView() {

    }

    @OnClick(R.id.imgGoBack)
    private void imgGoBack(View v) {
        // The same result code is returned whether or not anything was saved, so the caller cannot
        // tell the cases apart by code.
        setResult(LoginFragment.RESULT_CODE_NAME);
        mThis.finish();
    }

    @OnClick(R.id.txtPageRight)
    private void txtPageRight(View v) {
        setResult(LoginFragment.RESULT_CODE_NAME);
        mThis.finish();
    }

    @OnClick(R.id.btnSave)
    private void btnSave(View v) {
        String username = etUsername.getText().toString();

        if (TextUtils.isEmpty(username)) {
            Util.showToast("请输入您的新昵称");
        } else {
            try {
                // Spaces become '+' and non-ASCII text becomes %XX UTF-8 bytes; UTF-8 is always
                // supported in Java, so the catch does not run in practice.
                username = URLEncoder.encode(username, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String urlPath = String.format("&ac=user_edit&ts=info&userid=%s&username=%s", userid, username);
            NetUtil.httpGetSend2(urlPath, new RequestCallback() {
                @Override
                public void success(Object content) {
                    setResult(LoginFragment.RESULT_CODE_NAME);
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

                }
            });
        }
    }

}
