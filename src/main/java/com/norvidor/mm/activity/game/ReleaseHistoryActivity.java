/*
 * Lists release records that are held outside this activity. onCreate inflates the layout and
 * binds the list and the back image, then initData wraps the history list taken from dapp in a
 * ListviewReleaseHistoryAdapter. This class makes no copy of that list and never changes it. The
 * back image only closes the screen.
 */
package com.norvidor.mm.activity.game;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.adapter.ListviewReleaseHistoryAdapter;
import com.norvidor.mm.model.ReleaseRecord;

import java.util.ArrayList;

public class ReleaseHistoryActivity extends BaseDBActivity implements View.OnClickListener {
	// 返回按钮
	private ImageView imgGoBack;

	// listview
	private ListView lv_release_history;

	private ArrayList<ReleaseRecord> al_data;
	private ListviewReleaseHistoryAdapter lrhadapter;

	/*
	 * @see com.norvidor.mm.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_history);
		initView();
		// initData sets the adapter on the ListView that initView binds, so the two calls must
		// keep this order.
		initData();

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The activity keeps no records of its own; this list object goes straight to the adapter.
		al_data = dapp.getAl_data_releasehistory();
		lrhadapter = new ListviewReleaseHistoryAdapter(ReleaseHistoryActivity.this, al_data);
		lv_release_history.setAdapter(lrhadapter);
	}

	/**
	 * 初始化页面组件
	 */
	private void initView() {
		imgGoBack = (ImageView) findViewById(R.id.imgGoBack);
		lv_release_history = (ListView) findViewById(R.id.listView_release_history);

		imgGoBack.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgGoBack:
			finish();
			break;
		default:
			break;
		}
	}

}
