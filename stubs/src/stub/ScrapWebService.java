// Stand-in for the yard's web service (Global.baseURL) and its GCM app server (Config.APP_SERVER_URL):
// a small HTTP server on loopback. Parameters come in the URL query and the form body; answers are computed from the request,
// the users it has stored (in memory) and the data files stubs/segments.txt and stubs/metal_prices.txt.
// Run from the project root: java stubs/src/stub/ScrapWebService.java <port>
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScrapWebService {

	/** Registered users: email to the parameters they registered with. */
	public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
	/** GCM registration ids posted to gcm.php. */
	public final List<String> regIds = new CopyOnWriteArrayList<>();
	/** The URI of each request, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	final HttpServer server;

	public ScrapWebService(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		int port = new ScrapWebService(Integer.parseInt(args[0])).port();
		System.out.println("Global.baseURL = http://127.0.0.1:" + port + "/app-login/web_service/");
		System.out.println("Config.APP_SERVER_URL = http://127.0.0.1:" + port + "/gcm/gcm.php?shareRegId=1");
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		requests.add(exchange.getRequestURI().toString());
		String raw = Objects.toString(exchange.getRequestURI().getRawQuery(), "") + "&"
				+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String path = exchange.getRequestURI().getPath();
		String email = query.get("ScrabEmail");
		int status = 200;
		String body;
		if (path.endsWith("/segment_list.php")) {
			body = "{\"SegmentName\":" + column("segments.txt", 0) + "}";
		} else if (path.endsWith("/scrab_user.php")) {
			if (email == null || email.isEmpty() || query.get("ScrabPassword") == null) {
				body = response("Email and password are required.");
			} else if (users.putIfAbsent(email, query) != null) {
				body = response("This email is already registered.");
			} else {
				body = response("Thank you " + query.get("ScrabUsername") + ", you are registered.");
			}
		} else if (path.endsWith("/scrab_login.php")) {
			Map<String, String> user = email == null ? null : users.get(email);
			body = response(user != null && user.get("ScrabPassword").equals(query.get("ScrabPassword"))
					? "success" : "Wrong email or password.");
		} else if (path.endsWith("/scrab_metal_list.php") && email != null && users.containsKey(email)) {
			body = "{\"MetalName\":" + column("metal_prices.txt", 0) + ",\"MetalCost\":"
					+ column("metal_prices.txt", 1) + "}";
		} else if (path.endsWith("/gcm/gcm.php") && "1".equals(query.get("shareRegId")) && query.get("regId") != null) {
			regIds.add(query.get("regId"));
			body = response("Registration id stored.");
		} else {
			status = 404;
			body = response("Not found.");
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static String response(String message) {
		return "{\"Response\":[" + quote(message) + "]}";
	}

	/** A JSON array of the given comma-separated column of a data file in stubs/. */
	static String column(String file, int index) throws IOException {
		List<String> values = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs", file), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				values.add(quote(line.split(",")[index].trim()));
			}
		}
		return "[" + String.join(",", values) + "]";
	}

	static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
