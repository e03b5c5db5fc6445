/*
 * Places ReleaseSimpleFragment in the content_frame container once the views are set up.
 */
package com.norvidor.mm.activity.game;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.fragment.game.ReleaseSimpleFragment;
import com.lidroid.xutils.view.annotation.ContentView;

@Deprecated
@ContentView(R.layout.act_content_frame)
public class ReleaseSimpleActivity extends BaseDBActivity {

	private ReleaseSimpleFragment mReleaseGameFragment;

	@Override
	protected void afterViews() {
		super.afterViews();
		replaceReleaseGameFragment();
	}

	
	/**
	 * The fragment is created on the first call, and later calls reuse the same instance.
	 */
	private void replaceReleaseGameFragment() {
		if (mReleaseGameFragment == null) {
			mReleaseGameFragment = new ReleaseSimpleFragment();
		}
		replaceFragment(R.id.content_frame, mReleaseGameFragment);
	}
	
}
