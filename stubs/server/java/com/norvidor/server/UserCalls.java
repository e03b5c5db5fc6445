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
			"my_eval", "user_face" };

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
	 * entered (JoinGame: id, title, ranking, guimo; latest start first) and bm_title / bm_id / bm_guimo the first
	 * of them (game_type "game"); game_title / game_itemid the next entered game that has not ended; ranking "0"
	 * when the user entered none, else the 32-player position ("暂无" when unranked); ranking_now the placing in
	 * the latest finished 32-player game ("暂无" when none); tag and count_tag as in ac=my;
	 * count_follow / count_followed the number the user follows / of his fans, is_follow "1" when myid follows him;
	 * follow_* and share_* (title, id, guimo) the game of his latest "want to go" and of his latest share of a game.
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
		content.put("tag", store.tagText(user.getString("userid")));
		content.put("count_tag", String.valueOf(store.countTag(user.getString("userid"))));
		String userid = user.getString("userid");
		content.put("count_follow", String.valueOf(store.followsAs("fans_uid", userid).size()));
		content.put("count_followed", String.valueOf(store.followsAs("friend_uid", userid).size()));
		String myid = call.user("myid");
		content.put("is_follow", myid != null && store.follows(myid, userid) ? "1" : "0");
		latestGame(content, "follow", Store.where(store.wants, "userid", userid), "itemid");
		latestGame(content, "share", Store.where(Store.where(store.shares, "userid", userid), "apptype", "game"), "id");

		List<JSONObject> entered = new ArrayList<JSONObject>(); // sign-ups whose game is held, latest start first
		for (JSONObject signup : store.signupsBy(user.getString("userid"))) {
			if (store.game(signup.getString("itemid")) != null) {
				entered.add(signup);
			}
		}
		entered.sort(Comparator.comparingLong((JSONObject s) -> start(s)).reversed());
		List<JSONObject> games = new ArrayList<JSONObject>();
		String placing = null;
		JSONObject next = null;
		for (JSONObject signup : entered) {
			JSONObject game = store.game(signup.getString("itemid"));
			JSONObject row = new JSONObject(true);
			row.put("id", game.getString("itemid"));
			row.put("title", game.getString("title"));
			row.put("ranking", signup.getString("ranking"));
			row.put("guimo", game.getString("guimo"));
			games.add(row);
			if (Store.phase(game) != Store.ENDED) {
				next = game; // the list runs latest first, so the last one kept starts soonest
			}
			if (placing == null && Store.phase(game) == Store.ENDED && Store.is32(game)
					&& Store.num(signup.getString("ranking")) > 0) {
				placing = "第" + signup.getString("ranking") + "名";
			}
		}
		content.put("list_game_bm", games);
		if (!games.isEmpty()) {
			content.put("bm_title", games.get(0).getString("title"));
			content.put("bm_id", games.get(0).getString("id"));
			content.put("bm_guimo", games.get(0).getString("guimo"));
			content.put("game_type", "game");
		}
		if (next != null) {
			content.put("game_title", next.getString("title"));
			content.put("game_itemid", next.getString("itemid"));
		}
		JSONObject rank = store.rankingOf(user.getString("userid"));
		content.put("ranking", games.isEmpty() ? "0" : rank == null ? "暂无" : rank.getString("position"));
		content.put("ranking_now", placing == null ? "暂无" : placing);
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

	private long start(JSONObject signup) {
		return Store.num(store.game(signup.getString("itemid")).getString("starttime"));
	}
}
