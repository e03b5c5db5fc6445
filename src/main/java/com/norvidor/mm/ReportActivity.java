/*
 * Lets the user type a report and send it: the back area closes the screen, and the commit button
 * sends the URL-encoded text as a query parameter through NorvidorService.Reort on a new thread.
 * The reply comes back to handlerReport on the main thread. Only a what of 0 whose obj equals "1"
 * closes the screen; other replies show a failure toast.
 */
package com.norvidor.mm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.service.NorvidorService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//举报 activity
public class ReportActivity extends Fatherdb implements View.OnClickListener {

	
	private static final String TAG = "ReportActivity";
	private LinearLayout ll_report_back;
	private EditText et_report_content;
	private Button btn_report_commit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		
		initview();
		initdata();
	}

	private void initdata() {
		
	}

	private void initview() {
		ll_report_back=(LinearLayout) findViewById(R.id.linearlayout_report_back);
		et_report_content=(EditText) findViewById(R.id.editText_report_content);
		btn_report_commit=(Button) findViewById(R.id.button_report_commit);
		ll_report_back.setOnClickListener(this);
		btn_report_commit.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_report_back:
			finish();		
			break;
		case R.id.button_report_commit:
			// The network call runs off the main thread, and the text is read from the EditText
			// inside that thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// the user text goes into a query parameter, so it is encoded
					String content = et_report_content.getText().toString();
					try {
						content = URLEncoder.encode(content, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						// keep the raw text
					}
					// The outcome is delivered to handlerReport, so closing the screen or showing
					// a toast happens in its handleMessage, not here.
					NorvidorService.getInstance().Reort(
							"http://www.tourney.example/index.php?app=app&ac=fankui&content="
									+ content,
							handlerReport);
				}
			}).start();
		default:
			break;
		}
	}
	
	/**
	 * Built on the main thread with the activity, so its messages run there and may touch views
	 * and call finish().
	 */
	private Handler handlerReport=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Log.e(TAG, "handlerRelease sucsess");
				// obj is cast to String; the text "1" counts as success, and any other string
				// shows the failure toast.
				if (((String) msg.obj).equals("1")) {
					finish();
				} else {
					Toast.makeText(ReportActivity.this, "提交失败", Toast.LENGTH_LONG)
							.show();
				}
					break;
			// A what of 1 is treated as a failed request and shows the same toast.
			case 1:
				Toast.makeText(ReportActivity.this, "提交失败", Toast.LENGTH_LONG).show();
				break;
			}
		}
		
	};

}
