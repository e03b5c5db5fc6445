package com.norvidor.mm.activity.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.MyRankingAdapter;
import com.norvidor.mm.model.MyRank;
import com.norvidor.mm.model.MyRankGame;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.act_myranking)
public class MyRanking extends BaseActivity {

	@ViewInject(R.id.tvPass)
	private TextView tvPass;
	@ViewInject(R.id.tvWeekRank)
	private TextView tvWeekRank;
	@ViewInject(R.id.tvCurRank)
	private TextView tvCurRank;
	@ViewInject(R.id.tvHighRank)
	private TextView tvHighRank;
	@ViewInject(R.id.lvMain)
	private ListView listView;
	@ViewInject(R.id.webView)
	private WebView webView;

	private MyRankingAdapter adapter;
	private MyRank myRank;
	private List<MyRankGame> ranklist = new ArrayList<MyRankGame>();

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView.getSettings().setJavaScriptEnabled(true);

		String murl = "http://wx.ranking-host.example/show-_-ts-game-id-12242";
		webView.loadUrl(murl);

		// 设置WebView不打开系统默认浏览器
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String myurl = null;
				try {
					// Decoding first turns percent-escapes back into plain characters, so both the
					// prefix check and the JSON parse see readable text.
					myurl = URLDecoder.decode(url, "UTF-8");
					Log.i("GameDetailActivity", "shouldOverrideUrlLoading  myurl----" + myurl);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String subUrl = "js2ios://";
				if (!myurl.startsWith(subUrl)) {
					return false;
				}
				String json = myurl.substring(subUrl.length());
				Log.i("GameDetailActivity", "json shouldOverrideUrlLoading----" + json);
				JSONObject object = null;
				try {
					object = new JSONObject(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (object != null) {
					try {
						// Each getString throws JSONException when its key is missing; the catch
						// below stops at the first missing key, so later fields are not logged.
						JSONObject arr = object.getJSONObject("args");
						Log.i("GameDetailActivity", "title shouldOverrideUrlLoading----" + arr.getString("userid"));
						Log.i("GameDetailActivity", "name shouldOverrideUrlLoading----" + arr.getString("gamestatue"));
						Log.i("GameDetailActivity", "name shouldOverrideUrlLoading----" + arr.getString("statuetitle"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				Toast.makeText(mThis, "调的就是我", Toast.LENGTH_SHORT).show();
				// Returning true marks the js2ios URL as handled, so the WebView does not try to
				// navigate to it.
				return true;
			}
		});
		loadData();
	}

	private void loadData() {
		String urlPath = "&ac=user_info&ts=ranking&userid=" + ddApp.getUserid();
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				myRank = (MyRank) content;
				if (myRank != null) {
					tvPass.setText(myRank.getRanking_title());
					// The title is always written, but the three rank values replace the layout
					// text only when non-empty.
					if (!TextUtils.isEmpty(myRank.getRanking_week())) {
						tvWeekRank.setText(myRank.getRanking_week());
					}
					if (!TextUtils.isEmpty(myRank.getRanking_data())) {
						tvCurRank.setText(myRank.getRanking_data());
					}
					if (!TextUtils.isEmpty(myRank.getRanking_one())) {
						tvHighRank.setText(myRank.getRanking_one());
					}

					// ranklist is replaced by the response's game list, and a new adapter is built
					// on each successful load; a null list leaves the ListView unchanged.
					ranklist = myRank.getGame();
					if (null != ranklist) {
						adapter = new MyRankingAdapter(mThis, ranklist);
						listView.setAdapter(adapter);
					}
				}
			}

			@Override
			public boolean isArray() {
				// The response is a single object, parsed as MyRank per getResultType.
				return false;
			}

			@Override
			public Class<?> getResultType() {
				return MyRank.class;
			}

			@Override
			public void error(Object content) {
			}
		});
	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
}
