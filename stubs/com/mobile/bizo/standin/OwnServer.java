/*
 * Stand-in for the servers the app talks to, for the tests and the start (nothing of the app's own
 * code): one small server on loopback, made with the JDK's com.sun.net.httpserver, that answers
 * what the app asks of
 * - its own server (AppLibraryApp.HOMECLOUD_IP and the URLs built on it): see AppServer;
 * - the Epidemic Sound partner content API (EpidemicAuthManager.apiUrl): see EpidemicApi, under
 *   /v0, and its account sign-in's OpenID endpoints (epidemicAuthBase());
 * - the licence (key) server (KeyVerificationTask.serverAddress): see KeyServer, which always
 *   refuses;
 * - the feedback server (SendFeedbackDBTask's address): see FeedbackServer.
 *
 * One port takes both HTTPS (the app builds "https://" + HOMECLOUD_IP + path) and plain HTTP
 * (UsersContentDownloadingService builds "http://"): a front socket peeks at the first byte of each
 * connection, 0x16 (a TLS handshake record) goes to the HttpsServer, anything else to the
 * HttpServer, both listening on loopback ports of their own. The certificate is self-signed for
 * 127.0.0.1, made with keytool at start (see Tls); trust() makes this JVM's clients trust it.
 *
 * Use, before the Application is created (e.g. in a Robolectric test's @BeforeClass, which runs in
 * the sandbox, or at the top of the start):
 *   AppLibraryApp.HOMECLOUD_IP = OwnServer.start();
 *   OwnServer.trust();
 *   EpidemicAuthManager.apiUrl = OwnServer.epidemicApiUrl();
 *   EpidemicAuthManager.authUrl = OwnServer.epidemicAuthBase();
 *   KeyVerificationTask.serverAddress = OwnServer.keyServerAddress();
 * HOMECLOUD_IP must be set before MoreAppsActivity, AdsWindowActivity, NativeAdsManager and
 * UsersContentDownloadingService are loaded: they copy it into static final fields. start() is
 * idempotent (the same host:port while running), so repeated @BeforeClass calls in one sandbox keep
 * those copies valid.
 */
package com.mobile.bizo.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public final class OwnServer {
	private static OwnServer running;

	/** "127.0.0.1:port": the value for AppLibraryApp.HOMECLOUD_IP. */
	final String host;
	final File workDir;
	final Tls tls;
	final AppServer app;
	final EpidemicApi epidemic;
	final KeyServer keys;
	final FeedbackServer feedback;

	private final ServerSocket front;
	private final HttpServer plain;
	private final HttpsServer secure;
	private final ExecutorService workers;
	private final ExecutorService pumps;
	private final Thread acceptor;
	private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, byte[]> images = Collections.synchronizedMap(new HashMap<String, byte[]>());
	private volatile boolean closed;

	private OwnServer() throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		workDir = Files.createTempDirectory("standin-servers-").toFile();
		tls = Tls.create(workDir);
		front = new ServerSocket(0, 50, loopback);
		host = "127.0.0.1:" + front.getLocalPort();

		workers = Executors.newCachedThreadPool(daemonThreads("standin-http"));
		pumps = Executors.newCachedThreadPool(daemonThreads("standin-pump"));

		app = new AppServer(this);
		epidemic = new EpidemicApi(this);
		keys = new KeyServer();
		feedback = new FeedbackServer();

		HttpHandler router = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				route(exchange);
			}
		};
		plain = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
		plain.createContext("/", router);
		plain.setExecutor(workers);
		secure = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
		secure.createContext("/", router);
		secure.setExecutor(workers);
		plain.start();
		secure.start();

		acceptor = daemonThreads("standin-accept").newThread(new Runnable() {
			@Override
			public void run() {
				acceptLoop();
			}
		});
		acceptor.start();
	}

	// ---------------------------------------------------------------------------------------------
	// API for the tests and the start

	/**
	 * Starts the servers (once; later calls return the same value while they run) and returns
	 * "127.0.0.1:port", the value for AppLibraryApp.HOMECLOUD_IP.
	 */
	public static synchronized String start() {
		if (running == null) {
			try {
				running = new OwnServer();
			} catch (IOException e) {
				throw new UncheckedIOException("Stand-in servers could not start", e);
			}
		}
		return running.host;
	}

	/** Stops the servers and frees the port; start() makes new ones (on a new port). */
	public static synchronized void stop() {
		if (running != null) {
			running.close();
			running = null;
		}
	}

	public static synchronized boolean isRunning() {
		return running != null;
	}

	/** "127.0.0.1:port" of the running servers. */
	public static String host() {
		return get().host;
	}

	/** "https://127.0.0.1:port" + path. */
	public static String url(String path) {
		return "https://" + host() + path;
	}

	/** The value for EpidemicAuthManager.apiUrl (the partner content API's base, "/v0"). */
	public static String epidemicApiUrl() {
		return url("/v0");
	}

	/**
	 * The base of the Epidemic Sound account sign-in's OpenID endpoints ("/auth", "/token",
	 * "/logout"): the value for EpidemicAuthManager.authUrl, which buildAuthConfig builds on.
	 */
	public static String epidemicAuthBase() {
		return url("/auth/realms/accounts/protocol/openid-connect");
	}

	/** The value for KeyVerificationTask.serverAddress. */
	public static String keyServerAddress() {
		return url("/KluczeMobile/index.php");
	}

	/** The feedback script's address (SendFeedbackDBTask's "feedbackApp/index.php"). */
	public static String feedbackAddress() {
		return url("/feedbackApp/index.php");
	}

	/**
	 * Makes this JVM's HTTPS clients trust the servers' certificate: HttpsURLConnection's default
	 * socket factory and hostname verifier, SSLContext's default, and the javax.net.ssl.trustStore
	 * properties that OkHttp (Picasso) and ACRA read (see Tls). Call it after start(), before the
	 * app makes its first request.
	 */
	public static void trust() {
		get().tls.install();
	}

	/** A context trusting the servers' certificate, for clients the tests build themselves. */
	public static SSLContext sslContext() {
		return get().tls.clientContext;
	}

	public static X509TrustManager trustManager() {
		return get().tls.trustManager();
	}

	/** Every request so far, as "METHOD scheme path?query", oldest first. */
	public static List<String> requests() {
		synchronized (get().requestLog) {
			return new ArrayList<String>(get().requestLog);
		}
	}

	/** The app's own server: its video store, likes, uploads, crash reports. */
	public static AppServer app() {
		return get().app;
	}

	/** The Epidemic Sound API: its tracks, tokens, forced errors. */
	public static EpidemicApi epidemic() {
		return get().epidemic;
	}

	/** The licence server: the checks it refused. */
	public static KeyServer keys() {
		return get().keys;
	}

	/** The feedback server: the feedback it recorded. */
	public static FeedbackServer feedback() {
		return get().feedback;
	}

	private static synchronized OwnServer get() {
		if (running == null) {
			throw new IllegalStateException("OwnServer.start() first");
		}
		return running;
	}

	// ---------------------------------------------------------------------------------------------
	// Images shared by the routes

	/** Registers a generated w x h PNG under /gfx/name.png and returns its address. */
	String image(String name, int width, int height) {
		synchronized (images) {
			if (!images.containsKey(name)) {
				images.put(name, Png.pattern(name, width, height));
			}
		}
		return "https://" + host + "/gfx/" + name + ".png";
	}

	/** The MD5 the configs give as "<key>HashMd5" for a registered image. */
	String imageMd5(String name) {
		byte[] bytes = images.get(name);
		return bytes != null ? Http.md5(bytes) : null;
	}

	// ---------------------------------------------------------------------------------------------
	// Routing

	private void route(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String scheme = exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http";
		requestLog.add(exchange.getRequestMethod() + " " + scheme + " " + path + (query != null ? "?" + query : ""));
		try {
			if (path.startsWith("/gfx/") && path.endsWith(".png")) {
				byte[] png = images.get(path.substring("/gfx/".length(), path.length() - ".png".length()));
				if (png != null) {
					Http.send(exchange, 200, "image/png", png);
				} else {
					Http.notFound(exchange);
				}
			} else if (path.equals("/v0") || path.startsWith("/v0/") || path.startsWith(EpidemicApi.FILES)
					|| path.startsWith(EpidemicApi.AUTH)) {
				epidemic.handle(exchange, path);
			} else if (path.equals("/KluczeMobile/index.php")) {
				keys.handle(exchange);
			} else if (path.equals("/feedbackApp/index.php")) {
				feedback.handle(exchange);
			} else {
				app.handle(exchange, path);
			}
		} catch (RuntimeException e) {
			Http.text(exchange, 500, "Stand-in server error: " + e);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// One port for TLS and plain HTTP

	private void acceptLoop() {
		while (!closed) {
			final Socket client;
			try {
				client = front.accept();
			} catch (IOException e) {
				if (closed) {
					return;
				}
				continue;
			}
			pumps.execute(new Runnable() {
				@Override
				public void run() {
					bridge(client);
				}
			});
		}
	}

	/** Hands the connection to the TLS or the plain server by its first byte and copies both ways. */
	private void bridge(Socket client) {
		Socket backend = null;
		try {
			InputStream in = client.getInputStream();
			int first = in.read();
			if (first < 0) {
				return;
			}
			int port = first == 0x16 ? secure.getAddress().getPort() : plain.getAddress().getPort();
			backend = new Socket(InetAddress.getByName("127.0.0.1"), port);
			backend.setTcpNoDelay(true);
			client.setTcpNoDelay(true);
			OutputStream toBackend = backend.getOutputStream();
			toBackend.write(first);
			toBackend.flush();
			final Socket back = backend;
			final Socket front = client;
			pumps.execute(new Runnable() {
				@Override
				public void run() {
					copy(front, back);
				}
			});
			copy(back, front);
		} catch (IOException e) {
			// the peer went away
		} finally {
			closeQuietly(client);
			closeQuietly(backend);
		}
	}

	/** Copies from one socket to the other until the end, then half-closes the other's output. */
	private static void copy(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[16384];
			int n;
			while ((n = in.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException e) {
			closeQuietly(from);
			closeQuietly(to);
		}
	}

	private static void closeQuietly(Socket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private void close() {
		closed = true;
		try {
			front.close();
		} catch (IOException ignored) {
		}
		plain.stop(0);
		secure.stop(0);
		workers.shutdownNow();
		pumps.shutdownNow();
	}

	private static ThreadFactory daemonThreads(final String name) {
		final AtomicInteger count = new AtomicInteger();
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		};
	}
}
