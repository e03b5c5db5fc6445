/*
 * Hosts LoginFragment in the shared content_frame layout. It swaps the fragment in once afterViews
 * runs, reusing any instance it already holds.
 */
package com.norvidor.mm.activity.mine;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.fragment.tab.LoginFragment;
import com.lidroid.xutils.view.annotation.ContentView;

/*登录界面*/
@ContentView(R.layout.act_content_frame)
public class LoginActivity extends BaseDBActivity {

	private LoginFragment mLoginFragment;


	@Override
	protected void afterViews() {
		super.afterViews();
		replaceLoginFragment();
	}

	private void replaceLoginFragment() {
		if (mLoginFragment == null) {
			mLoginFragment = new LoginFragment();
		}
		replaceFragment(R.id.content_frame, mLoginFragment);
	}

}
