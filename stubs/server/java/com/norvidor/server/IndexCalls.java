// Stand-in for the app's backend: ac=index, the home payload read by three callers (MainActivity: unread + ad,
// NormalGameFragment: my 32-player standing + the games list, FirstPageFragment: the home grid counters).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class IndexCalls {
	private final Store store;

	IndexCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("index", null, this::index);
	}

	/**
	 * ac=index[&xitong=android|andriod][&userid=][&page=]: one object holding the keys of VSGameHome (unread, ad),
	 * NormalGame (title, ranking_game, unread, game) and AppBigHome (id, num_*, ad_face, ad_face_640_320). game
	 * (the 32-player games, as GameData) is filled when page is sent.
	 */
	JSONObject index(Call call) {
		String userid = call.user("userid");
		JSONObject content = new JSONObject(true);
		content.put("unread", String.valueOf(userid == null ? 0 : store.unread(userid)));
		List<JSONObject> ads = AdCalls.adsAt(store, "index");
		content.put("ad", ads);

		JSONObject rank = userid == null ? null : store.rankingOf(userid);
		content.put("title", rank == null ? "暂无排名" : "第" + rank.getString("position") + "名");
		content.put("ranking_game", rank == null ? "暂无" : rank.getString("ranking_game"));
		if (call.has("page")) {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject game : call.page(normalGames())) {
				rows.add(gameData(game));
			}
			content.put("game", rows);
		}

		List<JSONObject> current = store.currentGames();
		String province = Store.province(call.get("province"));
		LocalDate today = LocalDate.now();
		long weekAgo = Store.now() - 7 * 86400;
		int bj = 0, wan = 0, ba = 0, todayCount = 0;
		for (JSONObject game : current) {
			if (province == null || store.inProvince(game, province)) {
				bj++;
			}
			if (Store.num(Store.guanjunprice(game)) >= 10000) {
				wan++;
			}
			if ("1".equals(game.getString("protype"))) {
				ba++;
			}
			if (day(game.getString("starttime")).equals(today)) {
				todayCount++;
			}
		}
		int end = 0, sheng = 0;
		for (JSONObject game : store.games) {
			if (!Store.approved(game)) {
				continue;
			}
			if (Store.phase(game) == Store.ENDED) {
				end++;
			}
			if (Store.num(game.getString("addtime")) >= weekAgo) {
				sheng++;
			}
		}
		JSONObject firstAd = null;
		for (JSONObject ad : store.ads) {
			if ("index".equals(ad.getString("placement"))) {
				firstAd = ad;
				break;
			}
		}
		content.put("id", firstAd == null ? "" : firstAd.getString("id"));
		content.put("num_bj", String.valueOf(bj));
		content.put("num_wan", String.valueOf(wan));
		content.put("num_ba", String.valueOf(ba));
		content.put("num_today", String.valueOf(todayCount));
		content.put("num_end", String.valueOf(end));
		content.put("num_sheng", String.valueOf(sheng));
		content.put("ad_face", firstAd == null ? "" : firstAd.getString("ad_face"));
		content.put("ad_face_640_320", firstAd == null ? "" : firstAd.getString("ad_face_640_320"));
		return Api.ok(content);
	}

	private static LocalDate day(String unixSeconds) {
		return Instant.ofEpochSecond(Store.num(unixSeconds)).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/** Listed 32-player games: those not ended, soonest first, then the ended ones, latest first. */
	private List<JSONObject> normalGames() {
		List<JSONObject> open = new ArrayList<JSONObject>();
		List<JSONObject> ended = new ArrayList<JSONObject>();
		for (JSONObject game : store.games) {
			if (Store.approved(game) && Store.is32(game)) {
				(Store.phase(game) == Store.ENDED ? ended : open).add(game);
			}
		}
		open.sort(Comparator.comparingLong(g -> Store.num(g.getString("starttime"))));
		ended.sort(Comparator.comparingLong((JSONObject g) -> Store.num(g.getString("starttime"))).reversed());
		open.addAll(ended);
		return open;
	}

	/** GameData: itemid, jctitle, guanjunprice, starttime, tagtitle (never null). */
	private JSONObject gameData(JSONObject game) {
		JSONObject row = new JSONObject(true);
		row.put("itemid", game.getString("itemid"));
		row.put("jctitle", game.getString("jctitle"));
		row.put("guanjunprice", Store.guanjunprice(game));
		row.put("starttime", game.getString("starttime"));
		row.put("tagtitle", store.tagtitle(game));
		return row;
	}
}
