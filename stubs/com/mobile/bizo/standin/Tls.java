/*
 * Part of the loopback stand-in servers (see OwnServer): their TLS material and the client-side
 * trust for it. A self-signed certificate for 127.0.0.1 (SAN ip:127.0.0.1, dns:localhost) is made
 * with the JDK's keytool the first time a server starts in this JVM; the servers present it.
 * install() makes this JVM's HTTPS clients trust it:
 * - HttpsURLConnection's default socket factory and SSLContext.getDefault() (the app's
 *   URLConnection downloads, Glide, ExoPlayer's DefaultHttpDataSource, AppAuth);
 * - the javax.net.ssl.trustStore system properties, a trust store holding this certificate only,
 *   which TrustManagerFactory.init((KeyStore) null) reads: OkHttp (Picasso's downloader) and ACRA
 *   build their trust managers that way, and Conscrypt's hands on to it;
 * - a default hostname verifier that accepts the loopback names and asks the previous one for
 *   any other host.
 * Only this certificate is trusted afterwards, so an HTTPS call to any other host fails.
 *
 * Which TLS engine runs is chosen per connection: Robolectric puts Conscrypt first among the
 * security providers before each test, and the JDK's TLS can't run then (it asks the first
 * provider for its EC and XDH keys, which Conscrypt makes differently); so while Conscrypt (or any
 * provider other than the JDK's SunEC) is in front, Conscrypt's TLS serves and connects, as it does
 * for the app's own OkHttp and ACRA requests, and the JDK's TLS otherwise.
 */
package com.mobile.bizo.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class Tls {
	private static final String ALIAS = "standin";
	private static final String KEY_STORE_PROPERTY = "com.mobile.bizo.standin.keyStore";
	private static final String PASSWORD_PROPERTY = "com.mobile.bizo.standin.keyStorePassword";

	final File keyStoreFile;
	final File trustStoreFile;
	final char[] password;
	final KeyStore keyStore;
	final KeyStore trustStore;
	/** Serves with the TLS engine of the moment (see the file comment). */
	final SSLContext serverContext;
	/** Trusts the certificate, with the TLS engine of the moment. */
	final SSLContext clientContext;

	/** By provider name: {server context, client context}. */
	private final Map<String, SSLContext[]> engines = new HashMap<String, SSLContext[]>();

	private Tls(File keyStoreFile, File trustStoreFile, char[] password, KeyStore keyStore, KeyStore trustStore) {
		this.keyStoreFile = keyStoreFile;
		this.trustStoreFile = trustStoreFile;
		this.password = password;
		this.keyStore = keyStore;
		this.trustStore = trustStore;
		this.serverContext = new SwitchingContext(this, true);
		this.clientContext = new SwitchingContext(this, false);
	}

	/**
	 * The certificate this JVM's stand-ins use, made in dir with keytool on first use. Robolectric
	 * loads these classes once per sandbox, so a later sandbox's server finds the key store through
	 * system properties and presents the same certificate: the one trust store fits them all.
	 */
	static Tls create(File dir) throws IOException {
		String madePath = System.getProperty(KEY_STORE_PROPERTY);
		String madePassword = System.getProperty(PASSWORD_PROPERTY);
		if (madePath != null && madePassword != null && new File(madePath).isFile()) {
			File made = new File(madePath);
			return load(made, new File(made.getParentFile(), "trust.p12"), madePassword.toCharArray());
		}
		char[] password = Long.toHexString(Double.doubleToLongBits(Math.random())).toCharArray();
		File keyStoreFile = new File(dir, "server.p12");
		keyStoreFile.delete();
		String keytool = new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath();
		if (!new File(keytool).canExecute()) {
			keytool = "keytool";
		}
		Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
				"-validity", "3650", "-dname", "CN=127.0.0.1, OU=Loopback stand-in", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
				"-ext", "EKU=serverAuth", "-keystore", keyStoreFile.getPath(), "-storetype", "PKCS12",
				"-storepass", new String(password), "-keypass", new String(password))
				.redirectErrorStream(true)
				.redirectOutput(new File(dir, "keytool.log"))
				.start();
		try {
			if (!process.waitFor(120, TimeUnit.SECONDS) || process.exitValue() != 0 || !keyStoreFile.isFile()) {
				process.destroy();
				throw new IOException("keytool could not make the stand-in certificate; see " + new File(dir, "keytool.log"));
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
		Tls tls = load(keyStoreFile, new File(dir, "trust.p12"), password);
		System.setProperty(KEY_STORE_PROPERTY, keyStoreFile.getAbsolutePath());
		System.setProperty(PASSWORD_PROPERTY, new String(password));
		return tls;
	}

	private static Tls load(File keyStoreFile, File trustStoreFile, char[] password) throws IOException {
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(keyStoreFile);
			try {
				keyStore.load(in, password);
			} finally {
				in.close();
			}
			Certificate certificate = keyStore.getCertificate(ALIAS);
			KeyStore trustStore = KeyStore.getInstance("PKCS12");
			trustStore.load(null, null);
			trustStore.setCertificateEntry(ALIAS, certificate);
			if (!trustStoreFile.isFile()) {
				OutputStream out = new FileOutputStream(trustStoreFile);
				try {
					trustStore.store(out, password);
				} finally {
					out.close();
				}
			}
			return new Tls(keyStoreFile, trustStoreFile, password, keyStore, trustStore);
		} catch (GeneralSecurityException e) {
			throw new IOException("Stand-in TLS setup failed", e);
		}
	}

	/** See the file comment: makes this JVM's HTTPS clients trust the certificate. */
	void install() {
		System.setProperty("javax.net.ssl.trustStore", trustStoreFile.getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
		SSLContext.setDefault(clientContext);
		HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
		HostnameVerifier previous = HttpsURLConnection.getDefaultHostnameVerifier();
		if (!previous.getClass().getName().equals(LoopbackVerifier.class.getName())) {
			HttpsURLConnection.setDefaultHostnameVerifier(new LoopbackVerifier(previous));
		}
	}

	/** A trust manager for the certificate, of the TLS engine of the moment. */
	X509TrustManager trustManager() {
		try {
			return trustManager(tlsProvider());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// The TLS engine of the moment

	/**
	 * The JDK's SunJSSE while the JDK's SunEC makes the EC and XDH keys (its TLS works then), else
	 * the provider of SSLContext.getInstance("TLS") (Conscrypt under Robolectric).
	 */
	static Provider tlsProvider() throws GeneralSecurityException {
		Provider sun = Security.getProvider("SunJSSE");
		if (sun != null) {
			try {
				boolean jdkCrypto = "SunEC".equals(AlgorithmParameters.getInstance("EC").getProvider().getName())
						&& "SunEC".equals(KeyPairGenerator.getInstance("XDH").getProvider().getName());
				if (jdkCrypto) {
					return sun;
				}
			} catch (GeneralSecurityException e) {
				// no XDH: not the JDK's crypto in front
			}
		}
		return SSLContext.getInstance("TLS").getProvider();
	}

	SSLContext current(boolean server) {
		try {
			Provider provider = tlsProvider();
			synchronized (engines) {
				SSLContext[] pair = engines.get(provider.getName());
				if (pair == null) {
					KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
					kmf.init(keyStore, password);
					SSLContext serving = SSLContext.getInstance("TLS", provider);
					serving.init(kmf.getKeyManagers(), null, null);
					SSLContext connecting = SSLContext.getInstance("TLS", provider);
					connecting.init(null, new TrustManager[] {trustManager(provider)}, null);
					pair = new SSLContext[] {serving, connecting};
					engines.put(provider.getName(), pair);
				}
				return pair[server ? 0 : 1];
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("Stand-in TLS setup failed", e);
		}
	}

	private X509TrustManager trustManager(Provider provider) throws GeneralSecurityException {
		TrustManagerFactory tmf;
		try {
			tmf = TrustManagerFactory.getInstance("PKIX", provider);
		} catch (GeneralSecurityException e) {
			tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		}
		tmf.init(trustStore);
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				return (X509TrustManager) tm;
			}
		}
		throw new GeneralSecurityException("No X509TrustManager");
	}

	/** An SSLContext whose every engine, socket and parameter comes from current(server). */
	private static final class SwitchingContext extends SSLContext {
		SwitchingContext(final Tls tls, final boolean server) {
			super(new SSLContextSpi() {
				@Override
				protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) throws KeyManagementException {
					// set up already
				}

				@Override
				protected SSLSocketFactory engineGetSocketFactory() {
					return new SwitchingSocketFactory(tls, server);
				}

				@Override
				protected SSLServerSocketFactory engineGetServerSocketFactory() {
					return tls.current(server).getServerSocketFactory();
				}

				@Override
				protected SSLEngine engineCreateSSLEngine() {
					return tls.current(server).createSSLEngine();
				}

				@Override
				protected SSLEngine engineCreateSSLEngine(String host, int port) {
					return tls.current(server).createSSLEngine(host, port);
				}

				@Override
				protected SSLSessionContext engineGetServerSessionContext() {
					return tls.current(server).getServerSessionContext();
				}

				@Override
				protected SSLSessionContext engineGetClientSessionContext() {
					return tls.current(server).getClientSessionContext();
				}

				@Override
				protected SSLParameters engineGetDefaultSSLParameters() {
					return tls.current(server).getDefaultSSLParameters();
				}

				@Override
				protected SSLParameters engineGetSupportedSSLParameters() {
					return tls.current(server).getSupportedSSLParameters();
				}
			}, Security.getProvider("SunJSSE"), "TLS");
		}
	}

	/** A socket factory whose sockets come from current(server). */
	private static final class SwitchingSocketFactory extends SSLSocketFactory {
		private final Tls tls;
		private final boolean server;

		SwitchingSocketFactory(Tls tls, boolean server) {
			this.tls = tls;
			this.server = server;
		}

		private SSLSocketFactory now() {
			return tls.current(server).getSocketFactory();
		}

		@Override
		public String[] getDefaultCipherSuites() {
			return now().getDefaultCipherSuites();
		}

		@Override
		public String[] getSupportedCipherSuites() {
			return now().getSupportedCipherSuites();
		}

		@Override
		public Socket createSocket() throws IOException {
			return now().createSocket();
		}

		@Override
		public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
			return now().createSocket(s, host, port, autoClose);
		}

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			return now().createSocket(host, port);
		}

		@Override
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
			return now().createSocket(host, port, localHost, localPort);
		}

		@Override
		public Socket createSocket(InetAddress host, int port) throws IOException {
			return now().createSocket(host, port);
		}

		@Override
		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
			return now().createSocket(address, port, localAddress, localPort);
		}
	}

	/** Accepts 127.0.0.1 and localhost (the certificate's names); asks the previous verifier otherwise. */
	static final class LoopbackVerifier implements HostnameVerifier {
		private final HostnameVerifier previous;

		LoopbackVerifier(HostnameVerifier previous) {
			this.previous = previous;
		}

		@Override
		public boolean verify(String hostname, SSLSession session) {
			if ("127.0.0.1".equals(hostname) || "localhost".equalsIgnoreCase(hostname)) {
				return true;
			}
			return previous != null && previous.verify(hostname, session);
		}
	}
}
