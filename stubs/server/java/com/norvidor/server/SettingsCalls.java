// Stand-in for the app's backend: the account settings of the "mine" tab (ac=user_edit: signature, password,
// phone, e-mail, reminder), the feedback (ac=fankui) and the version check (app=app15&ac=edition).
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

final class SettingsCalls {
	private final Store store;
	private final Random random = new Random();

	SettingsCalls(Store store) {
		this.store = store;
	}

	void register(Api api) {
		api.on("user_edit", "signature", this::signature);
		api.on("user_edit", "pwd", this::pwd);
		api.on("user_edit", "phone", this::phone);
		api.on("user_edit", "get_mail_code", this::getMailCode);
		api.on("user_edit", "email", this::email);
		api.on("user_edit", "remind", this::remind);
		api.on("user_edit", "remindpost", this::remindpost);
		api.on("fankui", null, this::fankui);
		api.on("edition", null, this::edition);
	}

	/** ac=user_edit&ts=signature&userid=&signature= : keeps the signature; content is the message the app toasts. */
	JSONObject signature(Call call) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null || !call.has("signature")) {
			return Api.fail("修改失败");
		}
		user.put("signature", call.get("signature"));
		return Api.ok("修改成功");
	}

	/**
	 * ac=user_edit&ts=pwd&userid=&pwd=&newpwd=&repwd= : pwd must be the current password, newpwd 6 to 32 characters
	 * and equal to repwd; then newpwd is the password.
	 */
	JSONObject pwd(Call call) {
		JSONObject user = store.user(call.user("userid"));
		String newpwd = call.get("newpwd");
		if (user == null || !user.getString("password").equals(call.get("pwd"))) {
			return Api.fail("旧密码错误");
		}
		if (newpwd == null || newpwd.length() < 6 || newpwd.length() > 32 || !newpwd.equals(call.get("repwd"))) {
			return Api.fail("新密码不正确");
		}
		user.put("password", newpwd);
		return Api.ok("密码修改成功");
	}

	/** ac=user_edit&ts=phone&userid=&phone= : the phone the app has verified by SMS becomes the user's phone. */
	JSONObject phone(Call call) {
		JSONObject user = store.user(call.user("userid"));
		String phone = call.get("phone");
		if (user == null || phone == null || phone.isEmpty()) {
			return Api.fail("验证失败");
		}
		user.put("phone", phone);
		return Api.ok("验证成功");
	}

	/**
	 * ac=user_edit&ts=get_mail_code&userid=&email= : issues a 6-digit code for that address (logged as the mail
	 * would carry it); content is the code, which the app compares with the one typed.
	 */
	JSONObject getMailCode(Call call) {
		String userid = call.user("userid");
		String email = call.get("email");
		if (store.user(userid) == null || email == null || !email.contains("@")) {
			return Api.fail("获取验证码失败");
		}
		String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
		store.mailCodes.put(userid, Arrays.asList(email, code));
		System.out.println("Mail to " + email + ": 您的邮箱验证码是" + code);
		return Api.ok(code);
	}

	/** ac=user_edit&ts=email&userid=&email=&code= : with the code issued for that address, binds the address. */
	JSONObject email(Call call) {
		String userid = call.user("userid");
		JSONObject user = store.user(userid);
		if (user == null || !Arrays.asList(call.get("email"), call.get("code")).equals(store.mailCodes.get(userid))) {
			return Api.fail("验证码错误");
		}
		store.mailCodes.remove(userid);
		user.put("email", call.get("email"));
		return Api.ok("验证成功");
	}

	/** ac=user_edit&ts=remind&userid= : Remind {userid, is_remind, time_remind}; null content until one is set. */
	JSONObject remind(Call call) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null) {
			return Api.fail("用户不存在");
		}
		if (!user.containsKey("is_remind")) {
			return Api.ok(null);
		}
		JSONObject remind = new JSONObject(true);
		remind.put("userid", user.getString("userid"));
		remind.put("is_remind", user.getString("is_remind"));
		remind.put("time_remind", user.getString("time_remind"));
		return Api.ok(remind);
	}

	/** ac=user_edit&ts=remindpost&userid=&is_remind=1|0&time_remind=5|24|72 (hours before a game starts). */
	JSONObject remindpost(Call call) {
		JSONObject user = store.user(call.user("userid"));
		if (user == null || !Arrays.asList("0", "1").contains(call.get("is_remind"))
				|| !Arrays.asList("5", "24", "72").contains(call.get("time_remind"))) {
			return Api.fail("设置失败");
		}
		user.put("is_remind", call.get("is_remind"));
		user.put("time_remind", call.get("time_remind"));
		return Api.ok("设置成功");
	}

	/** ac=fankui&content= : keeps a feedback text; an empty one is refused. */
	JSONObject fankui(Call call) {
		String content = call.get("content");
		if (content == null || content.trim().isEmpty()) {
			return Api.fail("请输入反馈内容");
		}
		JSONObject row = new JSONObject(true);
		row.put("content", content);
		row.put("add_time", String.valueOf(Store.now()));
		store.feedback.add(row);
		return Api.ok("提交成功");
	}

	/** app=app15&ac=edition : {"success":"<latest version name>"} (no envelope: the app reads success as the name). */
	JSONObject edition(Call call) {
		JSONObject answer = new JSONObject();
		answer.put("success", store.version.getString("versionName"));
		return answer;
	}
}
