/*
 * Deprecated screen that inflates its layout in onCreate and makes the back row the only click
 * target. Tapping that row closes the screen; initData does nothing.
 */
package com.norvidor.mm.activity.bean;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;

@Deprecated
public class HowMakeActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout ll_howtomakedodooo_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bean_how_make);
		initView();
		initData();
	}

	private void initData() {

	}

	private void initView() {
		ll_howtomakedodooo_back = (LinearLayout) findViewById(R.id.linearlayout_howtomakedodooo_back);
		ll_howtomakedodooo_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view id falls to default and is ignored.
		switch (v.getId()) {
		case R.id.linearlayout_howtomakedodooo_back:
			finish();
			break;
		default:
			break;
		}

	}

}
