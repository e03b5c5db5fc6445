// Stand-in for the app's backend: the routing table of index.php (one handler per ac / ts) and the answer envelope.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes a call on its ac and ts parameters. Every answer is {"success":1,"content":...} on success and
 * {"success":0,"content":"<message>"} on failure (success is a JSON integer).
 */
final class Api {
	interface Handler {
		JSONObject answer(Call call);
	}

	private final Map<String, Handler> routes = new HashMap<String, Handler>();

	Api(Store store) {
		new AdCalls(store).register(this);
		new IndexCalls(store).register(this);
		new GameCalls(store).register(this);
		new MyCalls(store).register(this);
		new PickerCalls(store).register(this);
	}

	/** Registers the handler of ac (with ts, or null for a call without ts). */
	void on(String ac, String ts, Handler handler) {
		routes.put(key(ac, ts), handler);
	}

	private static String key(String ac, String ts) {
		return ts == null || ts.isEmpty() ? ac : ac + "&ts=" + ts;
	}

	JSONObject answer(Call call) {
		Handler handler = routes.get(key(call.get("ac"), call.get("ts")));
		if (handler == null) {
			return fail("未知的请求");
		}
		return handler.answer(call);
	}

	static JSONObject ok(Object content) {
		JSONObject answer = new JSONObject(true);
		answer.put("success", 1);
		answer.put("content", content);
		return answer;
	}

	static JSONObject fail(String message) {
		JSONObject answer = new JSONObject(true);
		answer.put("success", 0);
		answer.put("content", message);
		return answer;
	}
}
