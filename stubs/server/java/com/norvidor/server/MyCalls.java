// Stand-in for the app's backend: ac=my, the summary of the "mine" tab (MineFragment, MineHomeFragment).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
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
	 * user published; ranking / ranking_game the 32-player standing (position, average placing; "暂无" when none);
	 * smallgame the VS wins ("暂无" before a played VS match); and what Store.putProfile gives.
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
		List<JSONObject> byStart = store.signupsByStart(userid);
		store.putProfile(content, userid, byStart);
		List<JSONObject> gamelist = new ArrayList<JSONObject>();
		for (JSONObject signup : byStart) {
			JSONObject game = store.game(signup.getString("itemid"));
			JSONObject row = new JSONObject(true);
			row.put("itemid", game.getString("itemid"));
			row.put("title", game.getString("title"));
			row.put("sign", signup.getString("sign"));
			row.put("guimo", game.getString("guimo"));
			gamelist.add(row);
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
		content.put("smallgame", "暂无");
		for (JSONObject row : store.vsRanking()) {
			if (row.getString("userid").equals(userid)) {
				content.put("smallgame", row.getString("wins") + "场");
			}
		}
		return Api.ok(content);
	}
}
