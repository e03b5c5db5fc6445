/*
 * User guide screen. It shows a fixed layout, and the back image only finishes the activity.
 */
package com.norvidor.mm.activity.mine;

import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 使用指南
 */
@ContentView(R.layout.act_mine_guide)
public class Guide2Activity extends BaseActivity {

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
}
