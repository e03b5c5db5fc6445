// Stand-in for the app's backend: ac=api_exchange, the bean exchange shop that ExchangeMoreActivity's WebView loads.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

final class ExchangeCalls {
	private final Store store;

	ExchangeCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("api_exchange", "login", this::login);
	}

	/** ac=api_exchange&ts=login&uid= : the shop's HTML page for that user, naming him. */
	JSONObject login(Call call) {
		JSONObject user = store.user(call.user("uid"));
		if (user == null) {
			return Api.fail("用户不存在");
		}
		return Api.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>捣蛋豆兑换商城</title></head>"
				+ "<body><h1>捣蛋豆兑换商城</h1><p>" + user.getString("username") + "，欢迎用捣蛋豆兑换</p></body></html>");
	}
}
