/*
 * Shows the invite layout. Its only behaviour is the back arrow, which is bound through the xUtils
 * OnClick annotation and finishes the activity.
 */
package com.norvidor.mm.activity.mine;

import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_mine_invite)
public class InviteActivity extends BaseActivity {

	@Override
	protected void afterViews() {
		super.afterViews();

	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

}
