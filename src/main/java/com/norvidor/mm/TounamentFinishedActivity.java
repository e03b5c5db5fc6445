/*
 * Shows past tournaments in a list: the ArrayList passed under the extra key "data" is handed to
 * ListviewFinishedAdapter, and the back area finishes the activity. initview has to run before
 * initdata so lv_finished exists when the adapter is set.
 */
package com.norvidor.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvidor.mm.adapter.ListviewFinishedAdapter;
import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.TounamentFinished;

import java.util.ArrayList;

//往期赛事 activity
public class TounamentFinishedActivity extends Fatherdb {
	
	private  ListView lv_finished;
	private LinearLayout ll_back;
	private  ListviewFinishedAdapter lv_finished_adapter;
	private ArrayList<TounamentFinished> al_data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tounament_finished);
		
		initview();
		initdata();
	}

	private void initview() {
		lv_finished=(ListView) findViewById(R.id.listView_tounament_finished);	
		ll_back=(LinearLayout) findViewById(R.id.linearlayout_tounament_finished_back);
	}
	private void initdata() {
		// The extra must be an ArrayList of TounamentFinished, otherwise the cast fails; a missing
		// extra gives null here.
		al_data = (ArrayList<TounamentFinished>) getIntent().getSerializableExtra("data");
		lv_finished_adapter=new ListviewFinishedAdapter(this, al_data);
		lv_finished.setAdapter(lv_finished_adapter);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();		
		// Set in onStart, so it is set again each time the activity becomes visible; the newer
		// listener replaces the older one.
		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
