// Stand-in for the app's backend (the server behind index.php?app=app&ac=...&ts=...): answers the app's calls on
// 127.0.0.1 for any Host name, from the data it holds in memory (seeded from stubs/server/data.json).
package com.norvidor.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.UUID;

/**
 * The backend replacement. Every request whose path ends in index.php is routed on its query string alone
 * (any Host, any method), with the parts of a multipart/form-data body (the uploads of ac=file);
 * /show-_-ts-game-id-<itemid> is the bracket page of a game; other paths serve the files under stubs/server/files
 * (ad pictures, faces, uploads).
 */
public final class NorvidorServer implements Closeable {
	/** Seed data and files, relative to the working directory (the project root). */
	static final Path DATA_FILE = Paths.get("stubs/server/data.json");
	static final Path FILES_DIR = Paths.get("stubs/server/files");
	/** Where the uploaded files are kept, under FILES_DIR. */
	static final String UPLOADS = "upload";

	private final HttpServer http;
	private final Api api;

	private NorvidorServer(HttpServer http, Api api) {
		this.http = http;
		this.api = api;
	}

	/** Loads the seed data and listens on 127.0.0.1:port. */
	public static NorvidorServer start(int port) throws IOException {
		Store store = Store.load(DATA_FILE);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		NorvidorServer server = new NorvidorServer(http, new Api(store));
		http.createContext("/", server::handle);
		http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	@Override
	public void close() {
		stop();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String path = exchange.getRequestURI().getRawPath();
			if (path != null && path.endsWith("index.php")) {
				Call call = new Call(exchange.getRequestURI().getRawQuery());
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.startsWith("multipart/form-data")) {
					readParts(call, body, type, exchange.getRequestHeaders().getFirst("Host"));
				}
				String answer = JSON.toJSONString(api.answer(call));
				send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
			} else if (path != null && api.page(path) != null) {
				send(exchange, 200, "text/html; charset=utf-8", api.page(path).getBytes(StandardCharsets.UTF_8));
			} else {
				serveFile(exchange, path);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/**
	 * Adds the parts of a multipart/form-data body to the call: a text part as a parameter of its name; a file
	 * part is kept under FILES_DIR/upload (a new name with the part's extension) and its parameter is the file's
	 * URL on the host the request came to.
	 */
	private static void readParts(Call call, byte[] body, String type, String host) throws IOException {
		byte[] boundary = ("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"))
				.getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headStart = start + boundary.length + 2; // past the boundary and its CRLF ("--" after the last one)
			int next = indexOf(body, boundary, headStart);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				return;
			}
			String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // the CRLF before the boundary
			String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=\"")) {
				String fileName = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
				String kept = UUID.randomUUID() + fileName.replaceFirst("^[^.]*", "");
				Files.createDirectories(FILES_DIR.resolve(UPLOADS));
				Files.write(FILES_DIR.resolve(UPLOADS).resolve(kept), content);
				call.put(name, "http://" + host + "/files/" + UPLOADS + "/" + kept);
			} else {
				call.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private void serveFile(HttpExchange exchange, String path) throws IOException {
		Path file = path == null ? null : FILES_DIR.resolve(path.replaceFirst("^/+(files/+)?", "")).normalize();
		if (file == null || !file.startsWith(FILES_DIR) || !Files.isRegularFile(file)) {
			send(exchange, 404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = file.getFileName().toString().toLowerCase();
		String type = name.endsWith(".png") ? "image/png"
				: name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
		exchange.sendResponseHeaders(status, head ? -1 : body.length);
		if (!head) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/** Runs the server alone: port 80, or the port given as the first argument. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("NorvidorServer listening on 127.0.0.1:" + port);
	}
}
