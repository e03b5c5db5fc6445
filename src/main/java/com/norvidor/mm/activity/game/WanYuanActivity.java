/*
 * Places WanYuanFragment in the content_frame container once the views are set up.
 */
package com.norvidor.mm.activity.game;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.fragment.game.WanYuanFragment;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.act_content_frame)
public class WanYuanActivity extends BaseActivity {

	private WanYuanFragment mWanYuanFragment;

	@Override
	protected void afterViews() {
		super.afterViews();
		replaceWanYuanFragment();
	}

	
	/**
	 * Creates the fragment only on the first call and reuses that instance for any later replace.
	 */
	private void replaceWanYuanFragment() {
		if (mWanYuanFragment == null) {
			mWanYuanFragment = new WanYuanFragment();
		}
		replaceFragment(R.id.content_frame, mWanYuanFragment);
	}

}
