// Stand-in for the app's REST server: a small working replacement on the JDK's HTTP server, on the
// loopback address. It answers the calls the app makes from data.json and images/ beside this
// file, and keeps each user's claims and reward history in memory while it runs.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Server {
    private final Path dir;
    private final JSONObject data;
    private final Map<String, JSONArray> history = new HashMap<>();
    private final Map<String, Set<String>> claimedApps = new HashMap<>();
    private final Map<String, LocalDate> lastCheckIn = new HashMap<>();
    private HttpServer http;

    public Server(Path dir) throws IOException, JSONException {
        this.dir = dir;
        data = new JSONObject(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8));
    }

    /** The sample user, with the keys the app's preferences hold after sign-in. */
    public JSONObject user() throws JSONException {
        return data.getJSONArray("users").getJSONObject(0);
    }

    /** Starts on a free port and gives the base address, ending in "/". */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The app asks for images with a doubled "/", so empty path parts are dropped.
        String[] path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/").replaceAll("^/", "").split("/");
        try {
            if (path.length == 2 && path[0].equals("images")) {
                Path file = dir.resolve("images").resolve(Paths.get(path[1]).getFileName());
                if (Files.isRegularFile(file)) send(exchange, 200, "image/png", Files.readAllBytes(file));
                else send(exchange, 404, "not found");
            } else if (path.length >= 4 && path[0].equals("api") && path[1].equals("v1")) {
                api(exchange, path[2], path[3], path.length > 4 ? path[4] : null);
            } else {
                send(exchange, 404, "not found");
            }
        } catch (JSONException e) {
            send(exchange, 500, e.getMessage());
        }
    }

    private void api(HttpExchange exchange, String call, String userId, String code) throws IOException, JSONException {
        JSONObject user = find(data.getJSONArray("users"), "user_id", userId);
        if (user == null) {
            send(exchange, 404, "unknown user");
            return;
        }
        if (!user.getString("token").equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "unauthorized");
            return;
        }
        JSONArray rewards = history.computeIfAbsent(userId, id -> new JSONArray());
        Set<String> claimed = claimedApps.computeIfAbsent(userId, id -> new HashSet<>());
        JSONObject reply = new JSONObject().put("success", 1);
        switch (call) {
            case "video":
                reply.put("data", data.getJSONArray("videos"));
                break;
            case "apps":
                JSONArray apps = new JSONArray();
                JSONArray all = data.getJSONArray("apps");
                for (int n = 0; n < all.length(); n++) {
                    if (!claimed.contains(all.getJSONObject(n).getString("id"))) apps.put(all.getJSONObject(n));
                }
                reply.put("data", apps);
                break;
            case "cr_app":
                JSONObject app = find(data.getJSONArray("apps"), "id", code);
                if (app == null) {
                    send(exchange, 404, "unknown app");
                    return;
                }
                if (claimed.add(code)) {
                    credit(rewards, app.getInt("point"), "Installed " + app.getString("name"), "app");
                    reply.put("data", "You earned " + app.getInt("point") + " points for installing " + app.getString("name") + "!");
                } else {
                    reply.put("success", 0).put("data", "You have already been rewarded for " + app.getString("name") + ".");
                }
                break;
            case "cr_daily":
                LocalDate today = LocalDate.now();
                if (today.equals(lastCheckIn.get(userId))) {
                    reply.put("success", 0).put("data", "You have already checked in today. Come back tomorrow!");
                } else {
                    lastCheckIn.put(userId, today);
                    credit(rewards, data.getInt("daily_points"), "Daily check-in", "daily");
                    reply.put("data", "You earned " + data.getInt("daily_points") + " points for checking in today!");
                }
                break;
            case "rewards":
                if (rewards.length() == 0) reply.put("success", 0).put("data", "No rewards yet");
                else reply.put("data", rewards);
                break;
            default:
                send(exchange, 404, "not found");
                return;
        }
        send(exchange, 200, reply.toString());
    }

    /** Adds an entry at the front of the history, so that it lists newest first. */
    private static void credit(JSONArray rewards, int points, String remarks, String type) throws JSONException {
        for (int n = rewards.length(); n > 0; n--) rewards.put(n, rewards.get(n - 1));
        rewards.put(0, new JSONObject().put("amount", String.valueOf(points)).put("remarks", remarks)
                .put("date", LocalDate.now().toString()).put("type", type));
    }

    private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (int n = 0; n < items.length(); n++) {
            if (items.getJSONObject(n).getString(key).equals(value)) return items.getJSONObject(n);
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
