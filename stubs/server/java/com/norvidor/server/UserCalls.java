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
	 * of them; ranking "0" when the user entered none, else the 32-player position ("暂无" when unranked);
	 * ranking_now the placing in the latest finished 32-player game ("暂无" when none).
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

		List<JSONObject> entered = new ArrayList<JSONObject>(); // sign-ups whose game is held, latest start first
		for (JSONObject signup : store.signupsBy(user.getString("userid"))) {
			if (store.game(signup.getString("itemid")) != null) {
				entered.add(signup);
			}
		}
		entered.sort(Comparator.comparingLong((JSONObject s) -> start(s)).reversed());
		List<JSONObject> games = new ArrayList<JSONObject>();
		String placing = null;
		for (JSONObject signup : entered) {
			JSONObject game = store.game(signup.getString("itemid"));
			JSONObject row = new JSONObject(true);
			row.put("id", game.getString("itemid"));
			row.put("title", game.getString("title"));
			row.put("ranking", signup.getString("ranking"));
			row.put("guimo", game.getString("guimo"));
			games.add(row);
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
		}
		JSONObject rank = store.rankingOf(user.getString("userid"));
		content.put("ranking", games.isEmpty() ? "0" : rank == null ? "暂无" : rank.getString("position"));
		content.put("ranking_now", placing == null ? "暂无" : placing);
		return Api.ok(content);
	}

	private long start(JSONObject signup) {
		return Store.num(store.game(signup.getString("itemid")).getString("starttime"));
	}
}
