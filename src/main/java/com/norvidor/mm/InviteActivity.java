/*
 * Shows the invite screen, whose only behaviour is a back bar that closes the activity. initview
 * wires that bar to this activity's onClick, and initdata does nothing.
 */
package com.norvidor.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norvidor.mm.database.Fatherdb;

public class InviteActivity extends Fatherdb implements View.OnClickListener {


	private LinearLayout ll_invite_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		initview();
		initdata();
	}
	private void initdata() {
		
	}
	/**
	 * The back bar is the only view given a listener, so it is the only id onClick handles.
	 */
	private void initview() {
		ll_invite_back = (LinearLayout) findViewById(R.id.linearlayout_invite_back);
		ll_invite_back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_invite_back:
			finish();
			break;
		}

		
	}

}
