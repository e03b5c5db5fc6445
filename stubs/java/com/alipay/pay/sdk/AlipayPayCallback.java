// Stand-in for com.alipay.pay.sdk.AlipayPayCallback, the Alipay wrapper's result callback.
package com.alipay.pay.sdk;

public interface AlipayPayCallback {

	/** 0: paid; otherwise not paid (6001: cancelled). */
	void callback(int resCode);
}
