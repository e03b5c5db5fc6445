// Stand-in for xUtils 2.x (com.lidroid.xutils) HttpUtils: asynchronous GET and POST (form or
// multipart) whose callbacks run on the main thread.
package com.lidroid.xutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpUtils {

	/** xUtils runs at most three requests at a time. */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpUtils");
			t.setDaemon(true);
			return t;
		}
	});

	public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	public void send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		// Every request goes to the network here. By default, xUtils HttpUtils answers a repeated
		// GET from its response cache for a short time.
		HttpHandler handler = new HttpHandler(method, url, params, callBack);
		handler.start();
		EXECUTOR.execute(handler);
	}
}
