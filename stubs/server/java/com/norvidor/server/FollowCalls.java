// Stand-in for the app's backend: a user's follow lists (ac=user_follow) and the tags users evaluate each other with
// (ac=user_tag): MyFollowActivity, EstimateActivity, UserCommentListActivity.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class FollowCalls {
	/** The most tags one user gives another. */
	static final int MAX_TAGS = 3;

	private final Store store;

	FollowCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("user_follow", "follow", call -> follows(call, "fans_uid", "friend_uid"));
		api.on("user_follow", "followed", call -> follows(call, "friend_uid", "fans_uid"));
		api.on("user_tag", null, this::catalogue);
		api.on("user_tag", "usertaglist", this::usertaglist);
		api.on("user_tag", "post", this::post);
		api.on("user_tag", "tag_list", this::tagList);
	}

	/**
	 * ac=user_follow&ts=follow&userid=&page= (those whom the user follows) and ts=followed (his fans): [Follow]
	 * (friend_uid, fans_uid, and the username and user_face of the other user), latest first.
	 */
	JSONObject follows(Call call, String side, String otherSide) {
		String userid = call.user("userid");
		if (store.user(userid) == null) {
			return Api.fail("用户不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject f : call.page(store.followsAs(side, userid))) {
			JSONObject other = store.user(f.getString(otherSide));
			JSONObject row = new JSONObject(true);
			row.put("friend_uid", f.getString("friend_uid"));
			row.put("fans_uid", f.getString("fans_uid"));
			row.put("username", other.getString("username"));
			row.put("user_face", other.getString("user_face"));
			rows.add(row);
		}
		return Api.ok(rows);
	}

	/** ac=user_tag : the catalogue of evaluation tags, [Tag] (tag, title). */
	JSONObject catalogue(Call call) {
		return Api.ok(store.userTags);
	}

	/** ac=user_tag&ts=usertaglist&userid=&myid= : the ids of the tags myid gave userid, ["3","7"]. */
	JSONObject usertaglist(Call call) {
		String userid = call.user("userid");
		String myid = call.user("myid");
		if (store.user(userid) == null || store.user(myid) == null) {
			return Api.fail("用户不存在");
		}
		List<String> tags = new ArrayList<String>();
		for (JSONObject e : store.evaluationsOf(userid)) {
			if (e.getString("userid").equals(myid)) {
				tags.add(e.getString("tag"));
			}
		}
		return Api.ok(tags);
	}

	/**
	 * ac=user_tag&ts=post&userid=&tuserid=&tagid=1,2,3 : userid evaluates tuserid with one to three catalogue tags; they
	 * take the place of those userid gave before. The evaluated user gets a notice. content is the message shown.
	 */
	JSONObject post(Call call) {
		String userid = call.user("userid");
		String tuserid = call.user("tuserid");
		if (store.user(userid) == null || store.user(tuserid) == null) {
			return Api.fail("用户不存在");
		}
		Set<String> tags = new LinkedHashSet<String>(Arrays.asList(String.valueOf(call.get("tagid")).split(",")));
		List<String> titles = new ArrayList<String>();
		for (String tag : tags) {
			if (store.userTag(tag) == null) {
				return Api.fail("请选择评价");
			}
			titles.add(store.userTag(tag).getString("title"));
		}
		if (tags.size() > MAX_TAGS) {
			return Api.fail("最多能选择" + MAX_TAGS + "个评价");
		}
		store.userEvaluations.removeIf(e -> e.getString("userid").equals(userid) && e.getString("tuserid").equals(tuserid));
		String now = String.valueOf(Store.now());
		for (String tag : tags) {
			JSONObject row = new JSONObject(true);
			row.put("userid", userid);
			row.put("tuserid", tuserid);
			row.put("tag", tag);
			row.put("addtime", now);
			store.userEvaluations.add(row);
		}
		store.notify(tuserid, userid, "评价了你：" + String.join(",", titles), "user", userid);
		return Api.ok("评价成功");
	}

	/** ac=user_tag&ts=tag_list&userid= : the evaluations the user received, [GameDetailComment] (tag title, username, addtime). */
	JSONObject tagList(Call call) {
		String userid = call.user("userid");
		if (store.user(userid) == null) {
			return Api.fail("用户不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject e : store.evaluationsOf(userid)) {
			JSONObject row = new JSONObject(true);
			row.put("tag", store.userTag(e.getString("tag")).getString("title"));
			row.put("username", store.user(e.getString("userid")).getString("username"));
			row.put("addtime", e.getString("addtime"));
			rows.add(row);
		}
		return Api.ok(rows);
	}
}
