/*
 * Shows the payment outcome from the "resCode" extra. On success both buttons open the item's
 * detail screen; on failure they close this screen.
 */
package com.norvidor.mm.activity.vs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.model.GamePay;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.act_game_signup_pay_result)
public class SignUpPayResultAlipayActivity extends BaseActivity {
	@ViewInject(R.id.imgPayResult)
	private ImageView imgPayResult;

	@ViewInject(R.id.txtPayResult)
	private TextView txtPayResult;

	private GamePay gamePay;

	private boolean paySuccess = true;
	
	@Override
	protected void afterViews() {
		super.afterViews();
		// A missing extra defaults to -1 and so shows as a failure.
		int resCode = getIntent().getIntExtra("resCode", -1);
		gamePay = (GamePay) getIntent().getSerializableExtra("gamePay");
		// On success the layout's default image and text stay; only failure replaces them.
		if (resCode == 0) {
			paySuccess = true;
		} else {
			paySuccess = false;

			imgPayResult.setImageResource(R.drawable.pay_error);
			txtPayResult.setText("抱歉，你支付失败了！");
		}

	}

	@OnClick(R.id.clickImgGoBack)
	private void clickImgGoBack(View v) {
		goBack();
	}
	@OnClick(R.id.btnPayResult)
	private void btnPayResult(View v) {
		goBack();
	}
	
	private void goBack(){
		// Game type 0 opens VSDetailActivity and any other type opens NewGameDetailActivity, both
		// with the item id.
		if (paySuccess) {
			if (gamePay.getGameType() == 0) {
				startActivity(new Intent(mThis, VSDetailActivity.class).putExtra("itemid", gamePay.getItemid()));
			} else {
				startActivity(new Intent(mThis, NewGameDetailActivity.class).putExtra("itemid", gamePay.getItemid()));
			}
		} else {
			mThis.finish();
		}
	}
}
