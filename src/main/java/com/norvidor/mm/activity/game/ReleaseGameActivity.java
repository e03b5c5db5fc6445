/*
 * Hosts the release screen inside one content frame: the @ContentView annotation supplies the
 * layout, and after the base class finishes afterViews, a ReleaseSimpleFragment is created and put
 * into R.id.content_frame.
 */
package com.norvidor.mm.activity.game;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.fragment.game.ReleaseSimpleFragment;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * 
 * 发布游戏页面
 */
@ContentView(R.layout.activity_content_frame)
public class ReleaseGameActivity extends BaseDBActivity{

	private ReleaseSimpleFragment mReleaseGameFragment;
	
	/* (non-Javadoc)
	 * @see com.norvidor.mm.activity.BaseActivity#afterViews()
	 */
	@Override
	protected void afterViews() {
		super.afterViews();
		replaceReleaseGameFragment();
	}
	
	private void replaceReleaseGameFragment(){
		// Lazy creation means repeated calls reuse the same fragment object instead of building a
		// new one.
		if (mReleaseGameFragment == null) {
			mReleaseGameFragment = new ReleaseSimpleFragment();
		}
		replaceFragment(R.id.content_frame, mReleaseGameFragment);
	}

}
