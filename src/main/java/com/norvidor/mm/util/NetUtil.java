/*
 * Builds request URLs from Config.NORVIDOR_URL and sends GET requests through xUtils. httpGetSend2
 * and httpGetSend3 both go through send, which parses the JSON reply with Util.parseJSON and calls
 * success or error depending on the success flag. getImage instead downloads bytes synchronously.
 */
package com.norvidor.mm.util;

import com.norvidor.mm.support.RequestCallback;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网络请求工具
 */
public class NetUtil {

	/**
	 * 接口地址，调用时在后面加"&ac=...&ts=..."
	 */
	public static String getAppUrl() {
		// Passing "&ac=ouxiang" as the path gives NORVIDOR_URL + "?app=app&ac=ouxiang", so paths
		// must start with "&".
		return Config.NORVIDOR_URL + "?app=app";
	}

	/**
	 * GET请求完整的url，返回内容原样交给callback
	 */
	public static void httpGetSend(String url, RequestCallBack<String> callback) {
		// Creates a new HttpUtils for each call and sends no request parameters; xUtils delivers
		// the result to the callback.
		new HttpUtils().send(HttpRequest.HttpMethod.GET, url, null, callback);
	}

	/**
	 * GET请求getAppUrl()+urlPath，按callback的isArray()/getResultType()解析content，
	 * success为1时调用success(content)，否则调用error(content)；网络失败时调用error(错误信息)。
	 */
	public static void httpGetSend2(String urlPath, RequestCallback callback) {
		send(urlPath, callback, true);
	}

	/**
	 * 同httpGetSend2，但网络失败时只提示错误信息，不调用error()
	 * （调用方把error()当作服务器的否定回答来处理）。
	 */
	public static void httpGetSend3(String urlPath, RequestCallback callback) {
		send(urlPath, callback, false);
	}

	private static void send(String urlPath, final RequestCallback callback, final boolean failureToError) {
		httpGetSend(getAppUrl() + urlPath, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Map<String, Object> resMap;
				try {
					// A parse exception ends in error(null), so error may receive null as well as
					// server content or a failure message.
					resMap = Util.parseJSON(responseInfo.result, callback.getResultType(), callback.isArray());
				} catch (RuntimeException e) {
					LogUtils.e("parse error: " + responseInfo.result);
					callback.error(null);
					return;
				}
				Object success = resMap.get("success");
				// Only an Integer equal to SERVER_SUCCESS_FLAG counts; a missing flag, or a string
				// with the same digits, leads to error.
				if (success instanceof Integer && (Integer) success == Config.SERVER_SUCCESS_FLAG) {
					callback.success(resMap.get("content"));
				} else {
					callback.error(resMap.get("content"));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg);
				if (failureToError) {
					callback.error(msg);
				} else {
					Util.showToast(msg);
				}
			}
		});
	}

	/**
	 * 同步下载url的内容（图片），在子线程中调用
	 */
	public static byte[] getImage(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		// Both timeouts are 30 s (30,000 ms); getInputStream throws on an error status, so such
		// responses reach the caller as exceptions.
		conn.setConnectTimeout(30 * 1000);
		conn.setReadTimeout(30 * 1000);
		conn.setRequestMethod("GET");
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// Runs even when reading throws, so the connection is always released.
			conn.disconnect();
		}
	}
}
