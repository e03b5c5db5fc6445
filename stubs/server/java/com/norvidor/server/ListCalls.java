// Stand-in for the app's backend: the browse lists of ac=game that the earlier home tabs open (by day, finished,
// weekly updates, billiards kind, brand zone, near a point, by province, payable with beans) and their counters.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ListCalls {
	private final Store store;
	private final GameCalls games;

	ListCalls(Store store, GameCalls games) {
		this.store = store;
		this.games = games;
	}

	void register(Api api) {
		api.on("game", "time", call -> current(call, g -> day(g).equals(LocalDate.now().plusDays(Store.num(call.get("id")) - 1))));
		api.on("game", "end", this::end);
		api.on("game", "update", this::update);
		api.on("game", "protype", call -> current(call, g -> protype(call.get("id")).equals(g.getString("protype"))));
		api.on("game", "brand", this::brand);
		api.on("game", "around", this::near);
		api.on("game", "province", call -> current(call, g -> store.hall(g).getString("provinceid") != null
				&& store.hall(g).getString("provinceid").equals(call.get("provinceid"))));
		api.on("game", "provincelist", this::provincelist);
		api.on("gui", null, this::gui);
		api.on("game", "isbean", call -> current(call, g -> Store.num(g.getString("end_bm_price")) > 0));
	}

	/** The page of the listed games not ended that pass the test, soonest first, as [Game]. */
	private JSONObject current(Call call, Predicate<JSONObject> test) {
		List<JSONObject> listed = new ArrayList<JSONObject>();
		for (JSONObject game : store.currentGames()) {
			if (test.test(game)) {
				listed.add(game);
			}
		}
		return Api.ok(games.gameRows(call.page(listed)));
	}

	/** ts=protype&id= : 3 is 中式台球 (protype 1), 2 is 美式台球 (protype 2, nine-ball). */
	private static String protype(String id) {
		return "3".equals(id) ? "1" : "2".equals(id) ? "2" : "";
	}

	private static LocalDate day(JSONObject game) {
		return Instant.ofEpochSecond(Store.num(game.getString("starttime"))).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/** ac=game&ts=end&page= : the listed games that have ended, latest first ([Game] with the hall's qftitle). */
	JSONObject end(Call call) {
		List<JSONObject> ended = new ArrayList<JSONObject>();
		for (JSONObject game : store.games) {
			if (Store.approved(game) && Store.phase(game) == Store.ENDED) {
				ended.add(game);
			}
		}
		ended.sort(Comparator.comparingLong((JSONObject g) -> Store.num(g.getString("starttime"))).reversed());
		return Api.ok(games.gameRows(call.page(ended)));
	}

	/** ac=game&ts=update&page= : the listed games published in the last seven days, newest first. */
	JSONObject update(Call call) {
		List<JSONObject> added = new ArrayList<JSONObject>();
		for (JSONObject game : store.games) {
			if (Store.approved(game) && Store.num(game.getString("addtime")) >= Store.now() - 7 * 86400) {
				added.add(game);
			}
		}
		added.sort(Comparator.comparingLong((JSONObject g) -> Store.num(g.getString("addtime"))).reversed());
		return Api.ok(games.gameRows(call.page(added)));
	}

	/** ac=game&ts=brand&brandid=&page= : the brand zone's current games, and the brand's logo as top-level img. */
	JSONObject brand(Call call) {
		JSONObject answer = current(call, g -> call.get("brandid") != null && call.get("brandid").equals(g.getString("brandid")));
		JSONObject brand = store.brand(call.get("brandid"));
		answer.put("img", brand == null ? "" : brand.getString("img"));
		return answer;
	}

	/**
	 * ac=game&ts=around&mapx=&mapy=&type=1&page= (games near me) and ac=game&mapx=&mapy=&page= (GoAtOnceFragment):
	 * the current games, the nearest hall first.
	 */
	JSONObject near(Call call) {
		if (!call.has("mapx") || !call.has("mapy")) {
			return Api.fail("缺少位置");
		}
		double x = Double.parseDouble(call.get("mapx")), y = Double.parseDouble(call.get("mapy"));
		List<JSONObject> listed = new ArrayList<JSONObject>(store.currentGames());
		listed.sort(Comparator.comparingDouble(g -> Math.hypot(store.hall(g).getDoubleValue("mapx") - x,
				store.hall(g).getDoubleValue("mapy") - y)));
		return Api.ok(games.gameRows(call.page(listed)));
	}

	/** ac=game&ts=provincelist : [Province] {provinceid, province, sum}, sum the current games of its halls. */
	JSONObject provincelist(Call call) {
		Map<String, JSONObject> provinces = new LinkedHashMap<String, JSONObject>();
		for (JSONObject hall : store.halls) {
			JSONObject row = provinces.computeIfAbsent(hall.getString("provinceid"), id -> new JSONObject(true));
			row.put("provinceid", hall.getString("provinceid"));
			row.put("province", hall.getString("province"));
			row.put("sum", "0");
		}
		for (JSONObject game : store.currentGames()) {
			JSONObject row = provinces.get(store.hall(game).getString("provinceid"));
			if (row != null) {
				row.put("sum", String.valueOf(Store.num(row.getString("sum")) + 1));
			}
		}
		return Api.ok(new ArrayList<JSONObject>(provinces.values()));
	}

	/**
	 * ac=game&provinceid= (GameFragment): GameHome, the counters of the game categories: num_province (current games
	 * of that province), num_wan, num_today, num_ba (中式八球), num_snk (snooker), num_end, num_update, num_qiaoshi
	 * and num_yunchuan (brand zones 17 and 82).
	 */
	JSONObject home(Call call) {
		int[] counts = new int[7];
		for (JSONObject game : store.currentGames()) {
			counts[0] += call.get("provinceid").equals(store.hall(game).getString("provinceid")) ? 1 : 0;
			counts[1] += Store.num(Store.guanjunprice(game)) >= 10000 ? 1 : 0;
			counts[2] += day(game).equals(LocalDate.now()) ? 1 : 0;
			counts[3] += "1".equals(game.getString("protype")) ? 1 : 0;
			counts[4] += "3".equals(game.getString("protype")) ? 1 : 0;
			counts[5] += "17".equals(game.getString("brandid")) ? 1 : 0;
			counts[6] += "82".equals(game.getString("brandid")) ? 1 : 0;
		}
		JSONObject content = new JSONObject(true);
		content.put("num_province", String.valueOf(counts[0]));
		content.put("num_wan", String.valueOf(counts[1]));
		content.put("num_today", String.valueOf(counts[2]));
		content.put("num_ba", String.valueOf(counts[3]));
		content.put("num_snk", String.valueOf(counts[4]));
		content.put("num_qiaoshi", String.valueOf(counts[5]));
		content.put("num_yunchuan", String.valueOf(counts[6]));
		content.put("num_end", String.valueOf(end(new Call(null)).getJSONArray("content").size()));
		content.put("num_update", String.valueOf(update(new Call(null)).getJSONArray("content").size()));
		return Api.ok(content);
	}

	/**
	 * ac=gui&userid=&page= (logged in) or ac=gui&mapx=&mapy=&page= : the feed (动态) as [Gui], one row a sign-up of
	 * another user (type game: who, which game, its hall's province and city), the latest published game first;
	 * success 0 when the page is empty, as the app then opens its empty page.
	 */
	JSONObject gui(Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject signup : store.signups) {
			JSONObject user = store.user(signup.getString("userid"));
			JSONObject game = store.game(signup.getString("itemid"));
			if (user == null || game == null || user.getString("userid").equals(call.user("userid"))) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("userid", user.getString("userid"));
			row.put("username", user.getString("username"));
			row.put("user_face", user.getString("user_face"));
			row.put("message", "报名了比赛");
			row.put("add_time", game.getString("addtime"));
			row.put("type", "game");
			row.put("province", store.hall(game).getString("province"));
			row.put("city", store.hall(game).getString("city"));
			row.put("g_title", game.getString("title"));
			row.put("g_itemid", game.getString("itemid"));
			row.put("data", new ArrayList<JSONObject>());
			rows.add(row);
		}
		rows.sort(Comparator.comparingLong((JSONObject r) -> Store.num(r.getString("add_time"))).reversed());
		rows = call.page(rows);
		return rows.isEmpty() ? Api.fail("暂无动态") : Api.ok(rows);
	}
}
