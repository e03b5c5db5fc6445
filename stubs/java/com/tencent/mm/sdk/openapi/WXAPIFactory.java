// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: the IWXAPI it makes
// reads a pay answer from the intent extras that WeChat (here net.sourceforge.simcpux.WXPayAPI)
// puts on the intent for the app's .wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	public static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
	public static final String EXTRA_PAY_EXTDATA = "_wxapi_payresp_extdata";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// Reads only pay answers; the SDK's handleIntent also gives requests to onReq and
				// other answers to onResp.
				if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != 5) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, -1);
				resp.extData = intent.getStringExtra(EXTRA_PAY_EXTDATA);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
