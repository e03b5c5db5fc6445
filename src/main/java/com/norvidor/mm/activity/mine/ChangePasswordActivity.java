/*
 * Lets the signed-in user change their password. xUtils injects the layout and the three fields,
 * and wires imgGoBack and btnSave by annotation. btnSave validates locally, then sends a user_edit
 * request through NetUtil.httpGetSend2. On success it returns MyInfoActivity.RESULT_CODE_PWD to
 * the caller and closes.
 */
package com.norvidor.mm.activity.mine;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.act_mine_change_password)
public class ChangePasswordActivity extends BaseActivity {

    @ViewInject(R.id.etOldPwd)
    private EditText etOldPwd;
    @ViewInject(R.id.etNewPasswod)
    private EditText etNewPasswod;
    @ViewInject(R.id.etNewPasswod2)
    private EditText etNewPasswod2;

    @Override
    protected void afterViews() {
        super.afterViews();
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {

    }

    @OnClick(R.id.imgGoBack)
    private void imgGoBack(View v) {
        mThis.finish();
    }

    @OnClick(R.id.btnSave)
    private void btnSave(View v) {
        String oldPwd = etOldPwd.getText().toString();
        String newPasswod = etNewPasswod.getText().toString();
        String newPasswod2 = etNewPasswod2.getText().toString();

        // Checks run in order and only the first failing one shows a toast, so an empty old
        // password hides any new-password problem.
        if (TextUtils.isEmpty(oldPwd)) {
            Util.showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(newPasswod) || newPasswod.length() < 6 || newPasswod.length() > 32) {
            Util.showToast("新密码长度必须6到32位");
        } else if (!newPasswod.equals(newPasswod2)) {
            Util.showToast("确认密码和新密码不一致");
        } else {
            // Uri.encode escapes each password, so characters such as & or = stay inside their own
            // value; the user id is inserted as is.
            String urlPath = String.format("&ac=user_edit&ts=pwd&userid=%s&pwd=%s&newpwd=%s&repwd=%s",
                    ddApp.getUserid(), Uri.encode(oldPwd), Uri.encode(newPasswod), Uri.encode(newPasswod2));
            NetUtil.httpGetSend2(urlPath, new RequestCallback() {
                @Override
                public void success(Object content) {
                    Util.showToast("密码修改成功");
                    // Tells the calling screen the password changed before this one closes.
                    setResult(MyInfoActivity.RESULT_CODE_PWD);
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
                    Util.showToast("密码修改失败");
                }
            });
        }
    }

}
