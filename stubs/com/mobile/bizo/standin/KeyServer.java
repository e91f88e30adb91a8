/*
 * Stand-in for the licence (key) server (KeyVerificationTask.serverAddress), part of OwnServer:
 * GET /KluczeMobile/index.php?n=<app>&k=<key>&i=<device id>&h=<hash>. It ALWAYS refuses: a request
 * whose hash is not the app's (MD5 of the salts around key and device id) gets "error" (the code's
 * HASH_ERROR), every other one "nokey" (KEY_ERROR). It never answers "ok|...", so no key unlocks
 * anything. The checks it refused are kept for the tests.
 */
package com.mobile.bizo.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class KeyServer {
	/** One refused check: the app name, the key, the device id and the answer given. */
	public static final class Check {
		public final String app;
		public final String key;
		public final String deviceId;
		public final String answer;

		Check(String app, String key, String deviceId, String answer) {
			this.app = app;
			this.key = key;
			this.deviceId = deviceId;
			this.answer = answer;
		}
	}

	private final List<Check> checks = Collections.synchronizedList(new ArrayList<Check>());

	KeyServer() {
	}

	public List<Check> checks() {
		synchronized (checks) {
			return new ArrayList<Check>(checks);
		}
	}

	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = Http.query(exchange);
		String key = query.get("k");
		String deviceId = query.get("i");
		String hash = query.get("h");
		boolean signed = key != null && deviceId != null && hash != null
				&& hash.equalsIgnoreCase(Http.md5("657urfj7v2" + key + "75jd25" + deviceId + "Eg01s"));
		String answer = signed ? "nokey" : "error";
		checks.add(new Check(query.get("n"), key, deviceId, answer));
		Http.text(exchange, 200, answer);
	}
}
