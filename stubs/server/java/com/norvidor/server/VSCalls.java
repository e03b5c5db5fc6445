// Stand-in for the app's backend: a VS match (二人赛) page and the invitations to it.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class VSCalls {
	private final Store store;

	VSCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("game", "smallshow", this::smallshow);
		api.on("invitation", "friends", this::friends);
		api.on("invitation", "post", this::invite);
	}

	/**
	 * ac=game&ts=smallshow&itemid=&userid= (VSDetailActivity): VSGameDetail of the match: both seats (bm_one /
	 * bm_two with name and face; "0" is a free seat), the referee, the hall, the fees and prize, start (1 正在报名,
	 * 2 等待开始 once both seats are taken, 3 正在激战 from the start, 4 比赛结果 once scored, with is_end "1" and the
	 * score), isbm ("1" when the user holds a seat) and follow_num (how many users the user follows).
	 */
	JSONObject smallshow(Call call) {
		JSONObject vs = store.smallgame(call.get("itemid"));
		if (vs == null) {
			return Api.fail("此二人赛已失效！");
		}
		JSONObject content = new JSONObject(true);
		for (String key : new String[] { "itemid", "title", "starttime", "usetime", "bmprice", "refereeprice", "fee",
				"champion", "bm_one", "bm_two", "referee_id", "score_one", "score_two" }) {
			content.put(key, vs.getString(key));
		}
		for (String seat : new String[] { "bm_one", "bm_two" }) {
			JSONObject player = store.user(vs.getString(seat));
			content.put(seat + "_name", player == null ? "" : player.getString("username"));
			content.put(seat + "_face", player == null ? "" : player.getString("user_face"));
		}
		JSONObject referee = store.user(vs.getString("referee_id"));
		content.put("referee", referee == null ? "" : referee.getString("username"));
		content.put("referee_face", referee == null ? "" : referee.getString("user_face"));
		JSONObject hall = store.hall(vs);
		content.put("qftitle", hall.getString("title"));
		content.put("qfname", hall.getString("title"));
		for (String key : new String[] { "address", "mapx", "mapy", "provinceid", "cityid" }) {
			content.put(key, hall.getString(key));
		}
		boolean played = Store.played(vs);
		boolean full = !"0".equals(vs.getString("bm_one")) && !"0".equals(vs.getString("bm_two"));
		content.put("start", played ? "4" : Store.now() >= Store.num(vs.getString("starttime")) ? "3" : full ? "2" : "1");
		content.put("is_end", played ? "1" : "0");
		String userid = call.user("userid");
		content.put("follow_num", String.valueOf(Store.where(store.follows, "fans_uid", userid).size()));
		content.put("isbm", userid != null && (userid.equals(vs.getString("bm_one"))
				|| userid.equals(vs.getString("bm_two"))) ? "1" : "0");
		return Api.ok(content);
	}

	/**
	 * ac=invitation&ts=friends&userid=&itemid= (VSInviteActivity): the users the user follows, as [VSFollow]:
	 * friend_uid, username, user_face, is_invitation ("1" once invited to this match); by page when one is sent.
	 */
	JSONObject friends(Call call) {
		String userid = call.user("userid");
		if (store.user(userid) == null || store.smallgame(call.get("itemid")) == null) {
			return Api.fail("数据加载失败");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject follow : Store.where(store.follows, "fans_uid", userid)) {
			JSONObject friend = store.user(follow.getString("friend_uid"));
			JSONObject row = new JSONObject(true);
			row.put("friend_uid", friend.getString("userid"));
			row.put("username", friend.getString("username"));
			row.put("user_face", friend.getString("user_face"));
			row.put("is_invitation", invited(userid, call.get("itemid"), friend.getString("userid")) ? "1" : "0");
			rows.add(row);
		}
		return Api.ok(call.page(rows));
	}

	/**
	 * ac=invitation&ts=post&userid=&itemid=&friend_uid=&type=smallgame (VSFollowListAdapter): keeps the invitation
	 * and leaves the friend a notice of type gamesmall that opens the match; content is the message shown.
	 */
	JSONObject invite(Call call) {
		JSONObject vs = store.smallgame(call.get("itemid"));
		JSONObject user = store.user(call.user("userid"));
		JSONObject friend = store.user(call.user("friend_uid"));
		if (vs == null || user == null || friend == null) {
			return Api.fail("邀请失败");
		}
		if (!invited(call.get("userid"), call.get("itemid"), call.get("friend_uid"))) {
			JSONObject invitation = new JSONObject(true);
			invitation.put("userid", call.get("userid"));
			invitation.put("itemid", call.get("itemid"));
			invitation.put("friend_uid", call.get("friend_uid"));
			store.invitations.add(invitation);
			store.notify(call.get("friend_uid"), call.get("userid"), "邀请你观战二人赛：" + vs.getString("title"),
					"gamesmall", call.get("itemid"));
		}
		return Api.ok("已邀请" + friend.getString("username"));
	}

	private boolean invited(String userid, String itemid, String friendUid) {
		return Store.find(Store.where(store.invitations, "userid", userid), "itemid", itemid, "friend_uid", friendUid)
				!= null;
	}
}
