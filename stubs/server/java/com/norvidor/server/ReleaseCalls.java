// Stand-in for the app's backend: publishing a game (ReleaseActivity and its pickers): the billiard halls near a
// point, the post of a new or edited game, and the user's published games with their review state.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class ReleaseCalls {
	private final Store store;

	ReleaseCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("game", "getqf", this::getqf);
		api.on("game", "postall", this::postall);
		api.on("game", "record", this::record);
	}

	/** ac=game&ts=getqf&mapx=&mapy=&page= : the halls, nearest first ([QiuFang]: title, address, distance in km). */
	JSONObject getqf(Call call) {
		double x = degrees(call.get("mapx"), 0), y = degrees(call.get("mapy"), 0);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject hall : store.halls) {
			double km = Math.hypot((degrees(hall.getString("mapx"), x) - x) * Math.cos(Math.toRadians(y)),
					degrees(hall.getString("mapy"), y) - y) * 111.32;
			JSONObject row = new JSONObject(true);
			row.put("title", hall.getString("title"));
			row.put("address", hall.getString("address"));
			row.put("distance", String.format("%.1f", km));
			rows.add(row);
		}
		rows.sort(Comparator.comparingDouble(r -> Double.parseDouble(r.getString("distance"))));
		return Api.ok(call.page(rows));
	}

	private static double degrees(String value, double otherwise) {
		try {
			return Double.parseDouble(value);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/**
	 * ac=game&ts=postall&userid=&title=&protype=&jj2=<1st,2nd,3rd>&end_bm_price=&starttime=&endtime=
	 * (yyyy-MM-dd HH:mm:ss)&baomingtag=&qfname=&content=&contenttag=<content tag ids>&tel=&user_add_type=[&itemid=] :
	 * a new game of the user, or the user's game itemid changed. Either goes (back) into review (status_add "0")
	 * and leaves the publisher a gameedit notice. The hall is the held one of that name, or a new one; contenttag
	 * "null" (an edit that left the intro's tags alone) keeps the tags. content is the message shown.
	 */
	JSONObject postall(Call call) {
		String userid = call.user("userid");
		for (String key : new String[] { "title", "protype", "starttime", "endtime", "qfname", "tel" }) {
			if (call.get(key) == null || call.get(key).trim().isEmpty()) {
				return Api.fail("请填写完整");
			}
		}
		long start, end;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			start = format.parse(call.get("starttime")).getTime() / 1000;
			end = format.parse(call.get("endtime")).getTime() / 1000;
		} catch (ParseException e) {
			return Api.fail("时间格式错误");
		}
		JSONObject game = call.has("itemid") ? store.game(call.get("itemid")) : new JSONObject(true);
		if (store.user(userid) == null || game == null || call.has("itemid") && !userid.equals(game.getString("userid"))) {
			return Api.fail("参数错误");
		}
		if (!call.has("itemid")) {
			long itemid = 0;
			for (JSONObject held : store.games) {
				itemid = Math.max(itemid, Store.num(held.getString("itemid")));
			}
			game.put("itemid", String.valueOf(itemid + 1));
			game.put("userid", userid);
			game.put("guimo", "1");
			game.put("addtime", String.valueOf(Store.now()));
			for (String key : new String[] { "fee", "refereeprice", "hits", "top" }) {
				game.put(key, "0");
			}
			game.put("baoming", "1");
			store.games.add(game);
		}
		game.put("title", call.get("title"));
		game.put("jctitle", call.get("title"));
		game.put("protype", call.get("protype"));
		game.put("jj2", Arrays.asList((call.has("jj2") ? call.get("jj2") : "0,0,0").split(",")));
		game.put("end_bm_price", call.get("end_bm_price"));
		game.put("starttime", String.valueOf(start));
		game.put("endtime", String.valueOf(end));
		game.put("hall", hall(call.get("qfname")));
		game.put("content", call.get("content"));
		game.put("tel", call.get("tel"));
		String contenttag = call.get("contenttag");
		if (contenttag != null && !contenttag.isEmpty() && !"null".equals(contenttag)) {
			List<String> titles = new ArrayList<String>();
			for (JSONObject tag : store.gameTagCatalogue) {
				if ("content".equals(tag.getString("tagtype")) && Arrays.asList(contenttag.split(",")).contains(tag.getString("tag"))) {
					titles.add(tag.getString("title"));
				}
			}
			game.put("contenttag", titles);
		}
		game.put("status_add", "0");
		game.remove("falsetitle");
		store.notify(userid, userid, "你发布的比赛正在审核", "gameedit", game.getString("itemid"));
		return Api.ok(call.has("itemid") ? "修改成功，等待审核" : "发布成功，等待审核");
	}

	/** The id of the hall of that name; a hall of a new name is added. */
	private String hall(String name) {
		List<JSONObject> held = Store.where(store.halls, "title", name);
		if (!held.isEmpty()) {
			return held.get(0).getString("id");
		}
		JSONObject hall = new JSONObject(true);
		hall.put("id", String.valueOf(store.halls.size() + 1));
		hall.put("title", name);
		store.halls.add(hall);
		return hall.getString("id");
	}

	/**
	 * ac=game&ts=record&userid=&page= : the games the user published, latest first ([ReleaseRecord]: itemid, title,
	 * status_add "0" in review / "1" approved / "2" rejected with falsetitle, addtime).
	 */
	JSONObject record(Call call) {
		String userid = call.user("userid");
		if (store.user(userid) == null) {
			return Api.fail("用户不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject game : Store.where(store.games, "userid", userid)) {
			JSONObject row = new JSONObject(true);
			for (String key : new String[] { "itemid", "title", "status_add", "falsetitle", "addtime" }) {
				row.put(key, game.getString(key));
			}
			rows.add(row);
		}
		rows.sort(Comparator.comparingLong((JSONObject r) -> Store.num(r.getString("addtime"))).reversed());
		return Api.ok(call.page(rows));
	}
}
