// Stand-in for the app's backend: accounts (ac=login_reg, ac=user_edit_email&ts=forgetpwd), the profile edits of
// ac=user_edit (info, edit), the avatar upload (ac=file&ts=userface) and the push id (ac=reg).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

final class AccountCalls {
	private final Store store;

	AccountCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("login_reg", "login", this::login);
		api.on("login_reg", "phone", this::phone);
		api.on("login_reg", "reg", this::reg);
		api.on("login_reg", "other_login", this::otherLogin);
		api.on("user_edit_email", "forgetpwd", this::forgetpwd);
		api.on("user_edit", "info", this::info);
		api.on("user_edit", "edit", this::edit);
		api.on("file", "userface", this::userface);
		api.on("reg", null, this::pushId);
	}

	/**
	 * ac=login_reg&ts=login&tel=<nickname or phone>&pwd=&login_type=2 : content {msg, userid} (LoginFragment reads
	 * both from the map); a wrong name or password fails with its message.
	 */
	JSONObject login(Call call) {
		String name = call.get("tel");
		JSONObject user = store.userBy("phone", name);
		if (user == null) {
			user = store.userBy("username", name);
		}
		if (user == null) {
			return Api.fail("用户不存在");
		}
		if (!user.getString("password").equals(call.get("pwd"))) {
			return Api.fail("密码错误");
		}
		return Api.ok(message("登录成功", user.getString("userid")));
	}

	/** ac=login_reg&ts=phone&phone= : success while no account has the phone; a taken phone fails. */
	JSONObject phone(Call call) {
		String phone = call.get("phone");
		if (phone == null || phone.isEmpty()) {
			return Api.fail("请输入手机号");
		}
		return store.userBy("phone", phone) == null ? Api.ok("手机号可以注册") : Api.fail("该手机号已注册");
	}

	/**
	 * ac=login_reg&ts=reg&tel=&username=&pwd=&reg_type=2 : creates the user; content {msg, userid}. A failure also
	 * answers a map {msg} (RegistActivity reads msg from the map either way): a missing value, a taken phone or
	 * nickname.
	 */
	JSONObject reg(Call call) {
		String phone = call.get("tel");
		String username = call.get("username");
		String password = call.get("pwd");
		String refused = empty(phone) || empty(username) || empty(password) ? "请填写手机号、昵称和密码"
				: store.userBy("phone", phone) != null ? "该手机号已注册"
				: store.userBy("username", username) != null ? "该昵称已被使用" : null;
		if (refused != null) {
			JSONObject answer = Api.fail(refused);
			answer.put("content", message(refused, null));
			return answer;
		}
		JSONObject user = store.newUser();
		user.put("username", username);
		user.put("password", password);
		user.put("phone", phone);
		return Api.ok(message("注册成功", user.getString("userid")));
	}

	/**
	 * ac=login_reg&ts=other_login&openid=&nickname=&sex=&headimgurl=&access_token= : the WeChat user of that openid,
	 * created on its first log-in with the sex and picture WeChat gives. content User {userid, username}: username
	 * is the WeChat nickname to offer while the account has no nickname yet (the app then asks for one), "0" once it
	 * has one.
	 */
	JSONObject otherLogin(Call call) {
		String openid = call.get("openid");
		if (empty(openid)) {
			return Api.fail("登录失败");
		}
		JSONObject user = store.userBy("openid", openid);
		if (user == null) {
			user = store.newUser();
			user.put("openid", openid);
			user.put("username", "");
			user.put("sex", call.get("sex"));
			user.put("user_face", call.get("headimgurl"));
		}
		JSONObject content = new JSONObject(true);
		content.put("userid", user.getString("userid"));
		content.put("username", empty(user.getString("username")) ? call.get("nickname") : "0");
		return Api.ok(content);
	}

	/** ac=user_edit_email&ts=forgetpwd&tel=&pwd= : sets the password of the phone's account. */
	JSONObject forgetpwd(Call call) {
		JSONObject user = store.userBy("phone", call.get("tel"));
		if (user == null) {
			return Api.fail("该手机号未注册");
		}
		if (empty(call.get("pwd"))) {
			return Api.fail("请输入新密码");
		}
		user.put("password", call.get("pwd"));
		return Api.ok("修改成功");
	}

	/** ac=user_edit&ts=info&userid=&username= : sets the nickname; one another user holds fails. */
	JSONObject info(Call call) {
		JSONObject user = store.user(call.user("userid"));
		String username = call.get("username");
		if (user == null || empty(username)) {
			return Api.fail("修改失败");
		}
		JSONObject holder = store.userBy("username", username);
		if (holder != null && holder != user) {
			return Api.fail("该昵称已被使用");
		}
		user.put("username", username);
		return Api.ok("修改成功");
	}

	/**
	 * ac=user_edit&ts=edit&userid= with any of sex, province and city (area ids), birthday (yyyy-MM-dd, kept as
	 * Unix seconds), my_eval (tag ids): sets the values sent and leaves the others.
	 */
	JSONObject edit(Call call) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null) {
			return Api.fail("用户不存在");
		}
		String birthday = null;
		if (call.has("birthday")) {
			try {
				birthday = String.valueOf(LocalDate.parse(call.get("birthday")).atStartOfDay(ZoneId.systemDefault())
						.toEpochSecond());
			} catch (DateTimeParseException e) {
				return Api.fail("生日格式错误");
			}
		}
		if (call.has("province") && store.area(call.get("province")) == null
				|| call.has("city") && store.area(call.get("city")) == null) {
			return Api.fail("地区不存在");
		}
		String[][] keys = { { "sex", "sex" }, { "province", "provinceid" }, { "city", "cityid" },
				{ "my_eval", "my_eval" } };
		for (String[] key : keys) {
			if (call.has(key[0])) {
				user.put(key[1], call.get(key[0]));
			}
		}
		if (birthday != null) {
			user.put("birthday", birthday);
		}
		return Api.ok("保存成功");
	}

	/**
	 * ac=file&ts=userface, a multipart POST of userid and file: the picture (kept by NorvidorServer) becomes the
	 * user's face; content is its URL.
	 */
	JSONObject userface(Call call) {
		JSONObject user = store.user(call.user("userid"));
		String url = call.get("file");
		if (user == null || empty(url)) {
			return Api.fail("上传失败");
		}
		user.put("user_face", url);
		user.put("user_face_big", url);
		return Api.ok(url);
	}

	/** ac=reg&userid=&regid=&type=android&mapx=&mapy= : keeps the user's push id and position. */
	JSONObject pushId(Call call) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null) {
			return Api.fail("用户不存在");
		}
		user.put("regid", call.get("regid"));
		user.put("mapx", call.get("mapx"));
		user.put("mapy", call.get("mapy"));
		return Api.ok("");
	}

	private static JSONObject message(String msg, String userid) {
		JSONObject content = new JSONObject(true);
		content.put("msg", msg);
		if (userid != null) {
			content.put("userid", userid);
		}
		return content;
	}

	private static boolean empty(String value) {
		return value == null || value.isEmpty();
	}
}
