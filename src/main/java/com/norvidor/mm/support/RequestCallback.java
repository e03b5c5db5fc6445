/*
 * Callback contract read by NetUtil.send: the two type methods drive parsing before success or
 * error is chosen.
 */
package com.norvidor.mm.support;

/**
 * NetUtil.httpGetSend2/httpGetSend3的回调：按isArray()和getResultType()解析返回的content，
 * success为1时调用success(content)，否则调用error(content)。
 */
public interface RequestCallback {

	/** content是否为数组（解析为List） */
	boolean isArray();

	/** content解析成的类型，null表示不解析 */
	Class<?> getResultType();

	void success(Object content);

	void error(Object content);
}
