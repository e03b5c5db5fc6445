/*
 * Shows a static screen from its layout whose only behavior is closing itself: onCreate inflates
 * the layout, binds the back row and registers this activity as its click listener, while initData
 * does nothing.
 */
package com.norvidor.mm.activity.bean;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;

/**
 * 如何获得挣豆界面
 */
public class HowToMakeNorvidorActivity extends BaseDBActivity implements View.OnClickListener {

	// 返回按钮
	private LinearLayout ll_howtomakedodooo_back;

	/*
	 * @see com.norvidor.mm.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_howtomakedodooo);
		initView();
		initData();

	}

	/**
	 * 初始化数据
	 */
	private void initData() {

	}

	/**
	 * 初始化页面组件
	 */
	private void initView() {
		// The layout must contain this id; findViewById would otherwise return null and the next
		// line would throw.
		ll_howtomakedodooo_back = (LinearLayout) findViewById(R.id.linearlayout_howtomakedodooo_back);
		ll_howtomakedodooo_back.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_howtomakedodooo_back:
			// Closes this screen and returns to whichever activity started it, keeping no state.
			finish();
			break;

		default:
			break;
		}
	}

}
