/*
 * Shows a list of messages built in code from two MyMessage entries and handed to
 * ListviewMessageAdapter. Tapping any row opens TounamentDetailsActivity, and the back button
 * closes the screen.
 */
package com.norvidor.mm.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.activity.game.TounamentDetailsActivity;
import com.norvidor.mm.adapter.ListviewMessageAdapter;
import com.norvidor.mm.model.MyMessage;

import java.util.ArrayList;

public class MessageActivity extends BaseDBActivity implements View.OnClickListener {
	
	private ListView lv_message;
	private ListviewMessageAdapter lmadapter;
	private ArrayList<MyMessage> al_data;
	private Button btn_message_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initview();
		initdata();
	}

	private void initdata() {
		// The entries are fixed in code. Nothing here loads messages from storage or the network.
		al_data = new ArrayList<>();
		MyMessage m1 = new MyMessage();
		m1.setName("张三");
		m1.setTitle("这是什么");
		m1.setTime("2015-1-20 12:19");
		
		MyMessage m2 = new MyMessage();
		m2.setName("李四");
		m2.setTitle("那是什么");
		m2.setTime("2015-1-20 12:20");
		
		al_data.add(m1);
		al_data.add(m2);
		
		lmadapter = new ListviewMessageAdapter(MessageActivity.this, al_data);
		lv_message.setAdapter(lmadapter);
	}

	private void initview() {
		lv_message = (ListView) findViewById(R.id.listView_message);
		btn_message_back  = (Button) findViewById(R.id.button_message_back);
		btn_message_back.setOnClickListener(this);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// Registered in onStart, so it runs again each time the screen starts.
		// setOnItemClickListener keeps only one listener, so each call replaces the old one
		// instead of adding another.
		lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is ignored: every row opens the same screen with no extras.
				startActivity(new Intent(MessageActivity.this, TounamentDetailsActivity.class));
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.button_message_back:
			finish();
			break;
		}
	}
	
	

}
