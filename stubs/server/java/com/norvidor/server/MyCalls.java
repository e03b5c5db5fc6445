// Stand-in for the app's backend: ac=my, the summary of the "mine" tab (MineFragment, MineHomeFragment).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MyCalls {
	private final Store store;

	MyCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("my", null, this::my);
	}

	/**
	 * ac=my&myid= : MyInfo of the user. notification_unread is the count of unread notices (a number text);
	 * gamelist the games entered (MyGame: itemid, title, sign, guimo; latest start first); gamenum the games the
	 * user published; ranking / ranking_game / ranking_now the 32-player standing (position, average placing,
	 * placing in the latest finished game; "暂无" when none); smallgame the VS wins ("暂无" before a played VS match);
	 * bm_* the entered game that starts last;
	 * game_title / game_itemid the next entered game that has not ended.
	 */
	JSONObject my(Call call) {
		String userid = call.user("myid");
		JSONObject user = store.user(userid);
		if (user == null) {
			return Api.fail("用户不存在");
		}
		JSONObject content = new JSONObject(true);
		content.put("username", user.getString("username"));
		content.put("user_face", user.getString("user_face"));
		content.put("notification_unread", String.valueOf(store.unread(userid)));

		List<JSONObject> byStart = new ArrayList<JSONObject>(); // sign-ups whose game is held, latest start first
		for (JSONObject signup : store.signupsBy(userid)) {
			if (store.game(signup.getString("itemid")) != null) {
				byStart.add(signup);
			}
		}
		byStart.sort(Comparator.comparingLong((JSONObject s) -> start(s)).reversed());
		List<JSONObject> gamelist = new ArrayList<JSONObject>();
		JSONObject next = null;
		JSONObject lastPlaced = null;
		for (JSONObject signup : byStart) {
			JSONObject game = store.game(signup.getString("itemid"));
			JSONObject row = new JSONObject(true);
			row.put("itemid", game.getString("itemid"));
			row.put("title", game.getString("title"));
			row.put("sign", signup.getString("sign"));
			row.put("guimo", game.getString("guimo"));
			gamelist.add(row);
			if (Store.phase(game) != Store.ENDED) {
				next = game; // the list runs latest first, so the last one kept starts soonest
			} else if (lastPlaced == null && Store.is32(game) && Store.num(signup.getString("ranking")) > 0) {
				lastPlaced = signup;
			}
		}
		content.put("gamelist", gamelist);

		int published = 0;
		for (JSONObject game : store.games) {
			if (userid.equals(game.getString("userid"))) {
				published++;
			}
		}
		content.put("gamenum", String.valueOf(published));

		JSONObject rank = store.rankingOf(userid);
		content.put("ranking", rank == null ? "暂无" : "第" + rank.getString("position") + "名");
		content.put("ranking_game", rank == null ? "暂无" : rank.getString("ranking_game"));
		content.put("ranking_now", lastPlaced == null ? "暂无" : "第" + lastPlaced.getString("ranking") + "名");
		content.put("smallgame", "暂无");
		for (JSONObject row : store.vsRanking()) {
			if (row.getString("userid").equals(userid)) {
				content.put("smallgame", row.getString("wins") + "场");
			}
		}

		if (!byStart.isEmpty()) {
			JSONObject latest = store.game(byStart.get(0).getString("itemid"));
			content.put("bm_title", latest.getString("title"));
			content.put("bm_id", latest.getString("itemid"));
			content.put("game_type", "game");
		}
		if (next != null) {
			content.put("game_title", next.getString("title"));
			content.put("game_itemid", next.getString("itemid"));
		}
		return Api.ok(content);
	}

	private long start(JSONObject signup) {
		return Store.num(store.game(signup.getString("itemid")).getString("starttime"));
	}
}
