// Stand-in for xUtils 2.x (com.lidroid.xutils) http.ResponseInfo: the answer handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

/**
 * Holds only the body; xUtils' ResponseInfo also has the status code and headers.
 */
public final class ResponseInfo<T> {

	/** The response body. */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
