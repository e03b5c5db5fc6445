// Stand-in for the app's backend: ac=user_info, a user's profile (MyInfoActivity, MyHomeActivity, UserHomeActivity,
// MineHomeFragment, GameFragment).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class UserCalls {
	/** The user's own values that the profile gives as they are held. */
	private static final String[] HELD = { "userid", "username", "phone", "email", "sex", "birthday", "signature",
			"my_eval", "ouxiang", "user_face" };

	private final Store store;

	UserCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("user_info", null, this::userInfo);
	}

	/**
	 * ac=user_info&userid= : PersonalInfo of the user: the values held (birthday in Unix seconds),
	 * user_face_big, province and city as names, phone_verify / is_email ("1" when set); list_game_bm the games
	 * entered that hold his placing (JoinGame: id, title, ranking, guimo; latest start first); ranking "0" when the
	 * user entered none, else the 32-player position ("暂无" when unranked); what Store.putProfile gives; is_follow
	 * "1" when myid follows him; follow_* and share_* (title, id, guimo) the game of his latest "want to go" and of
	 * his latest share of a game.
	 */
	JSONObject userInfo(Call call) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null) {
			return Api.fail("用户不存在");
		}
		JSONObject content = new JSONObject(true);
		for (String key : HELD) {
			content.put(key, user.getString(key));
		}
		content.put("user_face_big", user.containsKey("user_face_big") ? user.getString("user_face_big")
				: user.getString("user_face"));
		content.put("province", store.area(user.getString("provinceid")));
		content.put("city", store.area(user.getString("cityid")));
		content.put("phone_verify", user.containsKey("phone") ? "1" : "0");
		content.put("is_email", user.containsKey("email") ? "1" : "0");
		String userid = user.getString("userid");
		List<JSONObject> entered = store.signupsByStart(userid);
		store.putProfile(content, userid, entered);
		String myid = call.user("myid");
		content.put("is_follow", myid != null && store.follows(myid, userid) ? "1" : "0");
		latestGame(content, "follow", Store.where(store.wants, "userid", userid), "itemid");
		latestGame(content, "share", Store.where(Store.where(store.shares, "userid", userid), "apptype", "game"), "id");

		List<JSONObject> games = new ArrayList<JSONObject>();
		for (JSONObject signup : entered) {
			JSONObject game = store.placedGame(signup);
			if (game == null) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("id", game.getString("itemid"));
			row.put("title", game.getString("title"));
			row.put("ranking", signup.getString("ranking"));
			row.put("guimo", game.getString("guimo"));
			games.add(row);
		}
		content.put("list_game_bm", games);
		JSONObject rank = store.rankingOf(user.getString("userid"));
		content.put("ranking", entered.isEmpty() ? "0" : rank == null ? "暂无" : rank.getString("position"));
		return Api.ok(content);
	}

	/** prefix_title / prefix_id / prefix_guimo: the game of the latest of the rows (wants or shares), if any is held. */
	private void latestGame(JSONObject content, String prefix, List<JSONObject> rows, String idKey) {
		rows.sort(Comparator.comparingLong((JSONObject r) -> Store.num(r.getString("addtime"))).reversed());
		for (JSONObject row : rows) {
			JSONObject game = store.game(row.getString(idKey));
			if (game != null) {
				content.put(prefix + "_title", game.getString("title"));
				content.put(prefix + "_id", game.getString("itemid"));
				content.put(prefix + "_guimo", game.getString("guimo"));
				return;
			}
		}
	}
}
