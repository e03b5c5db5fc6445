/*
 * Shows an about-us screen with four clickable views. They finish the activity, open the report
 * screen, open the user-agreement screen, or show a confirm dialog that places a phone call.
 * onCreate inflates the layout, then initview looks up the views and registers the activity itself
 * as their single click listener, so onClick dispatches on the clicked view's id.
 */
package com.norvidor.mm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.mm.database.Fatherdb;

public class AboutUsActivity extends Fatherdb implements View.OnClickListener {
	private LinearLayout ll_aboutus_back, ll_main_call, ll_main_report;//返回、拨打电话、举报
	private TextView tv_aboutus_touseragreement;//用户使用协议

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		// initview must run after setContentView, because findViewById only finds views in the
		// inflated layout.
		initview();
		initdata();
	}

	private void initdata() {
		
	}

	private void initview() {
		ll_aboutus_back = (LinearLayout) this.findViewById(R.id.linearlayout_aboutus_back);
		ll_main_call = (LinearLayout) this.findViewById(R.id.linearlayout_main_call);
		ll_main_report = (LinearLayout) this.findViewById(R.id.linearlayout_main_report);
		tv_aboutus_touseragreement = (TextView) this.findViewById(R.id.textView_aboutus_touseragreement);
		tv_aboutus_touseragreement.setOnClickListener(this);
		ll_main_call.setOnClickListener(this);
		ll_main_report.setOnClickListener(this);
		ll_aboutus_back.setOnClickListener(this);
	}

	/**
	 * Ids not listed fall to the default branch and do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_aboutus_back:
			finish();
			break;
		case R.id.linearlayout_main_report:
			startActivity(new Intent(AboutUsActivity.this,ReportActivity.class));
			break;
		case R.id.linearlayout_main_call:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);  
			// setCancelable(false) stops back presses from dismissing the dialog, so the user must
			// pick call or cancel.
			builder.setMessage("确定要拨打电话吗？")  
			       .setCancelable(false)  
			       .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {  
			           public void onClick(DialogInterface dialog, int id) {  
			        	    // ACTION_CALL starts the call at once instead of opening the dialer,
			        	    // so this dialog is the only confirmation step.
			        	    Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"
			        				+ "01000000000"));
			        		startActivity(intent);
			           }  
			       })  
			       .setNegativeButton("取消", new DialogInterface.OnClickListener() {  
			           public void onClick(DialogInterface dialog, int id) {  
			                dialog.cancel();  
			           }  
			       });  
			AlertDialog alert = builder.create();  
			alert.show();
			break;
		case R.id.textView_aboutus_touseragreement:
			startActivity(new Intent(AboutUsActivity.this,UserAgreementActivity.class));
			break;
		default:
			break;
		}
	}

}
