// Stand-in for the app's backend: the profile pickers' calls: the cue brand catalogue (ac=brand_list), the idol
// catalogue (ac=ouxiang) and the choices kept on the user (ac=user_edit&ts=ouxiang, idols;
// ac=user_edit&ts=zhuangbei_post, equipment).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class PickerCalls {
	private final Store store;

	PickerCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("brand_list", null, this::brandList);
		api.on("ouxiang", null, call -> Api.ok(store.idols));
		api.on("user_edit", "ouxiang", call -> keep(call, "qs_id", "ouxiang"));
		api.on("user_edit", "zhuangbei_post", call -> keep(call, "brandid", "zhuangbei"));
	}

	/** ac=brand_list&typeid= : [{itemid, title}] of the brands of that type (2: cues). */
	JSONObject brandList(Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject brand : store.brands) {
			if (brand.getString("typeid").equals(call.get("typeid"))) {
				JSONObject row = new JSONObject(true);
				row.put("itemid", brand.getString("itemid"));
				row.put("title", brand.getString("title"));
				rows.add(row);
			}
		}
		return Api.ok(rows);
	}

	/** Keeps the chosen ids (param) on the user under key; success is the text "1", as the idol picker reads it. */
	private JSONObject keep(Call call, String param, String key) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null || call.get(param) == null || call.get(param).isEmpty()) {
			return Api.fail("提交失败");
		}
		user.put(key, call.get(param));
		JSONObject answer = Api.ok("提交成功");
		answer.put("success", "1");
		return answer;
	}
}
