/*
 * Shows the release history kept on the shared dapp object in a list, with a back row that closes
 * the screen.
 */
package com.norvidor.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvidor.mm.adapter.ListviewReleaseHistoryAdapter;
import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.ReleaseHistory;

import java.util.ArrayList;

public class ReleaseHistoryActivity extends Fatherdb implements View.OnClickListener {
	private LinearLayout ll_release_history_back;
	private ListView lv_release_history;
	private ArrayList<ReleaseHistory> al_data;
	private ListviewReleaseHistoryAdapter lrhadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_history);
		initview();
		initdata();
	}

	private void initdata() {
		// The list comes from dapp, not from a request, so it shows whatever was stored there
		// before this screen opened. The adapter is given that list object directly.
		al_data = dapp.getAl_data_releasehistory();
		lrhadapter = new ListviewReleaseHistoryAdapter(ReleaseHistoryActivity.this, al_data);
		lv_release_history.setAdapter(lrhadapter);
	}

	private void initview() {
		ll_release_history_back = (LinearLayout) findViewById(R.id.linearlayout_release_history_back);
		lv_release_history = (ListView) findViewById(R.id.listView_release_history);
		ll_release_history_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_release_history_back:
			finish();
			break;
		}
	}

}
