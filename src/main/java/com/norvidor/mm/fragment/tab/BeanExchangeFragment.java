/*
 * Shows the exchange screen. Its button opens ExchangeMoreActivity only after Util.checkLogin
 * passes, and its back image closes the hosting activity.
 */
package com.norvidor.mm.fragment.tab;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.bean.ExchangeMoreActivity;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class BeanExchangeFragment extends BaseFragment implements View.OnClickListener{
	private Button btnToExchange;

	@Override
	protected int getResource() {
		return R.layout.fra_exchange;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		
		initView();
		initData();
	}

	private void initView() {
		
		btnToExchange = (Button) rootView.findViewById(R.id.btnToExchange);
		// The button is wired by hand to this fragment's onClick, while the back image is bound
		// through the xUtils @OnClick annotation below.
		btnToExchange.setOnClickListener(this);
	}

	public void initData() {
	
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnToExchange:
			// When checkLogin returns false, nothing is started here.
			if(Util.checkLogin(baseActivity)){
				Intent intent=new Intent(baseActivity,ExchangeMoreActivity.class);
				baseActivity.startActivity(intent);
			}
			break;

		}
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v){
		baseActivity.finish();
	}

}
