// Stand-in for the app's backend: the VS match lists of the earlier screens: matches near a point (ac=game&ts=small)
// and the user's own (ac=my_smallgame); each row is built from the match's detail (VSCalls.smallshow).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class VSListCalls {
	/** The match's state text by its start value (1 正在报名, 2 等待开始, 3 正在激战, 4 比赛结束). */
	private static final String[] STATES = { "", "正在报名", "等待开始", "正在激战", "比赛结束" };

	private final Store store;
	private final VSCalls details;

	VSListCalls(Store store, VSCalls details) {
		this.store = store;
		this.details = details;
	}

	void register(Api api) {
		api.on("game", "small", this::small);
		api.on("my_smallgame", null, this::mine);
	}

	private JSONObject detail(JSONObject vs) {
		return details.smallshow(new Call("itemid=" + vs.getString("itemid"))).getJSONObject("content");
	}

	/**
	 * ac=game&ts=small&mapx=&mapy=&page= : the matches not played yet, the nearest hall first, as [VSGame] (distance in
	 * km, zt_title the state, game_address the hall's address).
	 */
	JSONObject small(Call call) {
		if (!call.has("mapx") || !call.has("mapy")) {
			return Api.fail("缺少位置");
		}
		double x = Double.parseDouble(call.get("mapx")), y = Double.parseDouble(call.get("mapy"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject vs : store.smallgames) {
			if (!Store.played(vs)) {
				JSONObject row = detail(vs);
				JSONObject hall = store.hall(vs);
				row.put("zt_title", STATES[(int) Store.num(row.getString("start"))]);
				row.put("game_address", row.getString("address"));
				row.put("distance", String.valueOf(Math.round(Math.hypot(hall.getDoubleValue("mapx") - x,
						hall.getDoubleValue("mapy") - y) * 111)));
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparingLong(r -> Store.num(r.getString("distance"))));
		return Api.ok(call.page(rows));
	}

	/**
	 * ac=my_smallgame&userid=&page= : the matches the user holds a seat in, latest first, as [MyVSGame] (one_face /
	 * two_face the players' faces, zhuangtai the state, champion the prize).
	 */
	JSONObject mine(Call call) {
		String userid = call.user("userid");
		if (store.user(userid) == null) {
			return Api.fail("用户不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject vs : store.smallgames) {
			if (userid.equals(vs.getString("bm_one")) || userid.equals(vs.getString("bm_two"))) {
				JSONObject row = detail(vs);
				row.put("one_face", row.getString("bm_one_face"));
				row.put("two_face", row.getString("bm_two_face"));
				row.put("zhuangtai", STATES[(int) Store.num(row.getString("start"))]);
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparingLong((JSONObject r) -> Store.num(r.getString("starttime"))).reversed());
		return Api.ok(call.page(rows));
	}
}
