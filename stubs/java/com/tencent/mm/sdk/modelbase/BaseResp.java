// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelbase.BaseResp: WeChat's answer to a
// request. errCode 0 is success, -2 the user cancelled.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	/**
	 * Only errCode here; the SDK's BaseResp also has errStr, transaction and openId.
	 */
	public int errCode;

	/** The command answered (5: pay). */
	public abstract int getType();
}
