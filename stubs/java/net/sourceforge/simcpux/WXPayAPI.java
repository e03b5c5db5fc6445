// Stand-in for net.sourceforge.simcpux.WXPayAPI, the WeChat-pay wrapper built from WeChat's pay demo:
// no WeChat client and no payment. pay() answers as WeChat does, by opening the app's
// .wxapi.WXPayEntryActivity with a PayResp that is cancelled (errCode -2), or paid (0) only after
// a test's own call to setPaid(true).
package net.sourceforge.simcpux;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayAPI {

	private static boolean paid;

	/** For tests only (the app never calls it): whether later payments succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void pay(Activity activity, double totalFee, String productInfo, String extData) {
		Log.i("WXPayAPI", "pay " + totalFee + " for " + productInfo + ", paid=" + paid);
		Intent intent = new Intent();
		intent.setClassName(activity, activity.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 5);
		intent.putExtra(WXAPIFactory.EXTRA_ERRCODE, paid ? 0 : -2);
		intent.putExtra(WXAPIFactory.EXTRA_PAY_EXTDATA, extData);
		activity.startActivity(intent);
	}
}
