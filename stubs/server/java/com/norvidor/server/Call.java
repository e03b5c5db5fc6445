// Stand-in for the app's backend: one call to index.php, i.e. the parameters of its query string.
package com.norvidor.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The query string decoded as UTF-8. The app percent-encodes some values and sends others raw, so both %XX escapes
 * and raw bytes (which the JDK server hands over as ISO-8859-1 characters) are turned back into UTF-8 text.
 */
final class Call {
	/** Rows per page for the lists that send page. */
	static final int PAGE_SIZE = 10;

	private final Map<String, String> params = new HashMap<String, String>();

	Call(String rawQuery) {
		if (rawQuery == null) {
			return;
		}
		for (String pair : rawQuery.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			params.put(name, value);
		}
	}

	private static String decode(String s) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				bytes.write(' ');
			} else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
				bytes.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
				i += 2;
			} else if (c < 0x100) {
				bytes.write(c);
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				bytes.write(b, 0, b.length);
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(char c) {
		return Character.digit(c, 16);
	}

	String get(String name) {
		return params.get(name);
	}

	/** Adds a parameter of the request's body. */
	void put(String name, String value) {
		params.put(name, value);
	}

	boolean has(String name) {
		return params.containsKey(name);
	}

	/** A parameter that names a user: empty, or the text "null" the app sends when nobody is logged in, is none. */
	String user(String name) {
		String id = params.get(name);
		return id == null || id.isEmpty() || "null".equals(id) ? null : id;
	}

	/** The 1-based page, or 0 when the call sends none (then the whole list is answered). */
	int page() {
		try {
			return Integer.parseInt(params.get("page"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The rows of the page asked for; past the end an empty list. */
	<T> List<T> page(List<T> rows) {
		int page = page();
		if (page <= 0) {
			return rows;
		}
		int from = (page - 1) * PAGE_SIZE;
		if (from >= rows.size()) {
			return Collections.emptyList();
		}
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
	}
}
