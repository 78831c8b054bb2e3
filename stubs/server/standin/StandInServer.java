/*
 * The stand-in server: a small working replacement for the app's backend, which can't be had.
 * Plain Java (the JDK's com.sun.net.httpserver), state in memory, seeded from members.json beside this file.
 * It listens on 127.0.0.1 ports 80 (http) and 443 (https, a self-signed certificate in stubs/standin.p12);
 * stubs/hosts maps the app's host names to 127.0.0.1 (-Djdk.net.hosts.file). Each area's endpoints live in
 * their own class (SessionApi, ShellApi, MemberApi, ...), registered in start(). Tests talk to the app, and may seed and
 * read this server's state through its Java API (e.g. the verification number a member would get by e-mail).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class StandInServer {

	/** One endpoint: computes the reply to a request from the server's state. */
	public interface Endpoint {
		Reply handle(Request request) throws Exception;
	}

	/** An area's part of load(): reads that area's own data file into its state. */
	public interface Loader {
		void load() throws Exception;
	}

	public static final File DIR = new File("stubs/server");
	static final String SESSION_COOKIE = "SESSIONID";
	static final long SESSION_IDLE_MILLIS = 20 * 60 * 1000L;

	private static StandInServer instance;

	/** Members by id (d_uid), each a JSON object with the keys the app's replies use. */
	public final Map<String, JSONObject> members = new LinkedHashMap<>();
	final Map<String, Session> sessions = new ConcurrentHashMap<>();
	final Map<String, String> verifyNos = new ConcurrentHashMap<>();
	final Map<String, Endpoint> routes = new HashMap<>();
	private final List<Loader> loaders = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer http;
	private HttpsServer https;

	static final class Session {
		final String memberId;
		long lastSeen = System.currentTimeMillis();
		int keepAlives;

		Session(String memberId) {
			this.memberId = memberId;
		}
	}

	/** Starts the server once per JVM and returns it. */
	public static synchronized StandInServer start() throws Exception {
		if (instance == null) {
			StandInServer server = new StandInServer();
			server.load();
			SessionApi.register(server);
			ShellApi.register(server);
			MemberApi.register(server);
			CoinApi.register(server);
			BonusApi.register(server);
			BoardApi.register(server);
			InviteApi.register(server);
			server.listen();
			instance = server;
		}
		return instance;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in server on 127.0.0.1:80 and :443");
	}

	/** (Re)reads the members from members.json and each area's data from its own file: a fresh state. */
	public synchronized void load() throws Exception {
		members.clear();
		sessions.clear();
		verifyNos.clear();
		JSONArray list = (JSONArray) readJson("members.json");
		for (int i = 0; i < list.length(); i++) {
			JSONObject member = list.getJSONObject(i);
			members.put(member.getString("d_uid"), member);
		}
		for (Loader loader : loaders) {
			loader.load();
		}
	}

	/** Registers an area's loader, run now and on every load(). */
	public void onLoad(Loader loader) throws Exception {
		loaders.add(loader);
		loader.load();
	}

	/** Reads a JSON data file of stubs/server. */
	public static Object readJson(String name) throws IOException, JSONException {
		return new org.json.JSONTokener(new String(Files.readAllBytes(new File(DIR, name).toPath()), StandardCharsets.UTF_8)).nextValue();
	}

	private void listen() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(DIR.getParentFile(), "standin.p12"))) {
			keyStore.load(in, "standin".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, "standin".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] {http, https}) {
			server.createContext("/", this::serve);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
	}

	/** Adds an endpoint for a path on any of the app's hosts, for "host/path" on one host, or for every file of a folder ("/folder/"). */
	public void route(String path, Endpoint endpoint) {
		routes.put(path, endpoint);
	}

	private void serve(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			Request request = new Request(this, exchange);
			Endpoint endpoint = routes.get(request.host + request.path);
			if (endpoint == null) {
				endpoint = routes.get(request.path);
			}
			if (endpoint == null) {
				endpoint = routes.get(request.path.substring(0, request.path.lastIndexOf('/') + 1));
			}
			reply = endpoint == null ? Reply.notFound() : endpoint.handle(request);
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.text(500, "text/plain", String.valueOf(e));
		}
		for (Map.Entry<String, String> header : reply.headers.entrySet()) {
			exchange.getResponseHeaders().add(header.getKey(), header.getValue());
		}
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}

	// ---- sessions

	/** Opens a session for the member and returns its id, sent back as a cookie. */
	String openSession(String memberId) {
		String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		sessions.put(id, new Session(memberId));
		return id;
	}

	Session session(String id) {
		Session session = id == null ? null : sessions.get(id);
		if (session != null && System.currentTimeMillis() - session.lastSeen > SESSION_IDLE_MILLIS) {
			sessions.remove(id);
			return null;
		}
		if (session != null) {
			session.lastSeen = System.currentTimeMillis();
		}
		return session;
	}

	/** True when the member has an open session. */
	public boolean isLoggedIn(String memberId) {
		for (String id : sessions.keySet()) {
			Session session = session(id);
			if (session != null && session.memberId.equals(memberId)) {
				return true;
			}
		}
		return false;
	}

	/** How many keep-alive calls the member's open sessions have had. */
	public int keepAlives(String memberId) {
		int count = 0;
		for (Session session : sessions.values()) {
			if (session.memberId.equals(memberId)) {
				count += session.keepAlives;
			}
		}
		return count;
	}

	// ---- members

	public JSONObject member(String id) {
		return members.get(id);
	}

	public JSONObject memberByNo(String no) {
		for (JSONObject member : members.values()) {
			if (member.optString("d_no").equals(no)) {
				return member;
			}
		}
		return null;
	}

	// ---- verification numbers, as the real service would e-mail them

	/** Issues a new six-digit number for this e-mail and purpose. */
	String issueVerifyNo(String email, String gubun) {
		String number = String.format("%06d", random.nextInt(1000000));
		verifyNos.put(email + "/" + gubun, number);
		return number;
	}

	/** The number last issued to this e-mail for this purpose, as the member reads it in the e-mail. */
	public String verifyNo(String email, String gubun) {
		return verifyNos.get(email + "/" + gubun);
	}

	/** Checks a number and uses it up when it matches. */
	boolean checkVerifyNo(String email, String gubun, String number) {
		String key = email + "/" + gubun;
		if (number != null && number.length() > 0 && number.equals(verifyNos.get(key))) {
			verifyNos.remove(key);
			return true;
		}
		return false;
	}

	// ---- requests and replies

	/** A request: host, path, the query and form parameters, the multipart parts and the session's member. */
	public static final class Request {
		final StandInServer server;
		public final String host;
		public final String path;
		final Map<String, String> params = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> fileNames = new HashMap<>();
		final String sessionId;

		Request(StandInServer server, HttpExchange exchange) throws IOException {
			this.server = server;
			String hostHeader = exchange.getRequestHeaders().getFirst("Host");
			host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
			path = exchange.getRequestURI().getPath();
			parseForm(exchange.getRequestURI().getRawQuery());
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replaceAll(";.*", "").replace("\"", ""));
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8));
			}
			String id = null;
			String cookies = exchange.getRequestHeaders().getFirst("Cookie");
			if (cookies != null) {
				for (String cookie : cookies.split(";")) {
					String[] pair = cookie.trim().split("=", 2);
					if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
						id = pair[1];
					}
				}
			}
			sessionId = id;
		}

		/** The parameter's value, "" when absent. Values come URL-encoded or raw, as the app sends them. */
		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public boolean has(String name) {
			return params.containsKey(name);
		}

		public byte[] file(String name) {
			return files.get(name);
		}

		public String fileName(String name) {
			return fileNames.get(name);
		}

		/** The member of this request's session, or null. */
		public JSONObject member() {
			Session session = server.session(sessionId);
			return session == null ? null : server.member(session.memberId);
		}

		private void parseForm(String form) {
			if (form == null || form.isEmpty()) {
				return;
			}
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(decode(name), decode(value));
			}
		}

		private static String decode(String value) {
			try {
				return URLDecoder.decode(value, "UTF-8");
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				return value;
			}
		}

		private void parseMultipart(byte[] body, String boundary) {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) {
					continue;
				}
				String head = part.substring(0, split);
				String data = part.substring(split + 4);
				if (data.endsWith("\r\n")) {
					data = data.substring(0, data.length() - 2);
				}
				java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				if (!name.find()) {
					continue;
				}
				byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
				java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
				if (file.find()) {
					files.put(name.group(1), bytes);
					fileNames.put(name.group(1), file.group(1));
				} else {
					params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
				}
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** A reply: status, type, body and extra headers. */
	public static final class Reply {
		final int status;
		final String contentType;
		final byte[] body;
		final Map<String, String> headers = new HashMap<>();

		Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Reply text(int status, String contentType, String body) {
			return new Reply(status, contentType + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply json(Object json) {
			return text(200, "application/json", json.toString());
		}

		public static Reply html(String body) {
			return text(200, "text/html", body);
		}

		public static Reply bytes(String contentType, byte[] body) {
			return new Reply(200, contentType, body);
		}

		public static Reply notFound() {
			return text(404, "text/plain", "not found");
		}

		public Reply header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	// ---- the reply shapes the app reads

	/** {"rescode": code, "resmsg": message} */
	public static JSONObject result(String code, String message) throws JSONException {
		return new JSONObject().put("rescode", code).put("resmsg", message);
	}

	/** [{"rescode": code, "resmsg": message}, extra...] */
	public static JSONArray resultArray(String code, String message, JSONObject... extra) throws JSONException {
		JSONArray array = new JSONArray().put(result(code, message));
		for (JSONObject object : extra) {
			array.put(object);
		}
		return array;
	}

	/** [{"resultset": [{"rescode", "resmsg", "hasNextItem"?}, {"datalist": rows}]}] */
	public static JSONArray resultSet(JSONObject head, JSONArray rows) throws JSONException {
		return new JSONArray().put(new JSONObject().put("resultset",
				new JSONArray().put(head).put(new JSONObject().put("datalist", rows))));
	}

	/** Rows of a list, one page of the given size (pages from 1); hasNextItem tells if more follow. */
	public static JSONArray page(JSONArray rows, int page, int size, JSONObject head) throws JSONException {
		JSONArray out = new JSONArray();
		int from = Math.max(0, (page - 1) * size);
		for (int i = from; i < rows.length() && i < from + size; i++) {
			out.put(rows.get(i));
		}
		head.put("hasNextItem", from + size < rows.length() ? "Y" : "N");
		return out;
	}
}
