/*
 * Stand-in for the feedback server (SendFeedbackDBTask's "feedbackApp/index.php"), part of
 * OwnServer: GET /feedbackApp/index.php?n=<app>&feedback=<text>&h=<hash>. Feedback whose hash is the
 * app's (MD5 of the salts around the first 10 characters of the feedback and the app name) is
 * recorded and answered "OK"; anything else gets "error" (the code's ANSWER_ERROR).
 */
package com.mobile.bizo.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FeedbackServer {
	/** One recorded feedback. */
	public static final class Feedback {
		public final String app;
		public final String text;

		Feedback(String app, String text) {
			this.app = app;
			this.text = text;
		}
	}

	private final List<Feedback> received = Collections.synchronizedList(new ArrayList<Feedback>());

	FeedbackServer() {
	}

	public List<Feedback> received() {
		synchronized (received) {
			return new ArrayList<Feedback>(received);
		}
	}

	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = Http.query(exchange);
		String app = query.get("n");
		String text = query.get("feedback");
		String hash = query.get("h");
		if (app == null || text == null || text.isEmpty() || hash == null) {
			Http.text(exchange, 200, "error");
			return;
		}
		String signed = "<SALT_PREFIX>" + text.substring(0, Math.min(10, text.length())) + "<SALT_MIDDLE>" + app + "<SALT_SUFFIX>";
		if (!hash.equalsIgnoreCase(Http.md5(signed))) {
			Http.text(exchange, 200, "error");
			return;
		}
		received.add(new Feedback(app, text));
		Http.text(exchange, 200, "OK");
	}
}
