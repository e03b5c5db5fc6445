// Stand-in for the app's backend: the detail of a game (ac=game&ts=show) and what its screens post: want to go,
// reminder, the start of a sign-up, the player card of a bracket, and following a user.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class DetailCalls {
	private final Store store;

	DetailCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("game", "show", this::show);
		api.on("game", "follow", this::follow);
		api.on("game", "remind", this::remind);
		api.on("game", "gamebaoming", this::gamebaoming);
		api.on("game", "sinfo", this::sinfo);
		api.on("follow", "user", this::followUser);
	}

	/**
	 * ac=game&ts=show&itemid=&userid= : GameDetail (NewGameDetailActivity, GameDetailActivity; ReleaseActivity reads
	 * it as MoreDescription). The game with its hall (qftitle / qfname, address, mapx, mapy), bonus_list (1st..3rd
	 * prize), the texts of the new detail page (title_*, bmend_title), baoming "1" while sign-up is open (before the
	 * start), bm_over "1" when full, bmcount (an int); the counts and names of want-to-go, shares and evaluations;
	 * for the user: is_follow, is_share, is_pj, is_remind, is_baoming (signed up and paid); support_norvidor "1" when
	 * part of the entry fee can be paid with beans, and hits (the views, this one counted), xianzhi (the intro) and
	 * jztime (the sign-up's end: the start) for TounamentDetailsActivity.
	 */
	JSONObject show(Call call) {
		JSONObject game = store.game(call.get("itemid"));
		if (game == null) {
			return Api.fail("比赛不存在");
		}
		String itemid = game.getString("itemid");
		String userid = call.user("userid");
		JSONObject hall = store.hall(game);
		JSONObject content = new JSONObject(true);
		for (String key : new String[] { "itemid", "title", "jctitle", "protype", "starttime", "endtime", "end_bm_price",
				"fee", "tel", "referee", "referee_tel", "refereeprice", "guize", "content" }) {
			content.put(key, game.getString(key));
		}
		game.put("hits", String.valueOf(Store.num(game.getString("hits")) + 1));
		content.put("hits", game.getString("hits"));
		content.put("xianzhi", game.getString("content"));
		content.put("jztime", game.getString("starttime"));
		content.put("guanjunprice", Store.guanjunprice(game));
		content.put("support_norvidor", Store.num(game.getString("end_bm_price")) > 0 ? "1" : "0");
		content.put("bonus_list", Store.bonuses(game));
		content.put("contenttag", game.containsKey("contenttag") ? game.getJSONArray("contenttag") : new ArrayList<String>());
		content.put("qftitle", hall.getString("title"));
		content.put("qfname", hall.getString("title"));
		content.put("address", hall.getString("address"));
		content.put("mapx", hall.getString("mapx"));
		content.put("mapy", hall.getString("mapy"));

		SimpleDateFormat time = new SimpleDateFormat("M月d日 HH:mm");
		String start = time.format(new Date(Store.num(game.getString("starttime")) * 1000));
		content.put("title_time", start + " 至 " + time.format(new Date(Store.num(game.getString("endtime")) * 1000)));
		content.put("title_address", hall.getString("title") + " " + hall.getString("address"));
		content.put("title_guize", game.getString("guize"));
		content.put("title_guize_end", "报名截止：" + start);
		content.put("bmend_title", game.getString("end_bm_price") + "元");

		boolean open = "1".equals(game.getString("baoming")) && Store.phase(game) == Store.BEFORE_START;
		content.put("baoming", flag(open));
		content.put("bm_over", flag(store.full(game)));
		content.put("bmcount", store.bmcount(itemid));
		JSONObject signup = Store.find(store.signups, "itemid", itemid, "userid", userid);
		content.put("is_baoming", flag(signup != null && "1".equals(signup.getString("paid"))));
		content.put("is_remind", flag(userid != null && store.reminded(userid, itemid)));

		List<JSONObject> wants = Store.where(store.wants, "itemid", itemid);
		List<JSONObject> shares = Store.where(Store.where(store.shares, "apptype", "game"), "id", itemid);
		List<JSONObject> tags = Store.where(store.gametags, "itemid", itemid);
		content.put("follownum", String.valueOf(wants.size()));
		content.put("follow_user", names(wants));
		content.put("is_follow", flag(Store.find(wants, "userid", userid, "itemid", itemid) != null));
		content.put("sharenum", String.valueOf(distinctUsers(shares).size()));
		content.put("share_user", names(shares));
		content.put("is_share", flag(!Store.where(shares, "userid", userid).isEmpty()));
		content.put("tagnum", String.valueOf(distinctUsers(tags).size()));
		content.put("tag_user", names(tags));
		content.put("is_pj", flag(!Store.where(tags, "userid", userid).isEmpty()));
		return Api.ok(content);
	}

	/** ac=game&ts=follow&userid=&itemid= : "want to go" (我也想去); adds it once. content is the message shown. */
	JSONObject follow(Call call) {
		JSONObject game = store.game(call.get("itemid"));
		String userid = call.user("userid");
		if (game == null || store.user(userid) == null) {
			return Api.fail("参数错误");
		}
		if (Store.find(store.wants, "userid", userid, "itemid", game.getString("itemid")) != null) {
			return Api.ok("您已表态");
		}
		JSONObject want = new JSONObject(true);
		want.put("userid", userid);
		want.put("itemid", game.getString("itemid"));
		want.put("addtime", String.valueOf(Store.now()));
		store.wants.add(want);
		return Api.ok("表态成功");
	}

	/** ac=game&ts=remind&userid=&itemid= : sets the user's reminder on the game, or clears it when set. */
	JSONObject remind(Call call) {
		JSONObject game = store.game(call.get("itemid"));
		String userid = call.user("userid");
		if (game == null || store.user(userid) == null) {
			return Api.fail("参数错误");
		}
		JSONObject reminder = Store.find(store.reminders, "userid", userid, "itemid", game.getString("itemid"));
		if (reminder != null) {
			store.reminders.remove(reminder);
			return Api.ok("已取消提醒");
		}
		reminder = new JSONObject(true);
		reminder.put("userid", userid);
		reminder.put("itemid", game.getString("itemid"));
		store.reminders.add(reminder);
		return Api.ok("提醒成功");
	}

	/**
	 * ac=game&ts=gamebaoming&userid=&itemid= : the start of a sign-up, ClickBm with SignUpInfo. is_true "1" when the
	 * user has signed up for this game and not paid yet (the app goes on to pay), else "0" (the sign-up form);
	 * true_statue "1" when the user has been through a paid sign-up before, else "2" (未认证); showname and phone
	 * from the user's latest sign-up, else the account's; bmprice, refereeprice and fee as numbers.
	 */
	JSONObject gamebaoming(Call call) {
		JSONObject game = store.game(call.get("itemid"));
		String userid = call.user("userid");
		JSONObject user = store.user(userid);
		if (game == null || user == null) {
			return Api.fail("参数错误");
		}
		if (!"1".equals(game.getString("baoming")) || Store.phase(game) != Store.BEFORE_START) {
			return Api.fail("报名已结束");
		}
		String itemid = game.getString("itemid");
		JSONObject signup = Store.find(store.signups, "itemid", itemid, "userid", userid);
		if (signup != null && "1".equals(signup.getString("paid"))) {
			return Api.fail("您已报名");
		}
		if (signup == null && store.full(game)) {
			return Api.fail("已满额");
		}
		List<JSONObject> mine = store.signupsBy(userid);
		JSONObject latest = signup != null ? signup : mine.isEmpty() ? user : mine.get(mine.size() - 1);
		JSONObject content = new JSONObject(true);
		content.put("is_true", flag(signup != null));
		content.put("true_statue", Store.where(mine, "paid", "1").isEmpty() ? "2" : "1");
		content.put("userid", userid);
		content.put("gameid", itemid);
		content.put("showname", latest.containsKey("showname") ? latest.getString("showname") : user.getString("username"));
		content.put("phone", latest.getString("phone"));
		content.put("bmprice", Store.num(game.getString("end_bm_price")));
		content.put("refereeprice", Store.num(game.getString("refereeprice")));
		content.put("fee", Store.num(game.getString("fee")));
		content.put("shopid", game.getString("hall"));
		return Api.ok(content);
	}

	/**
	 * ac=game&ts=sinfo&userid=&guserid=&gameid= : the card of player guserid in a game (DialogUser): showname (the
	 * sign-up's name), username, user_face, btitle (the player's state in the bracket), ranking_game and num_game
	 * (the 32-player standing), is_follow (does userid follow the player).
	 */
	JSONObject sinfo(Call call) {
		String guserid = call.user("guserid");
		JSONObject player = store.user(guserid);
		JSONObject game = store.game(call.get("gameid"));
		JSONObject signup = game == null ? null
				: Store.find(store.signups, "itemid", game.getString("itemid"), "userid", guserid);
		if (player == null || signup == null) {
			return Api.fail("选手不存在");
		}
		JSONObject rank = store.rankingOf(guserid);
		JSONObject content = new JSONObject(true);
		content.put("showname", signup.getString("showname"));
		content.put("username", player.getString("username"));
		content.put("user_face", player.getString("user_face"));
		content.put("btitle", BracketCalls.stage(store, game, signup));
		content.put("ranking_game", rank == null ? "暂无" : rank.getString("ranking_game"));
		content.put("num_game", rank == null ? "0" : rank.getString("num_game"));
		String userid = call.user("userid");
		content.put("is_follow", flag(userid != null && store.follows(userid, guserid)));
		return Api.ok(content);
	}

	/**
	 * ac=follow&ts=user&userid=&itemid= : user userid follows user itemid, or stops following when already
	 * following. A new follow leaves a notice for the followed user. content is the message shown.
	 */
	JSONObject followUser(Call call) {
		String userid = call.user("userid");
		String friend = call.user("itemid");
		if (store.user(userid) == null || store.user(friend) == null || userid.equals(friend)) {
			return Api.fail("参数错误");
		}
		JSONObject follow = Store.find(store.follows, "fans_uid", userid, "friend_uid", friend);
		if (follow != null) {
			store.follows.remove(follow);
			return Api.ok("已取消关注");
		}
		follow = new JSONObject(true);
		follow.put("fans_uid", userid);
		follow.put("friend_uid", friend);
		follow.put("addtime", String.valueOf(Store.now()));
		store.follows.add(follow);
		store.notify(friend, userid, "关注了你", "user", userid);
		return Api.ok("关注成功");
	}

	private static String flag(boolean value) {
		return value ? "1" : "0";
	}

	private static List<String> distinctUsers(List<JSONObject> rows) {
		List<String> users = new ArrayList<String>();
		for (JSONObject row : rows) {
			if (!users.contains(row.getString("userid"))) {
				users.add(row.getString("userid"));
			}
		}
		return users;
	}

	/** The names of the users of rows, once each, joined by ","; e.g. "台球小王子,九球天后". */
	private String names(List<JSONObject> rows) {
		List<String> names = new ArrayList<String>();
		for (String userid : distinctUsers(rows)) {
			JSONObject user = store.user(userid);
			if (user != null) {
				names.add(user.getString("username"));
			}
		}
		return String.join(",", names);
	}
}
