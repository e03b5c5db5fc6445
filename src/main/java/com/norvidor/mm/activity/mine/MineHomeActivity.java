/*
 * Sets its own layout over MainActivity and shows a MineHomeFragment in content_frame.
 */
package com.norvidor.mm.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.fragment.tab.MineHomeFragment;

public class MineHomeActivity extends MainActivity {

	private MineHomeFragment mPersonalFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mine);
		if (mPersonalFragment == null) {
			mPersonalFragment = new MineHomeFragment();
		}
		replaceFragment(R.id.content_frame, mPersonalFragment);

	}

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 if(keyCode==KeyEvent.KEYCODE_BACK){
		 Log.i("MineHomeActivity", "MineHomeActivity onkeydown");
		 mThis.finish();
	 }
	 // Returns false for every key without calling super. Back closes the screen, but no key event
	 // is reported as handled, and the superclass key handling never runs.
	 return false;
	 }

}
