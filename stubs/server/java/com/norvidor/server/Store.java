// Stand-in for the app's backend: the data the server holds in memory (seeded from stubs/server/data.json) and the
// values derived from it (game phase, sign-ups, reminders, unread notices, the 32-player ranking).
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
	final List<JSONObject> users;
	final List<JSONObject> games;
	final List<JSONObject> signups;
	final List<JSONObject> reminders;
	final List<JSONObject> notifications;

	private Store(JSONObject data) {
		long loadedAt = now();
		version = data.getJSONObject("version");
		ads = rows(data, "ads", loadedAt);
		halls = rows(data, "halls", loadedAt);
		brands = rows(data, "brands", loadedAt);
		users = rows(data, "users", loadedAt);
		games = rows(data, "games", loadedAt);
		signups = rows(data, "signups", loadedAt);
		reminders = rows(data, "reminders", loadedAt);
		notifications = rows(data, "notifications", loadedAt);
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

	JSONObject user(String userid) {
		return find(users, "userid", userid);
	}

	JSONObject game(String itemid) {
		return find(games, "itemid", itemid);
	}

	JSONObject brand(String itemid) {
		return find(brands, "itemid", itemid);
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

	int unread(String userid) {
		int count = 0;
		for (JSONObject n : notifications) {
			if (n.getString("userid").equals(userid) && "0".equals(n.getString("read_flag"))) {
				count++;
			}
		}
		return count;
	}

	// ---- 32-player ranking ----

	/**
	 * Players of finished 32-player games, best average placing first (more games first on a tie). Each row:
	 * userid, username, user_face, ranking_game (average placing), num_game (games placed in).
	 */
	List<JSONObject> ranking32() {
		Map<String, long[]> placings = new LinkedHashMap<String, long[]>(); // userid -> {sum, count}
		for (JSONObject s : signups) {
			JSONObject game = game(s.getString("itemid"));
			String placing = s.getString("ranking");
			if (game == null || !is32(game) || phase(game) != ENDED || placing == null || num(placing) <= 0) {
				continue;
			}
			long[] acc = placings.computeIfAbsent(s.getString("userid"), k -> new long[2]);
			acc[0] += num(placing);
			acc[1]++;
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Map.Entry<String, long[]> e : placings.entrySet()) {
			JSONObject user = user(e.getKey());
			JSONObject row = new JSONObject(true);
			row.put("userid", e.getKey());
			row.put("username", user == null ? "" : user.getString("username"));
			row.put("user_face", user == null ? "" : user.getString("user_face"));
			row.put("ranking_game", average(e.getValue()[0], e.getValue()[1]));
			row.put("num_game", String.valueOf(e.getValue()[1]));
			rows.add(row);
		}
		rows.sort(Comparator.comparing((JSONObject r) -> new BigDecimal(r.getString("ranking_game")))
				.thenComparing(r -> -num(r.getString("num_game"))));
		return rows;
	}

	/** 3 / 2 gives "1.5", 6 / 2 gives "3". */
	private static String average(long sum, long count) {
		return new BigDecimal(sum).divide(new BigDecimal(count), 1, RoundingMode.HALF_UP).stripTrailingZeros()
				.toPlainString();
	}

	/** The user's row in ranking32 with its 1-based position under "position", or null when unranked. */
	JSONObject rankingOf(String userid) {
		List<JSONObject> rows = ranking32();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getString("userid").equals(userid)) {
				JSONObject row = rows.get(i);
				row.put("position", String.valueOf(i + 1));
				return row;
			}
		}
		return null;
	}
}
