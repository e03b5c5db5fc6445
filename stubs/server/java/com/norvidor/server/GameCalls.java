// Stand-in for the app's backend: ac=game (tournaments): the browse lists of the search tab and the choice of the
// detail screen (gamegoto).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class GameCalls {
	private final Store store;

	private final ListCalls lists;

	GameCalls(Store store) {
		this.store = store;
		this.lists = new ListCalls(store, this);
	}

	void register(Api api) {
		api.on("game", null, this::game);
		api.on("game", "type", this::type);
		api.on("game", "gamegoto", this::gamegoto);
		lists.register(api);
	}

	/**
	 * ac=game&userid=&province=<name>&page= (QueryGameFragment, tab 本地: the current games of that province) and
	 * ac=game&userid=&p=1&page=&province= (tab 更多: those of the other provinces). Without a province both hold
	 * every current game. content is QueryGame: ad, remind (on page 1, the user's reminded games of the list, as
	 * RemindGame) and game (the page of the other games, as GameItem).
	 */
	JSONObject game(Call call) {
		if (call.has("provinceid")) {
			return lists.home(call);
		}
		if (call.has("mapx")) {
			return lists.near(call);
		}
		if (!call.has("userid") && !call.has("province")) {
			return Api.fail("未知的请求");
		}
		String province = Store.province(call.get("province"));
		boolean others = "1".equals(call.get("p"));
		List<JSONObject> listed = new ArrayList<JSONObject>();
		for (JSONObject game : store.currentGames()) {
			if (province == null || store.inProvince(game, province) != others) {
				listed.add(game);
			}
		}
		String userid = call.user("userid");
		List<JSONObject> reminded = new ArrayList<JSONObject>();
		List<JSONObject> rest = split(listed, userid, reminded);

		JSONObject content = new JSONObject(true);
		content.put("ad", AdCalls.adsAt(store, "searchgame"));
		content.put("remind", remindRows(call, reminded));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject game : call.page(rest)) {
			rows.add(gameItem(game));
		}
		content.put("game", rows);
		return Api.ok(content);
	}

	/**
	 * ac=game&ts=type&type_id=&page= : the current games of a prize class (see Store.inPrizeClass). With userid
	 * (QueryGameFragment, tab 万元) content is WanyuanGame {remind, game}; without (WanYuanFragment) it is [Game].
	 */
	JSONObject type(Call call) {
		List<JSONObject> listed = new ArrayList<JSONObject>();
		for (JSONObject game : store.currentGames()) {
			if (Store.inPrizeClass(game, call.get("type_id"))) {
				listed.add(game);
			}
		}
		if (!call.has("userid")) {
			return Api.ok(gameRows(call.page(listed)));
		}
		List<JSONObject> reminded = new ArrayList<JSONObject>();
		List<JSONObject> rest = split(listed, call.user("userid"), reminded);
		JSONObject content = new JSONObject(true);
		content.put("remind", remindRows(call, reminded));
		content.put("game", gameRows(call.page(rest)));
		return Api.ok(content);
	}

	/**
	 * ac=game&ts=gamegoto&itemid=[&userid=] : which detail screen opens. content "0" before the start (sign-up page),
	 * "1" once started for an entrant (the live bracket), "2" once started for anyone else (the spectator page).
	 */
	JSONObject gamegoto(Call call) {
		JSONObject game = store.game(call.get("itemid"));
		if (game == null) {
			return Api.fail("比赛不存在");
		}
		String userid = call.user("userid");
		if (Store.phase(game) == Store.BEFORE_START) {
			return Api.ok("0");
		}
		return Api.ok(userid != null && store.entrant(game.getString("itemid"), userid) ? "1" : "2");
	}

	/** Moves the games the user set a reminder on into reminded; returns the others. */
	private List<JSONObject> split(List<JSONObject> games, String userid, List<JSONObject> reminded) {
		List<JSONObject> rest = new ArrayList<JSONObject>();
		for (JSONObject game : games) {
			if (userid != null && store.reminded(userid, game.getString("itemid"))) {
				reminded.add(game);
			} else {
				rest.add(game);
			}
		}
		return rest;
	}

	/** RemindGame rows; sent with page 1 only, since the app puts them before the rows of every page it gets. */
	private List<JSONObject> remindRows(Call call, List<JSONObject> reminded) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (call.page() <= 1) {
			for (JSONObject game : reminded) {
				JSONObject row = new JSONObject(true);
				row.put("itemid", game.getString("itemid"));
				row.put("title", game.getString("title"));
				row.put("guanjunprice", Store.guanjunprice(game));
				row.put("tj_tag", game.getString("tj_tag"));
				row.put("bm_tag", game.getString("bm_tag"));
				rows.add(row);
			}
		}
		return rows;
	}

	/** GameItem: itemid, title, jctitle, starttime, guanjunprice, tj_2 (state), guimo, tj_tag, bm_tag, province, city. */
	private JSONObject gameItem(JSONObject game) {
		JSONObject hall = store.hall(game);
		JSONObject row = new JSONObject(true);
		row.put("itemid", game.getString("itemid"));
		row.put("title", game.getString("title"));
		row.put("jctitle", game.getString("jctitle"));
		row.put("starttime", game.getString("starttime"));
		row.put("guanjunprice", Store.guanjunprice(game));
		row.put("tj_2", store.tagtitle(game));
		row.put("guimo", game.getString("guimo"));
		row.put("tj_tag", game.getString("tj_tag"));
		row.put("bm_tag", game.getString("bm_tag"));
		row.put("province", hall.getString("province"));
		row.put("city", hall.getString("city"));
		return row;
	}

	/** Game rows (the keys of the app's Game that the held data gives). */
	List<JSONObject> gameRows(List<JSONObject> games) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject game : games) {
			JSONObject hall = store.hall(game);
			JSONObject row = new JSONObject(true);
			row.put("itemid", game.getString("itemid"));
			row.put("title", game.getString("title"));
			row.put("jctitle", game.getString("jctitle"));
			row.put("protype", game.getString("protype"));
			row.put("guimo", game.getString("guimo"));
			row.put("guanjunprice", Store.guanjunprice(game));
			row.put("end_bm_price", game.getString("end_bm_price"));
			row.put("starttime", game.getString("starttime"));
			row.put("qftitle", hall.getString("title"));
			row.put("address", hall.getString("address"));
			row.put("province", hall.getString("province"));
			row.put("city", hall.getString("city"));
			row.put("hits", game.getString("hits"));
			row.put("top", game.getString("top"));
			row.put("tj_tag", game.getString("tj_tag"));
			row.put("bm_tag", game.getString("bm_tag"));
			row.put("is_bm", "正在报名".equals(store.tagtitle(game)) ? "1" : "0");
			row.put("is_bm_title", store.tagtitle(game));
			rows.add(row);
		}
		return rows;
	}
}
