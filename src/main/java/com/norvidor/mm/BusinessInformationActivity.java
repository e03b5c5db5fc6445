/*
 * Displays one bean income or expense record in four text views, with a back button that closes
 * the screen. onCreate inflates the layout, initview binds the views and the click listener, then
 * initdata copies the record's fields into them.
 */
package com.norvidor.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.BusinessInformation;

public class BusinessInformationActivity extends Fatherdb implements View.OnClickListener {
	private TextView tv_business_receipt, tv_business_norvidor, tv_business_norvidor_sum, tv_business_time;//收款方，嘟嘟豆，嘟嘟豆余额，交易时间
	private Button btn_pay_back;//返回
	private BusinessInformation bi;//嘟嘟豆收支记录对象
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_information);
		// initview runs before initdata because initdata writes into the TextViews that initview
		// looks up.
		initview();
		initdata();
	}

	private void initdata() {
		// The record is taken from dapp rather than from the launching Intent, so it must be
		// stored there before this screen starts.
		bi=dapp.getBi();
		tv_business_receipt.setText(bi.getQfname());
		tv_business_norvidor.setText(bi.getT_bean());
		tv_business_norvidor_sum.setText(bi.getBean());
		tv_business_time.setText(bi.getTime());
	}

	private void initview() {
		tv_business_receipt=(TextView) findViewById(R.id.textView_pay_information_income_receipt);
		tv_business_norvidor=(TextView) findViewById(R.id.textView_pay_information_income_norvidor);
		tv_business_norvidor_sum=(TextView) findViewById(R.id.textView_pay_information_norvidor_sum);
		tv_business_time=(TextView) findViewById(R.id.textView_pay_information_business_time);
		btn_pay_back=(Button) findViewById(R.id.button_pay_information_back);
		btn_pay_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_pay_information_back:
			finish();
			break;

		default:
			break;
		}
	}

}
