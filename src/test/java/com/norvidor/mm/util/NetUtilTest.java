/*
 * Checks Util.parseJSON on literal JSON answers, then NetUtil's send methods against a
 * NorvidorServer that the test starts on port 80 and later stops. Each request gets its own
 * Answer, which records the first callback, and await waits for that callback on the main looper.
 */
package com.norvidor.mm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvidor.mm.model.GameData;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.server.NorvidorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** How server answers reach the callers: Util.parseJSON and the success/error rule of NetUtil. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {

	/** Records the one answer that NetUtil hands a RequestCallback. */
	private static class Answer implements RequestCallback {
		String called;
		Object content;

		public boolean isArray() {
			return false;
		}

		public Class<?> getResultType() {
			return String.class;
		}

		public void success(Object content) {
			called = "success";
			this.content = content;
		}

		public void error(Object content) {
			called = "error";
			this.content = content;
		}

		/**
		 * Up to 500 rounds, each running main-looper tasks due within 10 ms and then sleeping 10
		 * ms so a background reply can arrive; the wait is capped at about 500 × 10 ms = 5 s, and
		 * called may still be null after it.
		 */
		Answer await() throws InterruptedException {
			for (int i = 0; i < 500 && called == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				Thread.sleep(10);
			}
			return this;
		}
	}

	@Test
	public void parseJsonTurnsContentIntoTheCallersTypeAndKeepsEveryKey() {
		Map<String, Object> list = Util.parseJSON(
				"{\"success\":1,\"img\":\"a.png\",\"content\":[{\"itemid\":\"7\"}]}", GameData.class, true);
		// With the array flag true, the content becomes a List of the given type, so itemid "7" is
		// read back through GameData; img stays in the map as the plain string it was.
		assertEquals("7", ((List<GameData>) list.get("content")).get(0).getItemid());
		assertEquals("a.png", list.get("img"));
		// With success 0 the content is not turned into the caller's type: an object stays a Map,
		// and below, a plain string stays a String even though GameData was asked for.
		Map<String, Object> login = Util.parseJSON("{\"success\":0,\"content\":{\"msg\":\"密码错误\"}}", String.class, false);
		assertEquals("密码错误", ((Map<?, ?>) login.get("content")).get("msg"));
		Map<String, Object> refused = Util.parseJSON("{\"success\":0,\"content\":\"没有数据\"}", GameData.class, false);
		assertEquals("没有数据", refused.get("content"));
	}

	@Test
	public void answersSuccessOnlyForSuccessOneAndErrorOtherwise() throws Exception {
		NorvidorServer server = NorvidorServer.start(80);
		try {
			Answer ok = new Answer();
			NetUtil.httpGetSend2("&ac=game&ts=gamegoto&itemid=12001", ok);
			assertEquals("success", ok.await().called);
			Answer refused = new Answer();
			NetUtil.httpGetSend2("&ac=nothing", refused);
			assertEquals("error", refused.await().called);
			assertTrue(refused.content instanceof String);
		} finally {
			// Stopping in finally frees port 80 even when an assertion above fails.
			server.stop();
		}
		Answer down = new Answer();
		NetUtil.httpGetSend2("&ac=index", down);
		assertEquals("error", down.await().called);
		Answer downToo = new Answer();
		NetUtil.httpGetSend3("&ac=index", downToo);
		// httpGetSend3 reports a failed request to neither method, so called stays null after
		// await's full 5 s.
		assertNull(downToo.await().called);
	}
}
