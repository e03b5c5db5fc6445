// Stand-in for the app's backend: ac=user_bean, the bean (捣蛋豆) balance with its ledger, and paying part of an entry
// fee with beans.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class BeanCalls {
	private final Store store;

	BeanCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("user_bean", "index", this::index);
		api.on("user_bean", "add", this::add);
	}

	/**
	 * ac=user_bean&ts=index&userid=[&page=] : the user's ledger, latest first, as [BeanRecord] (with the owner's
	 * username and user_face). With page (MyBeanListActivity) content is that page; without (BeanFragment) it is
	 * UserBean {user_bean (the balance), bean_record, list}.
	 */
	JSONObject index(Call call) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null) {
			return Api.fail("用户不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject record : Store.where(store.beans, "userid", user.getString("userid"))) {
			JSONObject row = new JSONObject(true);
			row.putAll(record);
			row.put("username", user.getString("username"));
			row.put("user_face", user.getString("user_face"));
			rows.add(0, row);
		}
		if (call.has("page")) {
			return Api.ok(call.page(rows));
		}
		JSONObject content = new JSONObject(true);
		content.put("user_bean", String.valueOf(store.beanBalance(user.getString("userid"))));
		content.put("bean_record", rows);
		content.put("list", rows);
		return Api.ok(content);
	}

	/**
	 * ac=user_bean&ts=add&gameid=&userid=&price= : pays price beans of the game's entry fee: refused past the
	 * balance; else a ledger row of type cjgame and PayBeanResult {qfname (the hall), t_bean, bean (the balance
	 * left), time}.
	 */
	JSONObject add(Call call) {
		String userid = call.user("userid");
		JSONObject game = store.game(call.get("gameid"));
		long price = Store.num(call.get("price"));
		if (store.user(userid) == null || game == null) {
			return Api.fail("参数错误");
		}
		if (price > store.beanBalance(userid)) {
			return Api.fail("捣蛋豆不足");
		}
		JSONObject record = store.addBeans(userid, "cjgame", "支付报名费", -price);
		record.put("content", game.getString("title"));
		JSONObject content = new JSONObject(true);
		content.put("qfname", store.hall(game).getString("title"));
		content.put("t_bean", price);
		content.put("bean", Store.num(record.getString("balance")));
		content.put("time", Store.now());
		return Api.ok(content);
	}
}
