package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's web server, for runs on this machine: registration (RegisterUser), the
 * leaderboard (getLeaders) and score updates (UpdateScore). Each request is a form field
 * request=[{json}] and each reply is JSON with "Message". Players live in memory while it runs.
 * It also serves the house-ad files under /HouseAdsNew/ from the folder HOUSE_AD_FILES, and
 * starts a TimeServer (NTP over UDP) on the same port number.
 * Start: java standin.GameServer [port], then run the game with -Dwarrior.server=http://127.0.0.1:port.
 */
public class GameServer {
	/** The house-ad files (configuration XML, adinfo.xml, images), as the path below /HouseAdsNew/ names them. */
	static final File HOUSE_AD_FILES = new File("stubs/standin/housead");

	private final HttpServer server;
	private final TimeServer timeServer;
	private final File houseAdFiles;
	/** Players by lower-case user name: {username, score, timeTaken}. */
	private final Map<String, JSONObject> players = new LinkedHashMap<String, JSONObject>();

	private GameServer(int port, File houseAdFiles) throws IOException {
		this.houseAdFiles = houseAdFiles;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.createContext("/HouseAdsNew/", this::houseAdFile);
		server.start();
		timeServer = TimeServer.start(getPort());
	}

	/** Starts a server on the port (0 = any free port). */
	public static GameServer start(int port) throws IOException {
		return start(port, HOUSE_AD_FILES);
	}

	/** Starts a server on the port (0 = any free port) that serves the house-ad files of the folder. */
	public static GameServer start(int port, File houseAdFiles) throws IOException {
		return new GameServer(port, houseAdFiles);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getAddress() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
		timeServer.stop();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		JSONObject reply = new JSONObject();
		try {
			JSONObject request = readRequest(exchange.getRequestBody());
			synchronized (players) {
				if (path.endsWith("/RegisterUser/")) {
					register(request, reply);
				} else if (path.endsWith("/getLeaders")) {
					leaders(request, reply);
				} else if (path.endsWith("/UpdateScore/")) {
					updateScore(request, reply);
				} else {
					send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
					return;
				}
			}
		} catch (Exception e) {
			putQuietly(reply, "Message", "Invalid request");
		}
		send(exchange, 200, "application/json", reply.toString().getBytes("UTF-8"));
	}

	private void houseAdFile(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/HouseAdsNew/".length());
		File file = new File(houseAdFiles, name);
		if (name.contains("..") || !file.isFile()) {
			send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
			return;
		}
		send(exchange, 200, name.endsWith(".xml") ? "text/xml" : "image/jpeg", Files.readAllBytes(file.toPath()));
	}

	private void register(JSONObject request, JSONObject reply) throws Exception {
		String name = request.getString("Username");
		if (players.containsKey(name.toLowerCase())) {
			reply.put("Message", "Username already exists");
			return;
		}
		JSONObject player = new JSONObject();
		player.put("username", name);
		player.put("score", 0);
		player.put("timeTaken", 0);
		players.put(name.toLowerCase(), player);
		reply.put("Message", "Success");
		reply.put("Username", name);
	}

	private void updateScore(JSONObject request, JSONObject reply) throws Exception {
		String name = request.getString("Username");
		JSONObject player = players.get(name.toLowerCase());
		if (player == null) {
			player = new JSONObject();
			player.put("username", name);
			players.put(name.toLowerCase(), player);
		}
		player.put("score", request.getInt("Score"));
		player.put("timeTaken", request.getInt("TimeTaken"));
		reply.put("Message", "Success");
	}

	private void leaders(JSONObject request, JSONObject reply) throws Exception {
		List<JSONObject> ranked = new ArrayList<JSONObject>(players.values());
		ranked.sort((a, b) -> Integer.compare(b.optInt("score"), a.optInt("score")));
		JSONArray data = new JSONArray();
		for (int i = 0; i < ranked.size() && i < request.getInt("Limit"); i++) {
			data.put(ranked.get(i));
		}
		reply.put("Message", "Success");
		reply.put("Data", data);
	}

	/** The first object of the form field request=[{...}]. */
	static JSONObject readRequest(InputStream body) throws Exception {
		for (String field : new String(readAll(body), "UTF-8").split("&")) {
			int eq = field.indexOf('=');
			if (eq > 0 && URLDecoder.decode(field.substring(0, eq), "UTF-8").equals("request")) {
				return new JSONArray(URLDecoder.decode(field.substring(eq + 1), "UTF-8")).getJSONObject(0);
			}
		}
		throw new IllegalArgumentException("no request field");
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void putQuietly(JSONObject json, String key, String value) {
		try {
			json.put(key, value);
		} catch (Exception ignored) {
		}
	}

	public static void main(String[] args) throws Exception {
		GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("Game server stand-in at " + server.getAddress());
	}
}
