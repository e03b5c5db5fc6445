// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatClientNotExistException: the WeChat client
// app is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {

	private static final long serialVersionUID = 1L;
}
