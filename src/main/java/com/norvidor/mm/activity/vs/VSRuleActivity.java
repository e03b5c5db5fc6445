/*
 * Shows the rule layout and a back button that finishes the activity. afterViews adds nothing to
 * the base setup.
 */
package com.norvidor.mm.activity.vs;

import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 规则
 */
@ContentView(R.layout.act_vs_rule)
public class VSRuleActivity extends BaseActivity {

	@Override
	protected void afterViews() {
		super.afterViews();
		
	}
	
	@OnClick(R.id.imgBtnBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}
}
