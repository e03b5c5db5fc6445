// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Only handleIntent here; the SDK's IWXAPI also has registerApp, sendReq and more.
 */
public interface IWXAPI {

	/** Reads WeChat's answer from the intent that opened the app's wxapi activity. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
