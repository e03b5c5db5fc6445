/*
 * Records a bean payment for a game and shows its receipt. onCreate runs initView before initData,
 * because the request callback writes into the TextViews that initView binds. initData sends the
 * "itemId" and "price" extras along with the current user id. On success it shows the payee name,
 * the beans spent, the remaining balance and the time; otherwise it shows the server's message in
 * a toast.
 */
package com.norvidor.mm.activity.game;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.PayBeanResult;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;
import java.util.Map;

@Deprecated
public class PayBeanResultActivity extends BaseActivity implements
		OnClickListener {

	private TextView txtPayResult;
	private TextView tv_business_receipt;
	private TextView tv_business_norvidor;
	private TextView tv_business_norvidor_sum;
	private TextView tv_business_time;
	private Button btn_pay_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_bean_result);
		initView();
		initData();
	}

	private void initData() {

		String itemId = getIntent().getStringExtra("itemId");
		// A missing "price" extra is sent as 0.
		int price = getIntent().getIntExtra("price", 0);

		NetUtil.httpGetSend("http://www.sportsapp.example/index.php?app=app&ac=user_bean&ts=add&gameid="
				+ itemId
				+ "&userid="
				+ NorvidorApplication.getInstance().getUserid()
				+ "&price=" + price, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				Map<String, Object> resMap = Util.parseJSON(
						responseInfo.result, PayBeanResult.class, false);

				// Util.parseJSON returns a map holding the "success" flag and a "content" value,
				// which is either the parsed PayBeanResult or an error message.
				int success = (Integer) resMap.get("success");

				if (success == 1) {
					PayBeanResult bi = (PayBeanResult) resMap.get("content");
					txtPayResult.setText("支付成功");
					tv_business_receipt.setText(bi.getQfname());

					Integer t_bean = bi.getT_bean();
					// A missing bean count is treated as 0, so the labels and the balance update
					// still work.
					if (t_bean == null) {
						t_bean = 0;
					}

					tv_business_norvidor.setText("捣蛋豆" + t_bean + "个");
					// Deducts from the shared static balance: a balance of 50 with t_bean 10 shows
					// 40.
					NorvidorApplication.userBeanCount -= t_bean;
					tv_business_norvidor_sum.setText("捣蛋豆"
							+ NorvidorApplication.userBeanCount + "个");
					tv_business_time.setText(Constants.DATE_TIME_FORMAT_CN
							.format(new Date(bi.getTime().longValue() * 1000)));

				} else {
					String msg = (String) resMap.get("content");
					Util.showToast(msg);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Util.showToast(msg);
			}
		});

	}

	private void initView() {
		txtPayResult = (TextView) findViewById(R.id.txtPayResult);
		tv_business_receipt = (TextView) findViewById(R.id.textView_pay_information_income_receipt);
		tv_business_norvidor = (TextView) findViewById(R.id.textView_pay_information_income_norvidor);
		tv_business_norvidor_sum = (TextView) findViewById(R.id.textView_pay_information_norvidor_sum);
		tv_business_time = (TextView) findViewById(R.id.textView_pay_information_business_time);

		btn_pay_back = (Button) findViewById(R.id.button_pay_information_back);

		btn_pay_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_pay_information_back:
			finish();
			break;
		}
	}

}
