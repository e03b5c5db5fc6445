// Stand-in for the app's backend: the rankings (the 32-player ranking, a user's game placings, the VS win ranking)
// and a user's VS results, all computed from the placings and VS scores the server holds.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RankCalls {
	private final Store store;

	RankCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("game", "ranking32", this::ranking32);
		api.on("game", "ranking", this::ranking);
		api.on("user_info", "ranking", this::userRanking);
		api.on("user_info", "smallgame", this::smallgame);
	}

	/** ac=game&ts=ranking32&page= (RankingAcitvity): the page of Store.ranking32 as [GameRanking]. */
	JSONObject ranking32(Call call) {
		return Api.ok(call.page(store.ranking32()));
	}

	/** ac=game&ts=ranking&page= (VSRankingActivity): the page of Store.vsRanking as [VSRanking]. */
	JSONObject ranking(Call call) {
		return Api.ok(call.page(store.vsRanking()));
	}

	/**
	 * ac=user_info&ts=ranking&userid= (GameRankingActivity): MyRank of the user. game holds the finished 32-player
	 * games the user was placed in (MyRankGame: itemid, title, ranking; latest first); ranking_data the position
	 * in the 32-player ranking, ranking_week the position in the ranking of the games that ended in the last seven
	 * days, ranking_one the best placing, ranking_title the number of those games.
	 */
	JSONObject userRanking(Call call) {
		String userid = call.user("userid");
		if (store.user(userid) == null) {
			return Api.fail("用户不存在");
		}
		List<JSONObject> placed = new ArrayList<JSONObject>();
		for (JSONObject signup : store.signupsBy(userid)) {
			if (store.placedGame(signup) != null) {
				placed.add(signup);
			}
		}
		placed.sort(Comparator.comparingLong((JSONObject s) -> -Store.num(store.game(s.getString("itemid"))
				.getString("starttime"))));
		List<JSONObject> games = new ArrayList<JSONObject>();
		long best = 0;
		for (JSONObject signup : placed) {
			JSONObject row = new JSONObject(true);
			row.put("itemid", signup.getString("itemid"));
			row.put("title", store.game(signup.getString("itemid")).getString("title"));
			row.put("ranking", signup.getString("ranking"));
			games.add(row);
			long placing = Store.num(signup.getString("ranking"));
			best = best == 0 ? placing : Math.min(best, placing);
		}
		JSONObject rank = store.rankingOf(userid);
		JSONObject content = new JSONObject(true);
		content.put("ranking_title", games.size() + "场");
		content.put("ranking_data", rank == null ? "暂无" : "第" + rank.getString("position") + "名");
		JSONObject week = store.rankingOf(userid, Store.now() - 7 * 86400);
		content.put("ranking_week", week == null ? "暂无" : "第" + week.getString("position") + "名");
		content.put("ranking_one", best == 0 ? "暂无" : "第" + best + "名");
		content.put("game", games);
		return Api.ok(content);
	}

	/**
	 * ac=user_info&ts=smallgame&userid= (VSWinActivity): the user's played VS matches, latest first, as [MyVSWin]:
	 * itemid, title ("赢了 3:1", or "输了 1:3" when lost), and the opponent's name, user_face and userid (tuserid).
	 */
	JSONObject smallgame(Call call) {
		String userid = call.user("userid");
		if (store.user(userid) == null) {
			return Api.fail("用户不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject vs : store.playedBy(userid)) {
			boolean one = userid.equals(vs.getString("bm_one"));
			JSONObject opponent = store.user(vs.getString(one ? "bm_two" : "bm_one"));
			boolean won = (one ? "bm_one" : "bm_two").equals(Store.winnerSeat(vs));
			JSONObject row = new JSONObject(true);
			row.put("itemid", vs.getString("itemid"));
			row.put("title", (won ? "赢了 " : "输了 ") + vs.getString(one ? "score_one" : "score_two") + ":"
					+ vs.getString(one ? "score_two" : "score_one"));
			row.put("name", opponent == null ? "" : opponent.getString("username"));
			row.put("user_face", opponent == null ? "" : opponent.getString("user_face"));
			row.put("tuserid", opponent == null ? "" : opponent.getString("userid"));
			rows.add(row);
		}
		return Api.ok(rows);
	}
}
