/*
 * Shows the bean exchange page for the logged-in user in a WebView. afterViews turns on
 * JavaScript, keeps navigation inside the view, and loads the app URL with the user id added. The
 * back image closes the screen.
 */
package com.norvidor.mm.activity.bean;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.util.NetUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 捣蛋豆兑换商城(当前用户)
 */
@ContentView(R.layout.act_exchange_more)
public class ExchangeMoreActivity extends BaseActivity {
	@ViewInject(R.id.webView)
	private WebView webView;

	@Override
	protected void afterViews() {
		super.afterViews();
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置WebView不打开系统默认浏览器
		webView.setWebViewClient(new WebViewClient());
		// The parameters start with "&", so they are added to whatever getAppUrl returns. The user
		// id comes from the application object that BaseActivity.onCreate stored.
		webView.loadUrl(NetUtil.getAppUrl() + "&ac=api_exchange&ts=login&uid=" + ddApp.getUserid());
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
}
