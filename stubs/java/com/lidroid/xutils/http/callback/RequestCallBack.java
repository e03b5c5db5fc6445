// Stand-in for xUtils 2.x (com.lidroid.xutils) http.callback.RequestCallBack: the callbacks of one
// request, all called on the main thread; exactly one of onSuccess/onFailure ends each request.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	/** Called before the request is sent. */
	public void onStart() {
	}

	/** Progress: bytes sent so far of the request body (isUploading) or received of the answer. */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
