/*
 * Part of the loopback stand-in servers (see OwnServer): small helpers the routes share to read a
 * request (query, body) and write an answer (text, JSON, bytes), plus MD5, JSON quoting and the
 * time formats the servers use. Test-side and start-side code only; nothing here is app code.
 */
package com.mobile.bizo.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Http {
	static final String TEXT = "text/plain; charset=UTF-8";
	static final String JSON = "application/json; charset=UTF-8";
	static final String HTML = "text/html; charset=UTF-8";

	private Http() {
	}

	/** The query's parameters, decoded as a PHP server would ('+' is a space); later ones win. */
	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw == null || raw.isEmpty()) {
			return result;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq >= 0 ? pair.substring(0, eq) : pair;
			String value = eq >= 0 ? pair.substring(eq + 1) : "";
			result.put(decode(name), decode(value));
		}
		return result;
	}

	static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException | IOException e) {
			return text;
		}
	}

	static byte[] body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[16384];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** Sends the bytes with a Content-Length (the config downloader compares file sizes with it). */
	static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
		boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
		if (!head && bytes.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
		exchange.close();
	}

	static void text(HttpExchange exchange, int status, String text) throws IOException {
		send(exchange, status, TEXT, text.getBytes(StandardCharsets.UTF_8));
	}

	static void json(HttpExchange exchange, int status, String json) throws IOException {
		send(exchange, status, JSON, json.getBytes(StandardCharsets.UTF_8));
	}

	/** An error answer of the JSON APIs: {"message": ...}. */
	static void jsonError(HttpExchange exchange, int status, String message) throws IOException {
		json(exchange, status, "{\"message\":" + q(message) + "}");
	}

	static void notFound(HttpExchange exchange) throws IOException {
		text(exchange, 404, "Not found: " + exchange.getRequestURI().getPath());
	}

	/** A JSON string literal (or null). */
	static String q(String text) {
		if (text == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(text.length() + 2).append('"');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '"':
					sb.append("\\\"");
					break;
				case '\\':
					sb.append("\\\\");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				case '\t':
					sb.append("\\t");
					break;
				default:
					if (c < 0x20) {
						sb.append(String.format(Locale.US, "\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		return sb.append('"').toString();
	}

	/** Lowercase hex MD5 of the text's UTF-8 bytes (the signatures the app's requests carry). */
	static String md5(String text) {
		return md5(text.getBytes(StandardCharsets.UTF_8));
	}

	static String md5(byte[] bytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** "yyyy-MM-dd HH:mm:ss" in UTC: the video server's dates. */
	static String sqlTime(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}

	/** ISO 8601 in UTC ("2024-01-02T03:04:05Z"): the Epidemic API's times. */
	static String isoTime(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}
}
