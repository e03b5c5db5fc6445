/*
 * User agreement screen. Its layout comes from @ContentView, and the back image only finishes the
 * activity.
 */
package com.norvidor.mm.activity.mine;

import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 用户协议
 */
@ContentView(R.layout.act_user_agreement)
public class UserAgreementActivity extends BaseActivity {

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
}
