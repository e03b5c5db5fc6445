// Stand-in for the app's backend: ac=user_notifications, the notices addressed to a user (MyNoticeActivity) and
// their read flag (ListMyNoticeAdapter).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NoticeCalls {
	private final Store store;

	NoticeCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("user_notifications", null, this::notices);
		api.on("user_notifications", "read", this::read);
	}

	/**
	 * ac=user_notifications&userid=&page= : the user's notices, latest first, as MyNotice: notification_id,
	 * user_face and username (of the user it comes from), message, read_flag ("0" unread), add_time, type (game,
	 * gamesmall, user, gameedit) and tid (the id of its target).
	 */
	JSONObject notices(Call call) {
		String userid = call.user("userid");
		if (store.user(userid) == null) {
			return Api.fail("用户不存在");
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject n : store.notifications) {
			if (n.getString("userid").equals(userid)) {
				mine.add(n);
			}
		}
		mine.sort(Comparator.comparingLong((JSONObject n) -> Store.num(n.getString("add_time"))).reversed());
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject n : call.page(mine)) {
			JSONObject from = store.user(n.getString("from"));
			JSONObject row = new JSONObject(true);
			row.put("notification_id", n.getString("notification_id"));
			row.put("user_face", from == null ? "" : from.getString("user_face"));
			row.put("username", from == null ? "" : from.getString("username"));
			for (String key : new String[] { "message", "read_flag", "add_time", "type", "tid" }) {
				row.put(key, n.getString(key));
			}
			rows.add(row);
		}
		return Api.ok(rows);
	}

	/** ac=user_notifications&ts=read&userid=&notification_id= : marks the user's notice read. */
	JSONObject read(Call call) {
		String userid = call.user("userid");
		for (JSONObject n : store.notifications) {
			if (n.getString("userid").equals(userid)
					&& n.getString("notification_id").equals(call.get("notification_id"))) {
				n.put("read_flag", "1");
				return Api.ok("");
			}
		}
		return Api.fail("通知不存在");
	}
}
