/*
 * Hosts a single GoAtOnceFragment: the @ContentView annotation supplies a layout with one content
 * frame, and once the base class has set up its views, the fragment is created and placed into
 * that frame.
 */
package com.norvidor.mm.activity.game;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.fragment.game.GoAtOnceFragment;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_content_frame)
public class GoAtOnceActivity extends BaseActivity {

	private GoAtOnceFragment mGoAtOnceFragment;

	/* (non-Javadoc)
	 * @see com.norvidor.mm.activity.BaseActivity#afterViews()
	 */
	@Override
	protected void afterViews() {
		super.afterViews();
		replaceGoAtOnceFragment();
	}

	private void replaceGoAtOnceFragment() {
		// Creates the fragment only once, so a repeat call places the same instance again.
		if (mGoAtOnceFragment == null) {
			mGoAtOnceFragment = new GoAtOnceFragment();
		}
		replaceFragment(R.id.content_frame, mGoAtOnceFragment);
	}

}
