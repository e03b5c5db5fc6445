/*
 * Hosts one LBSFragment in the content frame; afterViews creates the fragment on first use and
 * swaps it in, reusing the same instance on any later call.
 */
package com.norvidor.mm.activity.game;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.fragment.game.LBSFragment;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.act_content_frame)
public class LBSActivity extends BaseActivity {

	private LBSFragment mGoAtOnceFragment;

	@Override
	protected void afterViews() {
		super.afterViews();
		replaceGoAtOnceFragment();
	}

	private void replaceGoAtOnceFragment() {
		if (mGoAtOnceFragment == null) {
			mGoAtOnceFragment = new LBSFragment();
		}
		replaceFragment(R.id.content_frame, mGoAtOnceFragment);
	}
}
