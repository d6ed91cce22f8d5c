package com.torlerio.torlerio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own backend (R.string.host, http://localhost:8080/) and for the outside
 * services whose addresses the app fixes (graph.facebook.com, live.adbrix.igaworks.com,
 * api.tnkfactory.com, www.lanrania.com). One handler serves 127.0.0.1:8080, :80 and :443 (TLS) and
 * dispatches on the Host header. The fixed host names reach this machine through the JVM hosts file
 * stubs/server/hosts (-Djdk.net.hosts.file); the TLS key is target/server/server.p12, made by keytool
 * at build time, which is also the test JVM's trust store.
 *
 * Tests call {@link #start()} (once per JVM; later calls do nothing) and {@link #reset()} to empty
 * the users, ledger and the rest. {@link #main} starts it for a manual run.
 */
public final class Server {

	static final int BACKEND_PORT = 8080;
	private static final String PING_PATH = "/__server/ping";
	private static final String RESET_PATH = "/__server/reset";
	private static final String CREDIT_PATH = "/__server/credit";
	private static final String PING_REPLY = "torlerio-server";

	private static HttpServer backendServer;
	private static HttpServer httpServer;
	private static HttpsServer httpsServer;
	private static ExecutorService executor;
	/** True once start() has run in this class loader; owner tells whether this copy holds the sockets. */
	private static boolean started;
	private static boolean owner;

	static volatile boolean log = Boolean.getBoolean("server.log");

	static Backend backend;
	static OutsideServices outside;

	private Server() {
	}

	/**
	 * Starts the server on 127.0.0.1:8080, :80 and :443. Calling it again does nothing. When another
	 * class loader of this JVM (another Robolectric sandbox) already runs it, this copy uses that one.
	 */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
		try {
			backendServer = HttpServer.create(new InetSocketAddress(loopback, BACKEND_PORT), 0);
		} catch (BindException e) {
			if (PING_REPLY.equals(call(PING_PATH))) {
				started = true;
				owner = false;
				return;
			}
			throw e;
		}
		backend = new Backend(Data.load());
		outside = new OutsideServices(backend);

		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		};
		executor = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "torlerio-server");
			t.setDaemon(true);
			return t;
		});
		backendServer.createContext("/", handler);
		backendServer.setExecutor(executor);

		httpServer = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		httpServer.createContext("/", handler);
		httpServer.setExecutor(executor);

		String keystore = System.getProperty("server.keystore", "target/server/server.p12");
		char[] password = System.getProperty("server.storepass", "changeit").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS", tlsProvider());
		tls.init(kmf.getKeyManagers(), null, null);
		httpsServer = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		httpsServer.createContext("/", handler);
		httpsServer.setExecutor(executor);

		backendServer.start();
		httpServer.start();
		httpsServer.start();
		started = true;
		owner = true;
	}

	/**
	 * Robolectric puts Conscrypt first among the providers, after which the JDK's own TLS server
	 * cannot initialise in this JVM, so TLS is served with Conscrypt unless Robolectric runs with
	 * conscryptMode OFF. -Dserver.tlsProvider=SunJSSE|Conscrypt overrides the choice.
	 */
	private static Provider tlsProvider() throws Exception {
		String want = System.getProperty("server.tlsProvider", "auto");
		boolean conscryptOff = "OFF".equalsIgnoreCase(System.getProperty("robolectric.conscryptMode"));
		if (want.equals("SunJSSE") || (want.equals("auto") && conscryptOff)) {
			return Security.getProvider("SunJSSE");
		}
		Provider p = Security.getProvider("Conscrypt");
		if (p != null) {
			return p;
		}
		try {
			return (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			if (want.equals("Conscrypt")) {
				throw e;
			}
			return Security.getProvider("SunJSSE");
		}
	}

	/** Stops the server if this copy started it. */
	public static synchronized void stop() {
		if (owner) {
			backendServer.stop(0);
			httpServer.stop(0);
			httpsServer.stop(0);
			executor.shutdownNow();
			backendServer = null;
			httpServer = null;
			httpsServer = null;
			backend = null;
			outside = null;
		}
		started = false;
		owner = false;
	}

	/** Forgets every user, ledger entry, refund, invite and offer record, and reloads the data file. */
	public static synchronized void reset() throws Exception {
		if (!started) {
			return;
		}
		if (owner) {
			backend.reset(Data.load());
		} else {
			call(RESET_PATH);
		}
	}

	/**
	 * Credits a signed-in user (ACCESS_TOKEN) with amount, as an earning would (a ledger row the
	 * earnings list shows), for tests that need a balance the data file's small rewards never reach.
	 */
	public static synchronized void credit(String token, String amount) throws Exception {
		if (owner) {
			backend.testCredit(token, amount);
		} else {
			call(CREDIT_PATH + "?token=" + OutsideServices.enc(token) + "&amount=" + OutsideServices.enc(amount));
		}
	}

	/** Starts the server and keeps running until the process is stopped. */
	public static void main(String[] args) throws Exception {
		log = true;
		start();
		System.out.println("[server] backend on http://localhost:" + BACKEND_PORT + "/, stand-ins on 127.0.0.1:80 and :443 ("
				+ "point graph.facebook.com, live.adbrix.igaworks.com, api.tnkfactory.com, www.lanrania.com here with "
				+ "-Djdk.net.hosts.file=stubs/server/hosts in the client JVM)");
	}

	/** A GET to this server's own control path, through the loopback address. Null when nothing answers. */
	private static String call(String path) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BACKEND_PORT + path).openConnection();
			c.setConnectTimeout(2000);
			c.setReadTimeout(5000);
			try (InputStream in = c.getInputStream()) {
				return new String(readAll(in), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			return null;
		}
	}

	private static void serve(HttpExchange exchange) throws IOException {
		Request request = null;
		Reply reply;
		try {
			request = Request.read(exchange);
			if (request.host.equals("localhost") || request.host.equals("127.0.0.1")) {
				if (request.path.equals(PING_PATH)) {
					reply = Reply.text(PING_REPLY);
				} else if (request.path.equals(RESET_PATH)) {
					backend.reset(Data.load());
					reply = Reply.text("reset");
				} else if (request.path.equals(CREDIT_PATH)) {
					backend.testCredit(request.param("token"), request.param("amount"));
					reply = Reply.text("credited");
				} else {
					reply = backend.handle(request);
					if (reply == null) {
						reply = outside.handleLocal(request);
					}
				}
			} else {
				reply = outside.handleHost(request);
			}
			if (reply == null) {
				reply = Reply.notFound(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.error(e);
		}
		if (log) {
			System.err.println("[server] " + exchange.getRequestMethod() + " " + (request == null ? "?" : request.host + exchange.getRequestURI())
					+ (request == null || request.params.isEmpty() ? "" : " " + request.params) + " -> " + reply.status + " " + reply.summary());
		}
		exchange.getResponseHeaders().add("Content-Type", reply.contentType);
		if (reply.location != null) {
			exchange.getResponseHeaders().add("Location", reply.location);
		}
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static byte[] readFile(String path) throws IOException {
		try (InputStream in = new FileInputStream(new File(path))) {
			return readAll(in);
		}
	}

	/** One request: the Host header without its port, the path with repeated slashes folded, and the query and form parameters. */
	static final class Request {
		final String method;
		final String host;
		final String path;
		final Map<String, String> params;
		final boolean https;

		private Request(String method, String host, String path, Map<String, String> params, boolean https) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.params = params;
			this.https = https;
		}

		static Request read(HttpExchange exchange) throws IOException {
			String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
			// host + "/UserAttendance/Insert" gives "//UserAttendance/Insert", which URI would read as an
			// authority, so the request target is split by hand
			String target = exchange.getRequestURI().toString();
			int q = target.indexOf('?');
			String path = decode((q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/"));
			Map<String, String> params = new LinkedHashMap<String, String>();
			parse(q < 0 ? null : target.substring(q + 1), params);
			byte[] body;
			try (InputStream in = exchange.getRequestBody()) {
				body = readAll(in);
			}
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (body.length > 0 && (type == null || type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))) {
				parse(new String(body, StandardCharsets.UTF_8), params);
			}
			return new Request(exchange.getRequestMethod(), host, path, params,
					exchange instanceof com.sun.net.httpserver.HttpsExchange);
		}

		private static void parse(String raw, Map<String, String> into) {
			if (raw == null || raw.isEmpty()) {
				return;
			}
			for (String pair : raw.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String key = decode(eq < 0 ? pair : pair.substring(0, eq));
				String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
				into.put(key, value);
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				return s;
			}
		}

		String param(String name) {
			return params.get(name);
		}

		/** The path without its leading slash, lower-cased: the app writes both "User/..." and "user/...". */
		String route() {
			return path.replaceFirst("^/", "").toLowerCase(Locale.ROOT);
		}
	}

	/** A reply: status, content type and body. */
	static final class Reply {
		final int status;
		final String contentType;
		final byte[] body;
		String location;

		Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		static Reply json(com.google.gson.JsonElement json) {
			return json(200, json);
		}

		static Reply json(int status, com.google.gson.JsonElement json) {
			return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
		}

		static Reply html(String html) {
			return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
		}

		static Reply text(String text) {
			return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}

		static Reply png(byte[] png) {
			return new Reply(200, "image/png", png);
		}

		static Reply notFound(Request request) {
			return json(404, Json.obj("error", "no such path", "host", request.host, "path", request.path));
		}

		static Reply error(Exception e) {
			return json(500, Json.obj("error", String.valueOf(e)));
		}

		String summary() {
			if (contentType.startsWith("application/json")) {
				String s = new String(body, StandardCharsets.UTF_8);
				return s.length() > 300 ? s.substring(0, 300) + "..." : s;
			}
			return contentType + " " + body.length + " bytes";
		}
	}
}
