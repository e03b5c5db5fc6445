// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelbase.BaseReq: a request from WeChat to
// the app (none is ever made here).
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here; the SDK's BaseReq carries transaction and openId.
 */
public abstract class BaseReq {
}
