// Stand-in for the game's leaderboard server, not the real one: it answers the four requests the
// game sends to http://scores.example/leaderboard/ and keeps each email's best score in memory.
// Start: java stubs/LeaderboardServer.java PORT, then start the game with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT (see README.md).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardServer {

	// one row of the board: its id, the email, the best score and the day it was made
	record Row(int id, String email, int punti, String day) {}

	static final Map<String, Row> rows = new HashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/leaderboard/checkconnection.php", exchange -> reply(exchange, "ok"));
		server.createContext("/leaderboard/setleaderboard.php", LeaderboardServer::save);
		server.createContext("/leaderboard/completeleaderboard.php", LeaderboardServer::save);
		server.createContext("/leaderboard/getleaderboard.php", exchange -> reply(exchange, board()));
		server.start();
		System.out.println("leaderboard stand-in on 127.0.0.1:" + args[0]);
	}

	// form body email=...&punti=...: keeps the email's best score
	static synchronized void save(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		String email = form.get("email");
		int punti;
		try {
			punti = Integer.parseInt(form.get("punti"));
		} catch (NumberFormatException e) {
			punti = -1;
		}
		if (email == null || email.isEmpty() || punti < 0) {
			reply(exchange, 400, "bad request");
			return;
		}
		Row old = rows.get(email);
		if (old == null || punti > old.punti()) {
			int id = old == null ? rows.size() + 1 : old.id();
			rows.put(email, new Row(id, email, punti, LocalDate.now().toString()));
		}
		reply(exchange, "ok");
	}

	// the best ten, best first: [{"id":"1","day":"...","email":"...","rank":"1","punti":"9"},...]
	static synchronized String board() {
		List<Row> best = new ArrayList<>(rows.values());
		best.sort((a, b) -> b.punti() != a.punti() ? b.punti() - a.punti() : a.id() - b.id());
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < best.size() && i < 10; i++) {
			Row row = best.get(i);
			json.append(i > 0 ? "," : "").append("{\"id\":\"").append(row.id())
					.append("\",\"day\":\"").append(row.day())
					.append("\",\"email\":\"").append(row.email())
					.append("\",\"rank\":\"").append(i + 1)
					.append("\",\"punti\":\"").append(row.punti()).append("\"}");
		}
		return json.append("]").toString();
	}

	static void reply(HttpExchange exchange, String text) throws IOException {
		reply(exchange, 200, text);
	}

	static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
