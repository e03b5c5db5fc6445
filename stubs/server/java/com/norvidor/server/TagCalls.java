// Stand-in for the app's backend: the game tag catalogue (ac=game_tag), a user's evaluation of a game, and the
// lists of a game's detail screen (evaluations, want-to-go, shares), with the share report that earns beans.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;

final class TagCalls {
	/** The beans a share earns, by share_type, and the platform names the share list shows. */
	private static final List<String> SHARE_TYPES = Arrays.asList("friend", "qzone", "circle");
	private static final List<String> PLATFORMS = Arrays.asList("微信好友", "QQ空间", "微信朋友圈");

	private final Store store;

	TagCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("game_tag", null, call -> Api.ok(catalogue("game")));
		api.on("game_tag", "gettag", call -> Api.ok(catalogue(call.get("tagtype"))));
		api.on("game_tag", "post", this::post);
		api.on("game", "gettag", this::gettag);
		api.on("game", "tag_list", this::tagList);
		api.on("game", "follow_list", this::followList);
		api.on("game", "share", this::shareList);
		api.on("user_bean", "share", this::share);
	}

	/**
	 * ac=game_tag (GameTagListActivity: the evaluation tags) and ac=game_tag&ts=gettag&tagtype=content
	 * (ReleaseIntrActivity: the tags of a published game's intro): [Tag] with tag (id) and title.
	 */
	private List<JSONObject> catalogue(String tagtype) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject tag : Store.where(store.gameTagCatalogue, "tagtype", tagtype)) {
			JSONObject row = new JSONObject(true);
			row.put("tag", tag.getString("tag"));
			row.put("title", tag.getString("title"));
			rows.add(row);
		}
		return rows;
	}

	/**
	 * ac=game_tag&ts=post&userid=&tid=<itemid>&tagid=<ids, comma list> : the user's evaluation of the game; it
	 * replaces the user's earlier one. content is the message shown.
	 */
	JSONObject post(Call call) {
		String userid = call.user("userid");
		JSONObject game = store.game(call.get("tid"));
		String tagids = call.get("tagid");
		if (store.user(userid) == null || game == null || tagids == null || tagids.isEmpty()) {
			return Api.fail("参数错误");
		}
		for (String tagid : tagids.split(",")) {
			if (Store.where(catalogue("game"), "tag", tagid).isEmpty()) {
				return Api.fail("标签不存在");
			}
		}
		String itemid = game.getString("itemid");
		store.gametags.removeAll(Store.where(Store.where(store.gametags, "itemid", itemid), "userid", userid));
		for (String tagid : tagids.split(",")) {
			JSONObject row = new JSONObject(true);
			row.put("userid", userid);
			row.put("itemid", itemid);
			row.put("tagid", tagid);
			row.put("addtime", String.valueOf(Store.now()));
			store.gametags.add(row);
		}
		return Api.ok("评价成功");
	}

	/** ac=game&ts=gettag&userid=&itemid= : the tags the user gave the game, [Tag] with tagid and title. */
	JSONObject gettag(Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject given : Store.where(Store.where(store.gametags, "itemid", call.get("itemid")), "userid",
				call.user("userid"))) {
			JSONObject row = new JSONObject(true);
			row.put("tagid", given.getString("tagid"));
			row.put("title", title(given.getString("tagid")));
			rows.add(row);
		}
		return Api.ok(rows);
	}

	/** ac=game&ts=tag_list&itemid= : the evaluations of the game, one row a tag, latest first: tag (its title), username, addtime. */
	JSONObject tagList(Call call) {
		return Api.ok(userRows(Store.where(store.gametags, "itemid", call.get("itemid")),
				(given, row) -> row.put("tag", title(given.getString("tagid")))));
	}

	/** ac=game&ts=follow_list&itemid= : the users who want to go (GameDetailFollow), latest first. */
	JSONObject followList(Call call) {
		return Api.ok(userRows(Store.where(store.wants, "itemid", call.get("itemid")), (want, row) -> { }));
	}

	/** ac=game&ts=share&itemid= : {sharelist: [GameDetailShare]}, the shares of the game, latest first; title names the platform. */
	JSONObject shareList(Call call) {
		JSONObject content = new JSONObject(true);
		content.put("sharelist", userRows(Store.where(Store.where(store.shares, "apptype", "game"), "id", call.get("itemid")),
				(share, row) -> {
					int type = SHARE_TYPES.indexOf(share.getString("share_type"));
					row.put("title", "分享到" + (type < 0 ? "" : PLATFORMS.get(type)));
				}));
		return Api.ok(content);
	}

	/**
	 * ac=user_bean&ts=share&id=&userid=&apptype=&share_type= (ListShareAdapter, after a completed share; gameid is
	 * taken for id): keeps the share of the game, VS match or user, and credits the user's beans, +3 circle, +2
	 * qzone, +1 friend, with a ledger row of type share.
	 */
	JSONObject share(Call call) {
		String userid = call.user("userid");
		String apptype = call.get("apptype");
		String id = call.has("id") ? call.get("id") : call.get("gameid");
		boolean known = "game".equals(apptype) ? store.game(id) != null
				: "gamesmall".equals(apptype) ? store.smallgame(id) != null : "user".equals(apptype) && store.user(id) != null;
		if (store.user(userid) == null || !known) {
			return Api.fail("参数错误");
		}
		long now = Store.now();
		JSONObject share = new JSONObject(true);
		share.put("userid", userid);
		share.put("apptype", apptype);
		share.put("id", id);
		share.put("share_type", call.get("share_type"));
		share.put("addtime", String.valueOf(now));
		store.shares.add(share);

		int bean = SHARE_TYPES.indexOf(call.get("share_type")) + 1;
		store.addBeans(userid, "share", "分享比赛", bean).put("share_type", call.get("share_type"));
		return Api.ok("分享成功");
	}

	private String title(String tagid) {
		List<JSONObject> tag = Store.where(store.gameTagCatalogue, "tag", tagid);
		return tag.isEmpty() ? "" : tag.get(0).getString("title");
	}

	/** A row a held row, latest first: userid, username and user_face of its user, its addtime, and what more puts. */
	private List<JSONObject> userRows(List<JSONObject> held, BiConsumer<JSONObject, JSONObject> more) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(held);
		sorted.sort(Collections.reverseOrder(Comparator.comparingLong(row -> Store.num(row.getString("addtime")))));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : sorted) {
			JSONObject user = store.user(row.getString("userid"));
			JSONObject out = new JSONObject(true);
			out.put("userid", row.getString("userid"));
			out.put("username", user == null ? "" : user.getString("username"));
			out.put("user_face", user == null ? "" : user.getString("user_face"));
			out.put("addtime", row.getString("addtime"));
			more.accept(row, out);
			rows.add(out);
		}
		return rows;
	}
}
