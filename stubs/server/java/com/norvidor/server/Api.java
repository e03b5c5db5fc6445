// Stand-in for the app's backend: the routing table of index.php (one handler per ac / ts) and the answer envelope.
package com.norvidor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes a call on its ac and ts parameters. Every answer is {"success":1,"content":...} on success and
 * {"success":0,"content":"<message>"} on failure (success is a JSON integer).
 */
final class Api {
	interface Handler {
		JSONObject answer(Call call);
	}

	/** The spectator's bracket page of a game, outside index.php. */
	private static final Pattern GAME_PAGE = Pattern.compile(".*/show-_-ts-game-id-(\\d+)");
	static final String PAGE = "page";

	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	private final BracketCalls brackets;

	Api(Store store) {
		new AdCalls(store).register(this);
		new IndexCalls(store).register(this);
		new GameCalls(store).register(this);
		new MyCalls(store).register(this);
		new PickerCalls(store).register(this);
		new BeanCalls(store).register(this);
		new AccountCalls(store).register(this);
		new UserCalls(store).register(this);
		new DetailCalls(store).register(this);
		brackets = new BracketCalls(store);
		brackets.register(this);
		new SignUpCalls(store).register(this);
		new TagCalls(store).register(this);
		new ReleaseCalls(store).register(this);
		new RankCalls(store).register(this);
		VSCalls vs = new VSCalls(store);
		vs.register(this);
		new VSListCalls(store, vs).register(this);
		new SettingsCalls(store).register(this);
		new NoticeCalls(store).register(this);
		new FollowCalls(store).register(this);
		new ExchangeCalls(store).register(this);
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

	/** The HTML page at a path outside index.php (/show-_-ts-game-id-<itemid>), or null when there is none. */
	String page(String path) {
		Matcher m = GAME_PAGE.matcher(path);
		return m.matches() ? brackets.page(m.group(1)) : null;
	}

	static JSONObject ok(Object content) {
		JSONObject answer = new JSONObject(true);
		answer.put("success", 1);
		answer.put("content", content);
		return answer;
	}

	/** An HTML page, sent in place of the JSON envelope (for the calls a WebView loads). */
	static JSONObject html(String html) {
		JSONObject answer = new JSONObject(true);
		answer.put(PAGE, html);
		return answer;
	}

	static JSONObject fail(String message) {
		JSONObject answer = new JSONObject(true);
		answer.put("success", 0);
		answer.put("content", message);
		return answer;
	}
}
