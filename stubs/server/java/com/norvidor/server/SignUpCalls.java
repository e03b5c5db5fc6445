// Stand-in for the app's backend: sign-ups to games and VS matches, their payment, and the ID photo upload.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class SignUpCalls {
	private final Store store;

	SignUpCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("game", "baoming", this::baoming);
		api.on("game", "bmpost", this::bmpost);
		api.on("game", "gamebmpost", this::gamebmpost);
		api.on("game", "pay", this::pay);
		api.on("game", "gamepay", this::pay);
		api.on("file", "gamebm", this::gamebm);
	}

	/**
	 * ac=game&ts=baoming&userid=&itemid= (SignUpActivity, VS match): SignUpInfo {userid, showname, phone, gameid,
	 * bmprice, refereeprice, fee (numbers), shopid}. showname / phone are those the user asked to keep (isedit 1) at
	 * the latest sign-up, else the account's phone.
	 */
	JSONObject baoming(Call call) {
		JSONObject user = store.user(call.user("userid"));
		JSONObject match = store.smallgame(call.get("itemid"));
		if (user == null || match == null) {
			return Api.fail("二人赛不存在");
		}
		List<JSONObject> keeping = Store.where(store.signupsBy(user.getString("userid")), "isedit", "1");
		JSONObject kept = keeping.isEmpty() ? null : keeping.get(keeping.size() - 1);
		JSONObject content = new JSONObject(true);
		content.put("userid", user.getString("userid"));
		content.put("showname", kept == null ? "" : kept.getString("showname"));
		content.put("phone", kept == null ? user.getString("phone") : kept.getString("phone"));
		content.put("gameid", match.getString("itemid"));
		content.put("bmprice", Double.valueOf(match.getString("bmprice")));
		content.put("refereeprice", Double.valueOf(match.getString("refereeprice")));
		content.put("fee", Double.valueOf(match.getString("fee")));
		content.put("shopid", match.getString("hall"));
		return Api.ok(content);
	}

	/**
	 * ac=game&ts=bmpost&itemid=&userid=&phone=&showname=&isedit= (SignUpActivity, VS match): seats the user in the
	 * first free seat and keeps the sign-up, unpaid; content is the message the app shows.
	 */
	JSONObject bmpost(Call call) {
		JSONObject user = store.user(call.user("userid"));
		JSONObject match = store.smallgame(call.get("itemid"));
		if (user == null || match == null || empty(call, "showname") || empty(call, "phone")) {
			return Api.fail("报名信息不完整");
		}
		String userid = user.getString("userid");
		if (userid.equals(match.getString("bm_one")) || userid.equals(match.getString("bm_two"))) {
			return Api.fail("您已报名");
		}
		String seat = "0".equals(match.getString("bm_one")) ? "bm_one" : "0".equals(match.getString("bm_two")) ? "bm_two" : null;
		if (seat == null) {
			return Api.fail("名额已满");
		}
		match.put(seat, userid);
		JSONObject signup = signup(call, userid);
		signup.put("isedit", call.get("isedit"));
		return Api.ok("报名成功");
	}

	/**
	 * ac=game&ts=gamebmpost&itemid=&userid=&phone=&showname=&number= (NewSignUpActivity, SignUpActivity): keeps the
	 * sign-up, unpaid, with the next draw number and the ID photo the user uploaded last; content is the message the
	 * app shows. Only a game open for sign-up (baoming 1, not started, not full) takes one.
	 */
	JSONObject gamebmpost(Call call) {
		JSONObject user = store.user(call.user("userid"));
		JSONObject game = store.game(call.get("itemid"));
		if (user == null || game == null || empty(call, "showname") || empty(call, "phone")) {
			return Api.fail("报名信息不完整");
		}
		String itemid = game.getString("itemid");
		if (!"1".equals(game.getString("baoming")) || Store.phase(game) != Store.BEFORE_START || store.full(game)) {
			return Api.fail("报名已结束");
		}
		if (store.entrant(itemid, user.getString("userid"))) {
			return Api.fail("您已报名");
		}
		List<JSONObject> entrants = store.signupsOf(itemid);
		JSONObject signup = signup(call, user.getString("userid"));
		signup.put("number", call.get("number"));
		signup.put("id_photo", user.getString("id_photo"));
		signup.put("sign", String.valueOf(entrants.size() + 1));
		return Api.ok("报名成功");
	}

	/**
	 * ac=game&ts=pay (VS match) and ac=game&ts=gamepay (game), &userid=&itemid=&type=android: marks the user's
	 * sign-up paid (the app reads no answer).
	 */
	JSONObject pay(Call call) {
		JSONObject signup = Store.find(store.signups, "itemid", call.get("itemid"), "userid", call.user("userid"));
		if (signup == null) {
			return Api.fail("您还没有报名");
		}
		signup.put("paid", "1");
		signup.put("paytype", call.get("type"));
		return Api.ok("支付成功");
	}

	/**
	 * ac=file&ts=gamebm, a multipart POST of userid and file (NewSignUpActivity): the ID photo (kept by
	 * NorvidorServer) goes with the user's next game sign-up; content is its URL.
	 */
	JSONObject gamebm(Call call) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null || empty(call, "file")) {
			return Api.fail("上传失败");
		}
		user.put("id_photo", call.get("file"));
		return Api.ok(call.get("file"));
	}

	/** A new unpaid sign-up of the user to the call's itemid, with the name and phone sent, kept in the store. */
	private JSONObject signup(Call call, String userid) {
		JSONObject signup = new JSONObject(true);
		signup.put("itemid", call.get("itemid"));
		signup.put("userid", userid);
		signup.put("showname", call.get("showname"));
		signup.put("phone", call.get("phone"));
		signup.put("paid", "0");
		store.signups.add(signup);
		return signup;
	}

	private static boolean empty(Call call, String name) {
		return call.get(name) == null || call.get(name).trim().isEmpty();
	}
}
