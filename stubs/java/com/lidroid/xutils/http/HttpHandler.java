// Stand-in for xUtils 2.x (com.lidroid.xutils) http.HttpHandler: runs one request of HttpUtils over
// HttpURLConnection on a background thread and reports to its RequestCallBack on the main thread.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpHandler implements Runnable {

	private static final int TIMEOUT = 15 * 1000;
	private static final String CHARSET = "UTF-8";

	private final HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final RequestCallBack<String> callBack;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpHandler(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.callBack = callBack;
	}

	/** Posts onStart; the caller then runs this on a background thread. */
	public void start() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(encodeQuery(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST && params != null) {
				conn.setDoOutput(true);
				if (params.fileParams.isEmpty()) {
					writeForm(conn);
				} else {
					writeMultipart(conn);
				}
			}
			int status = conn.getResponseCode();
			if (status >= 300) {
				String reason = conn.getResponseMessage();
				fail(new HttpException(status, reason), reason);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// This stub reads the response without reporting progress. xUtils also calls onLoading
			// while downloading, with isUploading false.
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					body.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			final String result = body.toString(CHARSET);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(new ResponseInfo<String>(result));
				}
			});
		} catch (Throwable e) {
			// This stub makes a single attempt, so any failure goes straight to onFailure. xUtils
			// retries a failed request a few times before reporting it.
			fail(new HttpException(e), e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void fail(final HttpException error, final String msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}

	private void loading(final long total, final long current) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(total, current, true);
			}
		});
	}

	private void writeForm(HttpURLConnection conn) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] p : params.bodyParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(p[0], CHARSET)).append('=').append(URLEncoder.encode(p[1], CHARSET));
		}
		byte[] body = sb.toString().getBytes(CHARSET);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		loading(body.length, body.length);
	}

	/** Text parts first, then file parts, as xUtils' MultipartEntity does. */
	private void writeMultipart(HttpURLConnection conn) throws IOException {
		String boundary = UUID.randomUUID().toString().replace("-", "");
		List<byte[]> heads = new ArrayList<byte[]>();
		long total = 0;
		for (String[] p : params.bodyParams) {
			byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0]
					+ "\"\r\nContent-Type: text/plain; charset=" + CHARSET + "\r\n\r\n" + p[1] + "\r\n")
					.getBytes(CHARSET);
			heads.add(head);
			total += head.length;
		}
		for (Object[] p : params.fileParams) {
			File file = (File) p[1];
			byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0]
					+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes(CHARSET);
			heads.add(head);
			total += head.length + file.length() + 2;
		}
		byte[] end = ("--" + boundary + "--\r\n").getBytes(CHARSET);
		total += end.length;

		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setFixedLengthStreamingMode(total);
		OutputStream out = conn.getOutputStream();
		try {
			long written = 0;
			int i = 0;
			for (; i < params.bodyParams.size(); i++) {
				out.write(heads.get(i));
				written += heads.get(i).length;
			}
			for (Object[] p : params.fileParams) {
				byte[] head = heads.get(i++);
				out.write(head);
				written += head.length;
				InputStream in = new FileInputStream((File) p[1]);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						written += n;
					}
				} finally {
					in.close();
				}
				out.write('\r');
				out.write('\n');
				written += 2;
				loading(total, written);
			}
			out.write(end);
			written += end.length;
			loading(total, written);
		} finally {
			out.close();
		}
	}

	/**
	 * Re-encodes every name and value of the query in UTF-8, as xUtils' URIBuilder does: callers put
	 * raw text (Chinese, spaces) in the URL, and a few encode it themselves, so each part is decoded
	 * first where it decodes.
	 */
	static String encodeQuery(String url) throws UnsupportedEncodingException {
		int q = url.indexOf('?');
		if (q < 0) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url.substring(0, q + 1));
		boolean first = true;
		for (String pair : url.substring(q + 1).split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			if (!first) {
				sb.append('&');
			}
			first = false;
			int eq = pair.indexOf('=');
			if (eq < 0) {
				sb.append(encode(pair));
			} else {
				sb.append(encode(pair.substring(0, eq))).append('=').append(encode(pair.substring(eq + 1)));
			}
		}
		return sb.toString();
	}

	private static String encode(String s) throws UnsupportedEncodingException {
		String plain;
		try {
			plain = URLDecoder.decode(s, CHARSET);
		} catch (IllegalArgumentException e) {
			plain = s;
		}
		return URLEncoder.encode(plain, CHARSET);
	}
}
