// Stand-in for the app's backend: the data the server holds in memory (seeded from stubs/server/data.json) and the
// values derived from it (game phase, sign-ups, reminders, unread notices, the 32-player and VS rankings).
package com.norvidor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
	/** Game phases, from the start and end times. */
	static final int BEFORE_START = 0, RUNNING = 1, ENDED = 2;
	/** guimo "4" is the 32-player bracket. */
	static final String GUIMO_32 = "4";
	static final int CAPACITY_32 = 32;

	/** Fields that hold times; in the data file they may be written relative to the start ("+3d", "-2h"). */
	private static final List<String> TIME_KEYS = Arrays.asList("starttime", "endtime", "addtime", "add_time");
	private static final Pattern OFFSET = Pattern.compile("([+-])((?:\\d+[dhm])+)");
	private static final Pattern OFFSET_PART = Pattern.compile("(\\d+)([dhm])");

	final JSONObject version;
	final List<JSONObject> ads;
	final List<JSONObject> halls;
	final List<JSONObject> brands;
	/** The catalogue of idols (star players) the idol picker lists: itemid, title. */
	final List<JSONObject> idols;
	final List<JSONObject> users;
	final List<JSONObject> games;
	final List<JSONObject> signups;
	final List<JSONObject> reminders;
	final List<JSONObject> notifications;
	/** The names of the area ids (ts_area_province, ts_area_city) that the app sends. */
	final JSONObject areas;
	/** The catalogue of user evaluation tags (tag, title) and the evaluations given: userid -> tuserid, one row a tag. */
	final List<JSONObject> userTags;
	final List<JSONObject> userEvaluations;
	/** Follows between users: fans_uid follows friend_uid. */
	final List<JSONObject> follows;
	/** "Want to go" (我也想去) on a game: userid, itemid, addtime. */
	final List<JSONObject> wants;
	/** Shares: userid, apptype (game / gamesmall / user), id (what was shared), share_type, addtime. */
	final List<JSONObject> shares;
	/** Evaluations of a game: userid, itemid, tagid, addtime. */
	final List<JSONObject> gametags;
	/** VS matches (二人赛): seats bm_one / bm_two hold a userid, or "0" when empty; a played one has its score. */
	final List<JSONObject> smallgames;
	/** The catalogue of game tags: tag (id), title, tagtype ("game": evaluations, "content": a published game's intro). */
	final List<JSONObject> gameTagCatalogue;
	/** The bean (捣蛋豆) ledger: userid, type (share ...), share_type, title, bean (signed delta text), balance, addtime. */
	final List<JSONObject> beans;
	/** VS invitations: userid invited friend_uid to the VS match itemid. */
	final List<JSONObject> invitations;
	/** Feedback texts (ac=fankui), and the e-mail code last issued per user: userid -> [email, code]. */
	final List<JSONObject> feedback;
	final Map<String, List<String>> mailCodes = new HashMap<String, List<String>>();

	private Store(JSONObject data) {
		long loadedAt = now();
		version = data.getJSONObject("version");
		ads = rows(data, "ads", loadedAt);
		halls = rows(data, "halls", loadedAt);
		brands = rows(data, "brands", loadedAt);
		idols = rows(data, "idols", loadedAt);
		users = rows(data, "users", loadedAt);
		games = rows(data, "games", loadedAt);
		signups = rows(data, "signups", loadedAt);
		reminders = rows(data, "reminders", loadedAt);
		notifications = rows(data, "notifications", loadedAt);
		areas = data.getJSONObject("areas");
		userTags = rows(data, "user_tags", loadedAt);
		userEvaluations = rows(data, "user_evaluations", loadedAt);
		follows = rows(data, "follows", loadedAt);
		wants = rows(data, "wants", loadedAt);
		shares = rows(data, "shares", loadedAt);
		gametags = rows(data, "gametags", loadedAt);
		smallgames = rows(data, "smallgames", loadedAt);
		gameTagCatalogue = rows(data, "game_tags", loadedAt);
		beans = rows(data, "beans", loadedAt);
		invitations = rows(data, "invitations", loadedAt);
		feedback = rows(data, "feedback", loadedAt);
	}

	static Store load(Path file) throws IOException {
		return new Store(JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
	}

	private static List<JSONObject> rows(JSONObject data, String key, long loadedAt) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray array = data.getJSONArray(key);
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				JSONObject row = array.getJSONObject(i);
				for (String timeKey : TIME_KEYS) {
					if (row.containsKey(timeKey)) {
						row.put(timeKey, String.valueOf(time(row.getString(timeKey), loadedAt)));
					}
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** Unix seconds, or an offset such as "+3d10h" / "-2h" / "+30m" from loadedAt. */
	private static long time(String value, long loadedAt) {
		Matcher m = OFFSET.matcher(value.trim());
		if (!m.matches()) {
			return Long.parseLong(value.trim());
		}
		long seconds = 0;
		Matcher part = OFFSET_PART.matcher(m.group(2));
		while (part.find()) {
			long n = Long.parseLong(part.group(1));
			String unit = part.group(2);
			seconds += "d".equals(unit) ? n * 86400 : "h".equals(unit) ? n * 3600 : n * 60;
		}
		return "-".equals(m.group(1)) ? loadedAt - seconds : loadedAt + seconds;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static JSONObject find(List<JSONObject> rows, String key, String value) {
		if (value == null) {
			return null;
		}
		for (JSONObject row : rows) {
			if (value.equals(row.getString(key))) {
				return row;
			}
		}
		return null;
	}

	/** The rows whose key holds value (for shares of a game: where(where(shares, "apptype", "game"), "id", itemid)). */
	static List<JSONObject> where(List<JSONObject> rows, String key, String value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : rows) {
			if (row.getString(key) != null && row.getString(key).equals(value)) {
				found.add(row);
			}
		}
		return found;
	}

	/** The first row whose two keys hold the two values, or null. */
	static JSONObject find(List<JSONObject> rows, String key1, String value1, String key2, String value2) {
		List<JSONObject> found = where(where(rows, key1, value1), key2, value2);
		return found.isEmpty() ? null : found.get(0);
	}

	JSONObject user(String userid) {
		return find(users, "userid", userid);
	}

	/** The user whose key holds the value (phone, username, openid); none for an empty value. */
	JSONObject userBy(String key, String value) {
		return value == null || value.isEmpty() ? null : find(users, key, value);
	}

	/** Adds a user with the next free userid. */
	JSONObject newUser() {
		long last = 0;
		for (JSONObject user : users) {
			last = Math.max(last, num(user.getString("userid")));
		}
		JSONObject user = new JSONObject(true);
		user.put("userid", String.valueOf(last + 1));
		users.add(user);
		return user;
	}

	/** The name of a province or city id, or null. */
	String area(String id) {
		return id == null ? null : areas.getString(id);
	}

	JSONObject game(String itemid) {
		return find(games, "itemid", itemid);
	}

	JSONObject brand(String itemid) {
		return find(brands, "itemid", itemid);
	}

	JSONObject smallgame(String itemid) {
		return find(smallgames, "itemid", itemid);
	}

	/** The hall (球房) a game is played in; an empty object when the game names none. */
	JSONObject hall(JSONObject game) {
		JSONObject hall = find(halls, "id", game.getString("hall"));
		return hall == null ? new JSONObject() : hall;
	}

	// ---- games ----

	/** Passed review (status_add "1"); only those are listed. */
	static boolean approved(JSONObject game) {
		return "1".equals(game.getString("status_add"));
	}

	static int phase(JSONObject game) {
		long now = now();
		if (now < num(game.getString("starttime"))) {
			return BEFORE_START;
		}
		return now < num(game.getString("endtime")) ? RUNNING : ENDED;
	}

	static boolean is32(JSONObject game) {
		return GUIMO_32.equals(game.getString("guimo"));
	}

	/** The three prize amounts (1st, 2nd, 3rd). */
	static List<String> bonuses(JSONObject game) {
		JSONArray jj2 = game.getJSONArray("jj2");
		return jj2 == null ? new ArrayList<String>() : jj2.toJavaList(String.class);
	}

	/** The champion's prize: the first of the three amounts. */
	static String guanjunprice(JSONObject game) {
		List<String> bonuses = bonuses(game);
		return bonuses.isEmpty() ? "0" : bonuses.get(0);
	}

	int bmcount(String itemid) {
		return signupsOf(itemid).size();
	}

	/** Full: a 32-player game with 32 entrants. */
	boolean full(JSONObject game) {
		return is32(game) && bmcount(game.getString("itemid")) >= CAPACITY_32;
	}

	/** The state label of a game in the lists: 正在报名 / 等待开始 / 正在激战 / 已经结束. */
	String tagtitle(JSONObject game) {
		switch (phase(game)) {
		case RUNNING:
			return "正在激战";
		case ENDED:
			return "已经结束";
		default:
			return "1".equals(game.getString("baoming")) && !full(game) ? "正在报名" : "等待开始";
		}
	}

	/**
	 * The prize classes of ac=game&ts=type&type_id: 1 五千以下 (champion's prize under 5000), 2 万元以上 (champion's
	 * prize 10000 or more), 3 多人万元 (two or more of the three prizes 10000 or more).
	 */
	static boolean inPrizeClass(JSONObject game, String typeId) {
		if ("1".equals(typeId)) {
			return num(guanjunprice(game)) < 5000;
		}
		if ("2".equals(typeId)) {
			return num(guanjunprice(game)) >= 10000;
		}
		if ("3".equals(typeId)) {
			int wan = 0;
			for (String bonus : bonuses(game)) {
				if (num(bonus) >= 10000) {
					wan++;
				}
			}
			return wan >= 2;
		}
		return false;
	}

	/** A province name without its suffix, so "广东省" and "广东" match; null when none is given. */
	static String province(String name) {
		if (name == null || name.trim().isEmpty() || "null".equals(name.trim())) {
			return null;
		}
		return name.trim().replaceFirst("(省|市|自治区|特别行政区)$", "");
	}

	boolean inProvince(JSONObject game, String province) {
		return province(hall(game).getString("province")) != null
				&& province(hall(game).getString("province")).equals(province(province));
	}

	/** Listed games that have not ended, soonest first. */
	List<JSONObject> currentGames() {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject game : games) {
			if (approved(game) && phase(game) != ENDED) {
				rows.add(game);
			}
		}
		rows.sort(Comparator.comparingLong(g -> num(g.getString("starttime"))));
		return rows;
	}

	// ---- sign-ups, reminders, notices ----

	List<JSONObject> signupsOf(String itemid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject s : signups) {
			if (s.getString("itemid").equals(itemid)) {
				rows.add(s);
			}
		}
		return rows;
	}

	List<JSONObject> signupsBy(String userid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject s : signups) {
			if (s.getString("userid").equals(userid)) {
				rows.add(s);
			}
		}
		return rows;
	}

	/** The user's sign-ups whose game is held, latest start first. */
	List<JSONObject> signupsByStart(String userid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject signup : signupsBy(userid)) {
			if (game(signup.getString("itemid")) != null) {
				rows.add(signup);
			}
		}
		rows.sort(Comparator.comparingLong((JSONObject s) -> num(game(s.getString("itemid")).getString("starttime")))
				.reversed());
		return rows;
	}

	boolean entrant(String itemid, String userid) {
		for (JSONObject s : signups) {
			if (s.getString("itemid").equals(itemid) && s.getString("userid").equals(userid)) {
				return true;
			}
		}
		return false;
	}

	boolean reminded(String userid, String itemid) {
		for (JSONObject r : reminders) {
			if (r.getString("userid").equals(userid) && r.getString("itemid").equals(itemid)) {
				return true;
			}
		}
		return false;
	}

	boolean follows(String fansUid, String friendUid) {
		return find(follows, "fans_uid", fansUid, "friend_uid", friendUid) != null;
	}

	/** Adds a notice for userid from the user from (unread, now). */
	void notify(String userid, String from, String message, String type, String tid) {
		JSONObject notice = new JSONObject(true);
		notice.put("notification_id", String.valueOf(notifications.size() + 1));
		notice.put("userid", userid);
		notice.put("from", from);
		notice.put("message", message);
		notice.put("type", type);
		notice.put("tid", tid);
		notice.put("read_flag", "0");
		notice.put("add_time", String.valueOf(now()));
		notifications.add(notice);
	}

	int unread(String userid) {
		int count = 0;
		for (JSONObject n : notifications) {
			if (n.getString("userid").equals(userid) && "0".equals(n.getString("read_flag"))) {
				count++;
			}
		}
		return count;
	}

	// ---- beans ----

	/** The user's bean balance: the sum of the user's ledger rows. */
	long beanBalance(String userid) {
		long balance = 0;
		for (JSONObject row : where(beans, "userid", userid)) {
			balance += num(row.getString("bean"));
		}
		return balance;
	}

	/** Adds a ledger row for the user (bean a signed delta) with the balance after it; returns the row. */
	JSONObject addBeans(String userid, String type, String title, long bean) {
		JSONObject record = new JSONObject(true);
		record.put("userid", userid);
		record.put("type", type);
		record.put("title", title);
		record.put("bean", (bean >= 0 ? "+" : "") + bean);
		record.put("balance", String.valueOf(beanBalance(userid) + bean));
		record.put("addtime", String.valueOf(now()));
		beans.add(record);
		return record;
	}

	// ---- 32-player ranking ----

	/**
	 * Players of finished 32-player games, best average placing first (more games first on a tie). Each row:
	 * userid, username, user_face, ranking_game (average placing), num_game (games placed in).
	 */
	List<JSONObject> ranking32() {
		return ranking32(0);
	}

	/** ranking32 of the games that ended since the time given (Unix seconds). */
	List<JSONObject> ranking32(long since) {
		Map<String, long[]> placings = new LinkedHashMap<String, long[]>(); // userid -> {sum, count}
		for (JSONObject s : signups) {
			JSONObject game = placedGame(s);
			if (game == null || num(game.getString("endtime")) < since) {
				continue;
			}
			long[] acc = placings.computeIfAbsent(s.getString("userid"), k -> new long[2]);
			acc[0] += num(s.getString("ranking"));
			acc[1]++;
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Map.Entry<String, long[]> e : placings.entrySet()) {
			JSONObject row = rankRow(e.getKey());
			row.put("ranking_game", average(e.getValue()[0], e.getValue()[1]));
			row.put("num_game", String.valueOf(e.getValue()[1]));
			rows.add(row);
		}
		rows.sort(Comparator.comparing((JSONObject r) -> new BigDecimal(r.getString("ranking_game")))
				.thenComparing(r -> -num(r.getString("num_game"))));
		return rows;
	}

	/** The finished 32-player game of a sign-up that holds the player's placing (ranking), or null. */
	JSONObject placedGame(JSONObject signup) {
		JSONObject game = game(signup.getString("itemid"));
		return game != null && is32(game) && phase(game) == ENDED && num(signup.getString("ranking")) > 0 ? game : null;
	}

	/** The start of a ranking's row: userid, username, user_face. */
	private JSONObject rankRow(String userid) {
		JSONObject user = user(userid);
		JSONObject row = new JSONObject(true);
		row.put("userid", userid);
		row.put("username", user == null ? "" : user.getString("username"));
		row.put("user_face", user == null ? "" : user.getString("user_face"));
		return row;
	}

	/** 3 / 2 gives "1.5", 6 / 2 gives "3". */
	private static String average(long sum, long count) {
		return new BigDecimal(sum).divide(new BigDecimal(count), 1, RoundingMode.HALF_UP).stripTrailingZeros()
				.toPlainString();
	}

	/** The user's row in ranking32 with its 1-based position under "position", or null when unranked. */
	JSONObject rankingOf(String userid) {
		return rankingOf(userid, 0);
	}

	/** rankingOf in ranking32(since). */
	JSONObject rankingOf(String userid, long since) {
		List<JSONObject> rows = ranking32(since);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getString("userid").equals(userid)) {
				JSONObject row = rows.get(i);
				row.put("position", String.valueOf(i + 1));
				return row;
			}
		}
		return null;
	}

	/**
	 * The follows where the user stands as side: "fans_uid" gives those whom he follows, "friend_uid" his fans;
	 * latest first.
	 */
	List<JSONObject> followsAs(String side, String userid) {
		List<JSONObject> rows = where(follows, side, userid);
		rows.sort(Comparator.comparingLong((JSONObject f) -> num(f.getString("addtime"))).reversed());
		return rows;
	}

	/** The name of the user on the other side of the latest of these follows; "" when none. */
	String latestName(List<JSONObject> follows, String otherSide) {
		return follows.isEmpty() ? "" : user(follows.get(0).getString(otherSide)).getString("username");
	}

	/**
	 * What ac=my and user_info both give of a user: ranking_now, the placing in the latest finished 32-player game
	 * ("暂无" when none); bm_title / bm_id / bm_guimo / game_type of the entered game that
	 * starts last and game_title / game_itemid of the soonest one that has not ended (entered as signupsByStart
	 * gives them); tag, the titles of the tags most given to him, and count_tag, the number of users who evaluated him;
	 * count_follow / count_followed, the number he follows / of his fans, and follow / followed, the name of the
	 * latest of each.
	 */
	void putProfile(JSONObject content, String userid, List<JSONObject> entered) {
		JSONObject next = null;
		String placing = null;
		for (JSONObject signup : entered) {
			JSONObject game = game(signup.getString("itemid"));
			if (phase(game) != ENDED) {
				next = game; // the list runs latest first, so the last one kept starts soonest
			} else if (placing == null && is32(game) && num(signup.getString("ranking")) > 0) {
				placing = "第" + signup.getString("ranking") + "名";
			}
		}
		content.put("ranking_now", placing == null ? "暂无" : placing);
		if (!entered.isEmpty()) {
			JSONObject latest = game(entered.get(0).getString("itemid"));
			content.put("bm_title", latest.getString("title"));
			content.put("bm_id", latest.getString("itemid"));
			content.put("bm_guimo", latest.getString("guimo"));
			content.put("game_type", "game");
		}
		if (next != null) {
			content.put("game_title", next.getString("title"));
			content.put("game_itemid", next.getString("itemid"));
		}
		content.put("tag", tagText(userid));
		content.put("count_tag", String.valueOf(countTag(userid)));
		List<JSONObject> following = followsAs("fans_uid", userid);
		List<JSONObject> fans = followsAs("friend_uid", userid);
		content.put("count_follow", String.valueOf(following.size()));
		content.put("follow", latestName(following, "friend_uid"));
		content.put("count_followed", String.valueOf(fans.size()));
		content.put("followed", latestName(fans, "fans_uid"));
	}

	// ---- user evaluations ----

	JSONObject userTag(String tag) {
		return find(userTags, "tag", tag);
	}

	/** The evaluation rows a user received, latest first. */
	List<JSONObject> evaluationsOf(String userid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject e : userEvaluations) {
			if (e.getString("tuserid").equals(userid)) {
				rows.add(e);
			}
		}
		rows.sort(Comparator.comparingLong((JSONObject e) -> num(e.getString("addtime"))).reversed());
		return rows;
	}

	/** The number of users who evaluated a user. */
	int countTag(String userid) {
		return (int) evaluationsOf(userid).stream().map(e -> e.getString("userid")).distinct().count();
	}

	/** The titles of the (at most three) tags a user received most often, most first, joined by ",". */
	String tagText(String userid) {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JSONObject e : evaluationsOf(userid)) {
			counts.merge(e.getString("tag"), 1, Integer::sum);
		}
		List<String> titles = new ArrayList<String>();
		counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(3)
				.forEach(e -> titles.add(userTag(e.getKey()).getString("title")));
		return String.join(",", titles);
	}

	// ---- VS matches ----

	/** Played: the referee has entered the score. */
	static boolean played(JSONObject vs) {
		return vs.containsKey("score_one");
	}

	/** The seat (bm_one / bm_two) that won a played match. */
	static String winnerSeat(JSONObject vs) {
		return num(vs.getString("score_one")) > num(vs.getString("score_two")) ? "bm_one" : "bm_two";
	}

	/** The played VS matches of a user, latest first. */
	List<JSONObject> playedBy(String userid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject vs : smallgames) {
			if (played(vs) && (userid.equals(vs.getString("bm_one")) || userid.equals(vs.getString("bm_two")))) {
				rows.add(vs);
			}
		}
		rows.sort(Comparator.comparingLong((JSONObject vs) -> num(vs.getString("starttime"))).reversed());
		return rows;
	}

	/**
	 * Players of played VS matches, most wins first (higher win rate first on a tie). Each row: userid, username,
	 * user_face, wins, count_gamesmall (matches played), ranking_gamesmall (win rate in percent).
	 */
	List<JSONObject> vsRanking() {
		Map<String, long[]> records = new LinkedHashMap<String, long[]>(); // userid -> {wins, played}
		for (JSONObject vs : smallgames) {
			if (played(vs)) {
				for (String seat : Arrays.asList("bm_one", "bm_two")) {
					long[] acc = records.computeIfAbsent(vs.getString(seat), k -> new long[2]);
					acc[0] += seat.equals(winnerSeat(vs)) ? 1 : 0;
					acc[1]++;
				}
			}
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Map.Entry<String, long[]> e : records.entrySet()) {
			JSONObject row = rankRow(e.getKey());
			row.put("wins", String.valueOf(e.getValue()[0]));
			row.put("count_gamesmall", String.valueOf(e.getValue()[1]));
			row.put("ranking_gamesmall", String.valueOf(e.getValue()[0] * 100 / e.getValue()[1]));
			rows.add(row);
		}
		rows.sort(Comparator.comparingLong((JSONObject r) -> -num(r.getString("wins")))
				.thenComparingLong(r -> -num(r.getString("ranking_gamesmall"))));
		return rows;
	}
}
