// Stand-in for com.alipay.pay.sdk.AlipayAPI, an Alipay wrapper: no Alipay and no payment. pay()
// answers "not paid" (6001, cancelled) on the main thread, or paid (0) only after a test's own
// call to setPaid(true).
package com.alipay.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AlipayAPI {

	private static boolean paid;

	/** For tests only (the app never calls it): whether later payments succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void pay(Activity activity, double totalFee, String subject, String body,
			final AlipayPayCallback callback) {
		Log.i("AlipayAPI", "pay " + totalFee + " for " + subject + ", paid=" + paid);
		final int resCode = paid ? 0 : 6001;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.callback(resCode);
			}
		});
	}
}
