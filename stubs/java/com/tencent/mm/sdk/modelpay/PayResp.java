// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelpay.PayResp: the answer to a payment,
// with the extData the payment was made with.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	/**
	 * The SDK's PayResp also has prepayId and returnKey.
	 */
	public String extData;

	@Override
	public int getType() {
		return 5; // ConstantsAPI.COMMAND_PAY_BY_WX
	}
}
