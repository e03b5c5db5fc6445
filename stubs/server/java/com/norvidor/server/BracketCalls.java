// Stand-in for the app's backend: the live knockout bracket of a 32-player game (ac=result, ac=sign, ac=record)
// and the bracket page that the spectator's WebView loads (/show-_-ts-game-id-<itemid>).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The bracket: the paid entrants of a game, in the order of their draw number (sign), take the places 0..31 of a
 * 32-player single-elimination tree. In round r (0 = 32进16 .. 4 = 决赛) a player meets the winner of the other
 * half of his group of 2^(r+1) places; an empty half is a bye. A sign-up row keeps "signin" ("1" once checked in)
 * and "wins" (the rounds won); a report of "I won" moves the player on at once. When the champion is known, every
 * entrant gets his placing ("ranking").
 */
final class BracketCalls {
	static final int ROUNDS = 5;
	static final String[] ROUND_TITLES = { "32进16", "16进8", "8进4", "半决赛", "决赛" };
	/** What a player reached, by rounds won; one who lost the final is 亚军. */
	static final String[] STAGES = { "32强", "16强", "8强", "4强", "决赛", "冠军" };
	/** gamestate: 1 the sign-in, 2 + 2r round r (even: ctime counts down), 13 the final standings. */
	static final int SIGN_IN = 1, FINISHED = 13;

	private final Store store;

	BracketCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("result", null, this::result);
		api.on("sign", null, this::sign);
		api.on("record", null, this::record);
	}

	/** The bracket of one game, read from the held sign-ups. */
	private static final class Bracket {
		final JSONObject game;
		final List<JSONObject> places = new ArrayList<JSONObject>();

		Bracket(Store store, JSONObject game) {
			this.game = game;
			places.addAll(Store.where(store.signupsOf(game.getString("itemid")), "paid", "1"));
			places.sort(Comparator.comparingLong(s -> Store.num(s.getString("sign"))));
		}

		JSONObject of(String userid) {
			return Store.find(places, "userid", userid, "paid", "1");
		}

		/** The places of the other half of p's group in round r. */
		private int[] otherHalf(int p, int r) {
			int from = ((p >> r) ^ 1) << r;
			return new int[] { from, Math.min(places.size(), from + (1 << r)) };
		}

		/** Rounds won, byes included. */
		int reached(JSONObject s) {
			int p = places.indexOf(s);
			int r = (int) Store.num(s.getString("wins"));
			while (r < ROUNDS && otherHalf(p, r)[0] >= otherHalf(p, r)[1]) {
				r++;
			}
			return r;
		}

		/** The opponent of s in its current round: the one of the other half who reached it; null when none yet. */
		JSONObject opponent(JSONObject s) {
			int r = reached(s);
			if (r >= ROUNDS) {
				return null;
			}
			int[] half = otherHalf(places.indexOf(s), r);
			for (int q = half[0]; q < half[1]; q++) {
				if (reached(places.get(q)) >= r) {
					return places.get(q);
				}
			}
			return null;
		}

		boolean out(JSONObject s) {
			JSONObject t = opponent(s);
			return t != null && reached(t) > reached(s);
		}

		List<JSONObject> alive() {
			List<JSONObject> alive = new ArrayList<JSONObject>();
			for (JSONObject s : places) {
				if (!out(s)) {
					alive.add(s);
				}
			}
			return alive;
		}

		/** The round being played: the lowest reached by a player still in; ROUNDS when the champion is known. */
		int round() {
			int round = ROUNDS;
			for (JSONObject s : alive()) {
				round = Math.min(round, reached(s));
			}
			return round;
		}

		boolean signingIn() {
			return Store.where(places, "signin", "1").size() < places.size();
		}

		int state() {
			if (places.isEmpty() || Store.phase(game) == Store.ENDED || round() >= ROUNDS) {
				return FINISHED;
			}
			return signingIn() ? SIGN_IN : 2 + 2 * round();
		}

		/** Placing: 1 + the players who went further (the champion 1, the loser of the final 2, of a semi-final 3). */
		int placing(JSONObject s) {
			int placing = 1;
			for (JSONObject t : places) {
				if (reached(t) > reached(s)) {
					placing++;
				}
			}
			return placing;
		}
	}

	/** What the player reached (the card's title): 32强 .. 4强, 决赛, 冠军, or 亚军 for the loser of the final. */
	static String stage(Store store, JSONObject game, JSONObject signup) {
		Bracket bracket = new Bracket(store, game);
		if (!bracket.places.contains(signup)) {
			return "";
		}
		int r = bracket.reached(signup);
		return r == ROUNDS - 1 && bracket.out(signup) ? "亚军" : STAGES[r];
	}

	/**
	 * ac=result&itemid=&myid= : ClashList. title, referee, referee_tel; gamestate (1 sign-in, 2 + 2r round r, 13
	 * final standings) with gamestatetitle and ctime (seconds since the start while signing in, else seconds left
	 * to the end); isbmuser / istaotai ("1": myid plays / is out); mygame (myid's pair, wtag the own state: 签到 or
	 * 签到完成 while signing in, then 我赢了, 已晋级 or 被淘汰); list (the other pairs of the round; while signing in
	 * and in round 0 the upper half, the lower half in list_32_down); out_32 / out_16 / out_8 (the players out in
	 * rounds 0..2); out_4 in state 13 (the first four of the standings).
	 */
	JSONObject result(Call call) {
		JSONObject game = store.game(call.get("itemid"));
		if (game == null || !Store.is32(game)) {
			return Api.fail("比赛不存在");
		}
		Bracket bracket = new Bracket(store, game);
		int state = bracket.state();
		int round = bracket.round();
		JSONObject content = new JSONObject(true);
		content.put("title", game.getString("title"));
		content.put("referee", game.getString("referee"));
		content.put("referee_tel", game.getString("referee_tel"));
		content.put("gamestate", state);
		content.put("gamestatetitle", state == SIGN_IN ? "签到中" : state == FINISHED ? "比赛结束" : ROUND_TITLES[round] + "进行中");
		long now = Store.now();
		content.put("ctime", state == SIGN_IN ? now - Store.num(game.getString("starttime"))
				: Math.max(0, Store.num(game.getString("endtime")) - now));

		JSONObject me = bracket.of(call.user("myid"));
		content.put("isbmuser", me == null ? "0" : "1");
		content.put("istaotai", me != null && bracket.out(me) ? "1" : "0");
		List<JSONObject> upper = new ArrayList<JSONObject>(), lower = new ArrayList<JSONObject>();
		if (state != FINISHED) {
			if (me != null) {
				content.put("mygame", myGame(bracket, me, state));
			}
			for (JSONObject s : bracket.alive()) {
				JSONObject t = bracket.opponent(s);
				boolean mine = s == me || t == me;
				if (t != null && bracket.reached(s) == round && bracket.places.indexOf(s) < bracket.places.indexOf(t) && !mine) {
					(bracket.places.indexOf(s) < 16 || round > 0 ? upper : lower).add(pair(bracket, s, t, state));
				}
			}
		}
		content.put("list", upper);
		if (state == SIGN_IN || state == 2) {
			content.put("list_32_down_title", lower.isEmpty() ? "" : "下半区");
			content.put("list_32_down", lower);
		}
		String[] outKeys = { "out_32", "out_16", "out_8" };
		for (int r = 0; r < outKeys.length; r++) {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject s : bracket.places) {
				if (bracket.reached(s) == r && bracket.out(s)) {
					out.add(outUser(s, STAGES[r]));
				}
			}
			if (!out.isEmpty()) {
				content.put(outKeys[r] + "_title", ROUND_TITLES[r] + "淘汰");
				content.put(outKeys[r], out);
			}
		}
		if (state == FINISHED) {
			List<JSONObject> standings = new ArrayList<JSONObject>(bracket.places);
			standings.sort(Comparator.comparingLong(s -> placing(bracket, s)));
			List<JSONObject> out4 = new ArrayList<JSONObject>();
			for (JSONObject s : standings.subList(0, Math.min(4, standings.size()))) {
				out4.add(outUser(s, "第" + placing(bracket, s) + "名"));
			}
			content.put("out_4_title", "最终排名");
			content.put("out_4", out4);
		}
		return Api.ok(content);
	}

	/** The placing held for an ended game, else the one the bracket gives. */
	private static long placing(Bracket bracket, JSONObject s) {
		return s.containsKey("ranking") ? Store.num(s.getString("ranking")) : bracket.placing(s);
	}

	/** MyClashGame: myid's own pair, with the opponent (none yet while waiting for the other half). */
	private JSONObject myGame(Bracket bracket, JSONObject me, int state) {
		JSONObject pair = pair(bracket, me, bracket.opponent(me), state);
		JSONObject mygame = new JSONObject(true);
		mygame.put("toptitle", pair.getString("toptitle"));
		mygame.put("myuserid", pair.getString("wuserid"));
		mygame.put("myface", pair.getString("wface"));
		mygame.put("myname", pair.getString("wname"));
		mygame.put("mytag", pair.getString("wtag"));
		mygame.put("tuserid", pair.getString("tuserid"));
		mygame.put("tface", pair.getString("tface"));
		mygame.put("tname", pair.getString("tname"));
		mygame.put("ttag", pair.getString("ttag"));
		mygame.put("truetablenum", pair.getString("truetablenum"));
		return mygame;
	}

	/** ClashUser: w is the player, t his opponent (may be null); the table is the pair's number in the round. */
	private JSONObject pair(Bracket bracket, JSONObject w, JSONObject t, int state) {
		int r = bracket.reached(w);
		JSONObject row = new JSONObject(true);
		row.put("toptitle", r < ROUNDS ? ROUND_TITLES[r] : STAGES[ROUNDS]);
		row.put("truetablenum", String.valueOf((bracket.places.indexOf(w) >> (r + 1)) + 1));
		player(row, "w", w, tag(bracket, w, state, true));
		player(row, "t", t, t == null ? "" : tag(bracket, t, state, false));
		return row;
	}

	private void player(JSONObject row, String side, JSONObject s, String tag) {
		JSONObject user = s == null ? null : store.user(s.getString("userid"));
		row.put(side + "userid", s == null ? "" : s.getString("userid"));
		row.put(side + "name", s == null ? "等待对手" : s.getString("showname"));
		row.put(side + "face", user == null ? "" : user.getString("user_face"));
		row.put(side + "tag", tag);
	}

	/** A player's state: signing in 签到 / 未签到 or 签到完成; then 被淘汰, 已晋级 (ahead of the round) or 我赢了. */
	private static String tag(Bracket bracket, JSONObject s, int state, boolean own) {
		if (state == SIGN_IN) {
			return "1".equals(s.getString("signin")) ? "签到完成" : own ? "签到" : "未签到";
		}
		if (bracket.out(s)) {
			return "被淘汰";
		}
		if (bracket.reached(s) > bracket.round() || bracket.opponent(s) == null) {
			return "已晋级";
		}
		return own ? "我赢了" : "比赛中";
	}

	private JSONObject outUser(JSONObject s, String title) {
		JSONObject user = store.user(s.getString("userid"));
		JSONObject row = new JSONObject(true);
		row.put("buserid", s.getString("userid"));
		row.put("bname", s.getString("showname"));
		row.put("bface", user == null ? "" : user.getString("user_face"));
		row.put("tname", title);
		row.put("toptitle", title);
		return row;
	}

	/** ac=sign&gameid=&myid= : myid checks in at the table while the bracket signs in. */
	JSONObject sign(Call call) {
		JSONObject game = store.game(call.get("gameid"));
		if (game == null || !Store.is32(game)) {
			return Api.fail("比赛不存在");
		}
		Bracket bracket = new Bracket(store, game);
		JSONObject me = bracket.of(call.user("myid"));
		if (me == null) {
			return Api.fail("您未报名此比赛");
		}
		if (Store.phase(game) != Store.RUNNING || bracket.state() != SIGN_IN) {
			return Api.fail("不在签到时间");
		}
		me.put("signin", "1");
		return Api.ok("签到成功");
	}

	/**
	 * ac=record&itemid=&myid=&state=1 : myid reports a win in his current round and moves on; the opponent is out.
	 * When that decides the final, every entrant gets his placing.
	 */
	JSONObject record(Call call) {
		JSONObject game = store.game(call.get("itemid"));
		if (game == null || !Store.is32(game) || !"1".equals(call.get("state"))) {
			return Api.fail("参数错误");
		}
		Bracket bracket = new Bracket(store, game);
		JSONObject me = bracket.of(call.user("myid"));
		if (me == null) {
			return Api.fail("您未报名此比赛");
		}
		int state = bracket.state();
		if (state == SIGN_IN || state == FINISHED) {
			return Api.fail(state == SIGN_IN ? "签到尚未结束" : "比赛已结束");
		}
		if (bracket.out(me)) {
			return Api.fail("您已被淘汰");
		}
		if (bracket.opponent(me) == null || bracket.reached(me) > bracket.round()) {
			return Api.fail("请等待对手");
		}
		me.put("wins", String.valueOf(bracket.reached(me) + 1));
		if (bracket.round() >= ROUNDS) {
			for (JSONObject s : bracket.places) {
				s.put("ranking", String.valueOf(bracket.placing(s)));
			}
		}
		return Api.ok("已晋级");
	}

	/**
	 * GET /show-_-ts-game-id-<itemid> : the bracket page of the spectator's WebView: each player of the game, with
	 * what he reached, as a js2ios:// link whose url-encoded JSON {"args":{userid, gamestatue, statuetitle}} the app
	 * intercepts. null for a game that is not held.
	 */
	String page(String itemid) {
		JSONObject game = store.game(itemid);
		if (game == null) {
			return null;
		}
		Bracket bracket = new Bracket(store, game);
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(game.getString("title")).append("</title></head><body><h1>").append(game.getString("title"))
				.append("</h1><ul>");
		for (JSONObject s : bracket.places) {
			String stage = stage(store, game, s);
			JSONObject args = new JSONObject(true);
			args.put("userid", s.getString("userid"));
			args.put("gamestatue", String.valueOf(bracket.state()));
			args.put("statuetitle", stage);
			JSONObject link = new JSONObject();
			link.put("args", args);
			html.append("<li><a href=\"js2ios://").append(URLEncoder.encode(link.toJSONString(), StandardCharsets.UTF_8))
					.append("\">").append(s.getString("showname")).append(" ").append(stage).append("</a></li>");
		}
		return html.append("</ul></body></html>").toString();
	}
}
