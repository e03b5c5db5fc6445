/*
 * Shows the two-player match rules screen from its layout, with a back control that closes it;
 * afterViews only defers to the base class.
 */
package com.norvidor.mm.activity.vs;

import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 二人赛规则
 */
@ContentView(R.layout.activity_twoperson_vs_rule)
public class TwoPersonVsRuleActivity extends BaseActivity {

	@Override
	protected void afterViews() {
		super.afterViews();
	}
	
	@OnClick({ R.id.imgGoBack })
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
}
