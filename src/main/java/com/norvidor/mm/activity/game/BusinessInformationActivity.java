/*
 * Records a purchase and shows its result. onCreate reads the item id and price from the launching
 * intent and sends one HTTP GET carrying them with the current user id. The callback parses the
 * reply; on success it fills the name, bean, total and time views and lowers the bean count shared
 * through NorvidorApplication, otherwise it shows the server's message as a toast. The back button
 * only closes the screen.
 */
package com.norvidor.mm.activity.game;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.model.BusinessInformation;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.Constants;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;
import java.util.Map;

/**
 * 支付结果界面
 */
public class BusinessInformationActivity extends BaseDBActivity implements View.OnClickListener {
	// 餐厅名称
	private TextView tv_business_receipt;
	// 获得挣豆
	private TextView tv_business_norvidor;
	// 持有豆豆
	private TextView tv_business_norvidor_sum;
	// 消费时间
	private TextView tv_business_time;
	// 返回按钮
	private Button btn_pay_back;
	
	/**
	 * Headline status, set to the success text only when the server reports success; otherwise it
	 * keeps the text from the layout.
	 */
	private TextView txtPayResult;

	/*
	 * @see com.norvidor.mm.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_information);
		// initView must run first because the request callback in initData writes to the views it
		// binds.
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		String itemId = getIntent().getStringExtra("itemId");
		// Falls back to 0 when the intent carries no price, so the request is still sent with
		// price=0.
		int price = getIntent().getIntExtra("price",0);
		NetUtil.httpGetSend("http://www.game-site.example/index.php?app=app&ac=user_bean&ts=add" + "&gameid=" + itemId
				+ "&userid=" + NorvidorApplication.getInstance().getUserid() + "&price="+price,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The parsed map holds a status under "success" and, under "content", a
						// BusinessInformation on success or a message string otherwise.
						Map<String, Object> resMap = Util.parseJSON(
								responseInfo.result, BusinessInformation.class,
								false);
						// The cast unboxes the status, so this compares int values rather than
						// object references.
						if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
							BusinessInformation bi = (BusinessInformation) resMap
									.get("content");
							txtPayResult.setText("支付成功");
							tv_business_receipt.setText(bi.getQfname());

							// A missing bean count is shown and subtracted as 0 rather than
							// throwing during unboxing.
							Integer t_bean = bi.getT_bean();
							if(t_bean == null){
								t_bean = 0;
							}
							tv_business_norvidor.setText("捣蛋豆" + t_bean + "个");
							
							// Lowers the app-wide bean total, then shows the new value; for
							// example, 50 held and t_bean 5 leaves 45.
							NorvidorApplication.userBeanCount -= t_bean;
							tv_business_norvidor_sum.setText("捣蛋豆"
									+ NorvidorApplication.userBeanCount + "个");
							// The server time is in seconds, and multiplying by 1000L gives the
							// milliseconds Date expects, for example 1 becomes 1000.
							tv_business_time
									.setText(Constants.DATE_TIME_FORMAT_F_NS.format(new Date(bi.getTime().longValue() * 1000L)));
						} else {
							Util.showToast((String) resMap.get("content"));
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					    // On a network failure only the library message is shown and every view
					    // keeps its layout text.
					    Util.showToast(msg);
					}
				});
	}

	/**
	 * 初始化页面组件
	 */
	private void initView() {
		txtPayResult = (TextView) findViewById(R.id.txtPayResult);
		tv_business_receipt = (TextView) findViewById(R.id.textView_pay_information_income_receipt);
		tv_business_norvidor = (TextView) findViewById(R.id.textView_pay_information_income_norvidor);
		tv_business_norvidor_sum = (TextView) findViewById(R.id.textView_pay_information_norvidor_sum);
		tv_business_time = (TextView) findViewById(R.id.textView_pay_information_business_time);
		btn_pay_back = (Button) findViewById(R.id.button_pay_information_back);
		btn_pay_back.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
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
