/*
 * Shows the exchange tab, whose layout has a single button. Tapping it opens the exchange screen
 * with a URL built from the current user's id, but only after the login check passes. BaseFragment
 * must call afterViews after inflating the layout that getResource returns, because initView reads
 * rootView.
 */
package com.norvidor.mm.fragment.tab;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.exchange.ExchangeNorvidorMoreActivity;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.util.Util;

public class ExchangeFragment extends BaseFragment implements View.OnClickListener {
	private Button btnToExchange;

	@Override
	protected int getResource() {
		return R.layout.fragment_exchange;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		initView();
		initData();
	}

	private void initView() {
		btnToExchange = (Button) rootView.findViewById(R.id.btnToExchange);
		btnToExchange.setOnClickListener(this);
	}

	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnToExchange:
			// When Util.checkLogin returns false nothing opens, so the user id is appended only
			// after a passed check.
			if (Util.checkLogin(baseActivity)) {
				// 跳转到兑换商城
				Intent intent = new Intent(dbActivity, ExchangeNorvidorMoreActivity.class);
				intent.putExtra("url", "http://www.billiards.example/index.php?app=app&ac=api_exchange&ts=login&uid="
						+ dbActivity.dapp.getUserid());
				dbActivity.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
