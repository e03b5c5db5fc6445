/*
 * Lets the user pick a payment from 10 to 90, in steps of 10, toward the item whose id and title
 * arrive as the "tid" and "title" extras. Opening the screen fetches the item's details on a
 * background thread, and handlerDetails shows its price. Each preset button records the amount,
 * highlights itself and updates the two amount labels. The OK button sends the item id, dapp's
 * user id and the amount to the server; handlerPay then stores the returned BusinessInformation in
 * dapp, opens BusinessInformationActivity and closes this screen.
 */
package com.norvidor.mm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.BusinessInformation;
import com.norvidor.mm.obj.TounamentDetails;
import com.norvidor.mm.service.NorvidorService;

public class PayActivity extends Fatherdb implements View.OnClickListener{
	private Button btn_pay_one,btn_pay_two,btn_pay_three,btn_pay_four,btn_pay_five,
		btn_pay_six,btn_pay_seven,btn_pay_eight,btn_pay_nine,btn_pay_ok;
	private LinearLayout ll_pay_back;
	private String tid,tname;
	/**
	 * Item price from the details reply; it is shown on arrival, and the preset buttons later
	 * replace it in tv_pay_num.
	 */
	private int bm_price=0;
	private TextView tv_pay_num,tv_pay_name,tv_pay_norvidor_num;
	/**
	 * Selected amount sent by the OK button; it stays 0 if OK is pressed before any preset is
	 * chosen.
	 */
	private int payment = 0;
	/**
	 * Never changed in this class, so it stays 0 both as the initial label and inside getresult.
	 */
	private int show_norvidor=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		initview();
		initdata();
	}
	
	private void initdata() {
		// getExtras() must be non-null and carry both keys, and initview must already have run
		// because the labels are set right away.
		tid = getIntent().getExtras().getString("tid");
		tname = getIntent().getExtras().getString("title");
		tv_pay_name.setText(tname);
		tv_pay_norvidor_num.setText(show_norvidor+"");
		new Thread(new Runnable() {
			@Override
			public void run() {
				System.out.println("http://www.shop-server.example/index.php?app=app&ac=game&ts=show&itemid="+tid);
				NorvidorService.getInstance().ToTounamentDetails("http://www.shop-server.example/index.php?app=app&ac=game&ts=show&itemid="+tid, handlerDetails);
			}
		}).start();
	}

	/**
	 * what 0 carries a TounamentDetails whose bm_price is shown with a ¥ prefix; what 1 shows a
	 * long toast. Both handlers were created on the main thread, so they run there.
	 */
	private Handler handlerDetails = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				TounamentDetails td = (TounamentDetails)msg.obj;
				bm_price = td.getBm_price();
				tv_pay_num.setText("¥"+bm_price);
				break;
			case 1:
				Toast.makeText(PayActivity.this, "网络请求失败，请检查网络", Toast.LENGTH_LONG).show();
				break;
			}
		}
		
	};
	
	/**
	 * On success the result is passed through dapp rather than the Intent, and finish() removes
	 * this screen so back leads past it; on what 1 the user stays here and can press OK again.
	 */
	private Handler handlerPay = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				BusinessInformation bi = (BusinessInformation)msg.obj;
				dapp.setBi(bi);
				Intent it = new Intent(PayActivity.this, BusinessInformationActivity.class);
				startActivity(it);
				finish();
				break;
			case 1:
				Toast.makeText(PayActivity.this, "网络请求失败，请检查网络", Toast.LENGTH_LONG).show();
				break;
			}
		}
		
	};

	private void initview() {
		btn_pay_one = (Button)findViewById(R.id.button_pay_one);
		btn_pay_two = (Button)findViewById(R.id.button_pay_two);
		btn_pay_three = (Button)findViewById(R.id.button_pay_three);
		btn_pay_four = (Button)findViewById(R.id.button_pay_four);
		btn_pay_five = (Button)findViewById(R.id.button_pay_five);
		btn_pay_six = (Button)findViewById(R.id.button_pay_six);
		btn_pay_seven = (Button)findViewById(R.id.button_pay_seven);
		btn_pay_eight = (Button)findViewById(R.id.button_pay_eight);
		btn_pay_nine = (Button)findViewById(R.id.button_pay_nine);
		tv_pay_num = (TextView)findViewById(R.id.textView_pay_num);
		tv_pay_name = (TextView)findViewById(R.id.textView_pay_name);
		tv_pay_norvidor_num = (TextView)findViewById(R.id.textView_pay_norvidor_num);
		ll_pay_back = (LinearLayout)findViewById(R.id.linearlayout_pay_back);
		btn_pay_ok = (Button)findViewById(R.id.button_pay_ok);
		
		btn_pay_one.setOnClickListener(this);
		btn_pay_two.setOnClickListener(this);
		btn_pay_three.setOnClickListener(this);
		btn_pay_four.setOnClickListener(this);
		btn_pay_five.setOnClickListener(this);
		btn_pay_six.setOnClickListener(this);
		btn_pay_seven.setOnClickListener(this);
		btn_pay_eight.setOnClickListener(this);
		btn_pay_nine.setOnClickListener(this);
		ll_pay_back.setOnClickListener(this);
		btn_pay_ok.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_pay_back:
			finish();
			break;
		case R.id.button_pay_one:
			payment = 10;
			exchangebutton(btn_pay_one);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_two:
			payment = 20;
			exchangebutton(btn_pay_two);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_three:
			payment = 30;
			exchangebutton(btn_pay_three);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_four:
			payment = 40;
			exchangebutton(btn_pay_four);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_five:
			payment = 50;
			exchangebutton(btn_pay_five);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_six:
			payment = 60;
			exchangebutton(btn_pay_six);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_seven:
			payment = 70;
			exchangebutton(btn_pay_seven);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_eight:
			payment = 80;
			exchangebutton(btn_pay_eight);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_nine:
			payment = 90;
			exchangebutton(btn_pay_nine);
			tv_pay_num.setText("¥"+getresult(payment));
			tv_pay_norvidor_num.setText(getdodooo(payment));
			break;
		case R.id.button_pay_ok:
			// The payment is posted off the main thread; the query carries tid, dapp.getUserid()
			// and payment as gameid, userid and price.
			new Thread(new Runnable() {
				@Override
				public void run() {
					System.out.println("http://www.shop-server.example/index.php?app=app&ac=user_bean&ts=add"+tid);
					NorvidorService.getInstance().ToPayMent("http://www.shop-server.example/index.php?app=app&ac=user_bean&ts=add&gameid="+tid+"&userid="+dapp.getUserid()+"&price="+payment, handlerPay);
				}
			}).start();
			break;
		}
	}
	
	/**
	 * Subtracts num from show_norvidor and clamps at zero; since show_norvidor stays 0, every
	 * preset from 10 to 90 gives a negative difference and so "0".
	 */
	private String getresult(int num){
		String result = "";
		int i = show_norvidor - num;
		if(i<0){
			result = "0";
		}else{
			result = String.valueOf(i);
		}
		return result;
	}
	
	/**
	 * Parses the balance string held in dapp and subtracts num without clamping, e.g. "120" minus
	 * 30 gives "90" and "20" minus 50 gives "-30"; a null or non-numeric balance makes
	 * Integer.parseInt throw.
	 */
	private String getdodooo(int num){
		String result = "";
		int i = Integer.parseInt(dapp.getUser_norvidor()) - num;
		result = String.valueOf(i);
		return result;
	}
	
	/**
	 * Resets all nine presets to white before marking the passed one green, so only the latest
	 * choice stays highlighted.
	 */
	private void exchangebutton(Button btn){
		btn_pay_one.setBackgroundColor(Color.WHITE);
		btn_pay_two.setBackgroundColor(Color.WHITE);
		btn_pay_three.setBackgroundColor(Color.WHITE);
		btn_pay_four.setBackgroundColor(Color.WHITE);
		btn_pay_five.setBackgroundColor(Color.WHITE);
		btn_pay_six.setBackgroundColor(Color.WHITE);
		btn_pay_seven.setBackgroundColor(Color.WHITE);
		btn_pay_eight.setBackgroundColor(Color.WHITE);
		btn_pay_nine.setBackgroundColor(Color.WHITE);
		btn.setBackgroundColor(Color.GREEN);
	}
}
