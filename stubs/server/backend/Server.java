/*
 * Stand-in for the app's backend (the real service cannot be had here): a small HTTP server on
 * 127.0.0.1 that answers the app's form POSTs to <base>/port.htm from its own data file
 * (backend/data.json), keeps sessions by cookie and writes what users change back to that file.
 * This class: start, HTTP, form and cookie handling, sessions, the data file and shared helpers.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {

	/** The bundled data file, relative to the working directory (Maven runs in the project folder). */
	static final String BUNDLED = "stubs/server/backend/data.json";
	/** Refusal when a call needs a logged-in session and has none. */
	static final String NO_SESSION = "25001";

	interface Handler {
		JsonObject on(Req r);
	}

	/** A refused call: its reply goes out as it is. */
	static class Fail extends RuntimeException {
		final JsonObject reply;

		Fail(JsonObject reply) {
			super(reply.toString());
			this.reply = reply;
		}
	}

	static class Session {
		String account, mi = "", regPerson, recover;
		boolean chosen;
		final Map<String, String> verified = new HashMap<>();
	}

	static class Req {
		final Map<String, String> p = new LinkedHashMap<>();
		Session s;
		String sid, newCookie, host, ip;

		String p(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(p(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** Base of the pages this server serves, e.g. http://127.0.0.1:8080/portal. */
		String portal() {
			return "http://" + host + "/portal";
		}
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Map<String, Handler> H = new HashMap<>();
	static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
	static JsonObject db;
	static File dataFile;
	/** False plays a dead line for the tests: connections are closed without an answer. */
	public static volatile boolean reachable = true;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		System.out.println(start(port, new File(args.length > 1 ? args[1] : BUNDLED)));
	}

	/** Starts one server per JVM on a copy of the bundled data; later calls return its URL. */
	public static synchronized String startForTests() {
		String url = System.getProperty("ebao.server.url");
		if (url != null) {
			return url;
		}
		try {
			File copy = new File("target/server-data.json");
			copy.getParentFile().mkdirs();
			Files.copy(new File(BUNDLED).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			File log = new File("target/server.log");
			new FileOutputStream(log).close();
			System.setProperty("ebao.server.log", log.getAbsolutePath());
			url = start(0, copy);
			System.setProperty("ebao.employment.url", url.replace("/portal", "/ebaoha"));
			System.setProperty("ebao.server.url", url);
			return url;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** An operator's change to the data, made between requests (e.g. publishing a new app version). */
	public static void change(java.util.function.Consumer<JsonObject> edit) {
		synchronized (Server.class) {
			edit.accept(db);
		}
	}

	static String start(int port, File file) throws Exception {
		dataFile = file;
		db = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		Accounts.register(H);
		Insurance.register(H);
		Employment.register(H);
		Info.register(H);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", Server::serve);
		server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/portal";
	}

	static final Pattern IMAGE = Pattern.compile(".*/common/(image|thumbimage)/([^/]+)\\.htm");

	static void serve(HttpExchange ex) {
		if (!reachable) {
			ex.close();
			return;
		}
		try {
			String path = ex.getRequestURI().getPath();
			Req r = new Req();
			r.host = ex.getRequestHeaders().getFirst("Host");
			r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
			form(r.p, ex.getRequestURI().getRawQuery());
			Matcher m = IMAGE.matcher(path);
			if (path.endsWith("/port.htm")) {
				if ("POST".equals(ex.getRequestMethod())) {
					form(r.p, new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
				}
				String action = r.p("action");
				if ("GET".equals(ex.getRequestMethod()) && ("17304".equals(action) || "17202".equals(action))) {
					html(ex, Info.employPage(r));
				} else {
					api(ex, r, action);
				}
			} else if (m.matches()) {
				byte[] png = Info.image(m.group(2), "image".equals(m.group(1)) ? 240 : 80);
				send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
			} else if (path.endsWith("/docss/detail.htm") || path.endsWith("/docssinfo/detail.htm") || path.endsWith("/clmana/docdetail.htm")) {
				html(ex, Info.docPage(path, r));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	static void api(HttpExchange ex, Req r, String action) throws Exception {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		Matcher c = cookie == null ? null : Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie);
		if (c != null && c.find()) {
			r.sid = c.group(1);
			r.s = SESSIONS.get(r.sid);
		}
		JsonObject reply;
		Handler h = H.get(action);
		synchronized (Server.class) {
			try {
				reply = h == null ? err("404", "未知的请求代码：" + action) : h.on(r);
			} catch (Fail f) {
				reply = f.reply;
			}
		}
		if (r.newCookie != null) {
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.newCookie + "; Path=/");
		}
		send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	static void html(HttpExchange ex, String page) throws Exception {
		if (page == null) {
			send(ex, 404, "text/html;charset=UTF-8", "<html><body>未找到</body></html>".getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void form(Map<String, String> into, String text) throws Exception {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	// ---- sessions

	/** Starts a new session and hands its cookie out with the reply. */
	static Session open(Req r) {
		r.sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		r.s = new Session();
		SESSIONS.put(r.sid, r.s);
		r.newCookie = r.sid;
		return r.s;
	}

	/** The session of a logged-in user, or the call is refused. */
	static Session user(Req r) {
		if (r.s == null || r.s.account == null) {
			throw new Fail(err(NO_SESSION, "请先登录"));
		}
		return r.s;
	}

	static JsonObject account(Session s) {
		return find("accounts", "id", s.account);
	}

	static JsonObject person(Session s) {
		return find("persons", "id", s(account(s), "person"));
	}

	// ---- replies

	static JsonObject ok() {
		JsonObject o = new JsonObject();
		o.addProperty("code", "0");
		o.addProperty("message", "成功");
		return o;
	}

	static JsonObject err(String code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message);
		return o;
	}

	static Fail fail(String code, String message) {
		return new Fail(err(code, message));
	}

	// ---- data

	static JsonArray arr(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	static List<JsonObject> rows(String name) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : arr(name)) {
			l.add(e.getAsJsonObject());
		}
		return l;
	}

	static List<JsonObject> rows(String name, String field, String value) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : rows(name)) {
			if (s(o, field).equals(value)) {
				l.add(o);
			}
		}
		return l;
	}

	static JsonObject find(String name, String field, String value) {
		List<JsonObject> l = rows(name, field, value);
		return value == null || value.isEmpty() || l.isEmpty() ? null : l.get(0);
	}

	static void remove(String name, JsonObject row) {
		arr(name).remove(row);
	}

	static String s(JsonObject o, String k) {
		if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
			return "";
		}
		JsonElement e = o.get(k);
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static double d(JsonObject o, String k) {
		String v = s(o, k);
		return v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	/** A new object holding the given keys of o as text ("" when absent). */
	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys) {
			r.addProperty(k, s(o, k));
		}
		return r;
	}

	static JsonArray page(List<JsonObject> l, int start, int count) {
		JsonArray a = new JsonArray();
		for (int i = Math.max(start, 0); i < l.size() && (count <= 0 || i < start + count); i++) {
			a.add(l.get(i));
		}
		return a;
	}

	static boolean has(JsonObject o, String k, String words) {
		return words.isEmpty() || s(o, k).contains(words);
	}

	/** Next number of a kind, kept in the data's "seq" so ids stay unique across restarts. */
	static String newId(String prefix) {
		if (!db.has("seq")) {
			db.add("seq", new JsonObject());
		}
		JsonObject seq = db.getAsJsonObject("seq");
		int n = seq.has(prefix) ? seq.get(prefix).getAsInt() + 1 : 1001;
		seq.addProperty(prefix, n);
		return prefix + n;
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** Name of a code in a dictionary table of the data ("code:name" entries). */
	static String dictName(String table, String code) {
		JsonObject t = db.getAsJsonObject("dict").getAsJsonObject("tables");
		if (t.has(table)) {
			for (JsonElement e : t.getAsJsonArray(table)) {
				String[] cn = e.getAsString().split(":", 2);
				if (cn[0].equals(code)) {
					return cn[1];
				}
			}
		}
		return "";
	}

	/** Writes the data back: top-level arrays one row per line, so the file stays readable. */
	static void save() {
		StringBuilder b = new StringBuilder("{\n");
		int n = 0;
		for (Map.Entry<String, JsonElement> e : db.entrySet()) {
			b.append(n++ == 0 ? "" : ",\n").append(GSON.toJson(e.getKey())).append(": ");
			if (e.getValue().isJsonArray()) {
				b.append("[");
				int i = 0;
				for (JsonElement x : e.getValue().getAsJsonArray()) {
					b.append(i++ == 0 ? "\n  " : ",\n  ").append(GSON.toJson(x));
				}
				b.append(i == 0 ? "]" : "\n]");
			} else if (e.getValue().isJsonObject()) {
				b.append("{");
				int i = 0;
				for (Map.Entry<String, JsonElement> x : e.getValue().getAsJsonObject().entrySet()) {
					b.append(i++ == 0 ? "\n  " : ",\n  ").append(GSON.toJson(x.getKey())).append(": ").append(GSON.toJson(x.getValue()));
				}
				b.append(i == 0 ? "}" : "\n}");
			} else {
				b.append(GSON.toJson(e.getValue()));
			}
		}
		b.append("\n}\n");
		try (Writer w = Files.newBufferedWriter(dataFile.toPath(), StandardCharsets.UTF_8)) {
			w.write(b.toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** A line on stdout and in the log file named by ebao.server.log. */
	static void log(String line) {
		System.out.println(line);
		String file = System.getProperty("ebao.server.log");
		if (file != null) {
			try (Writer w = new java.io.OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
				w.write(line + "\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
