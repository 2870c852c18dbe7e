package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server endpoints for the main screen and its home tab: the account's balances, the
 * app's settings and offers, the banners and the last recharges; and the banner pictures
 * themselves (stubs/images/) under /images/.
 */
class MainEndpoints {

    static void register(AppServer server, HttpServer http) {
        server.route("operators", call -> balances(call));
        server.route("getsettings", call -> reply(server.data.getJSONObject("settings"), "Settings"));
        server.route("getofferdata", call -> call.user() == null ? invalid() : reply(server.data.getJSONObject("offers"), "Offers"));
        server.route("getsliderimages", call -> banners(server, call, "http://127.0.0.1:" + http.getAddress().getPort() + "/images/"));
        server.route("getlasttentxns", call -> lastTen(server, call));
        http.createContext("/images/", MainEndpoints::image);
    }

    static String invalid() throws Exception {
        return AppServer.status("FAILED", "Invalid session");
    }

    /** A stored object with the usual status fields added. */
    static String reply(JSONObject stored, String status) throws Exception {
        return new JSONObject(stored.toString()).put("statuscode", "SUCCESS").put("status", status).toString();
    }

    static String balances(AppServer.Call call) throws Exception {
        JSONObject user = call.user();
        if (user == null) {
            return invalid();
        }
        JSONObject balances = new JSONObject().put("balance", user.get("balance")).put("dmrbalance", user.get("dmrbalance"));
        return reply(balances, "Balances");
    }

    static String banners(AppServer server, AppServer.Call call, String base) throws Exception {
        if (call.user() == null) {
            return invalid();
        }
        JSONArray banners = new JSONArray();
        for (JSONObject banner : server.list("sliderImages")) {
            banners.put(new JSONObject().put("url", base + banner.getString("file")));
        }
        return banners.toString();
    }

    /** The account's ten newest recharges (statement entries of a provider). */
    static String lastTen(AppServer server, AppServer.Call call) throws Exception {
        JSONObject user = call.user();
        if (user == null) {
            return invalid();
        }
        JSONArray recharges = new JSONArray();
        for (JSONObject t : AccountEndpoints.transactions(server, user.getString("username"), "main")) {
            if (t.has("providername") && recharges.length() < 10) {
                recharges.put(new JSONObject().put("providername", t.get("providername")).put("mn", t.get("mn"))
                        .put("amt", t.get("amt")).put("status", t.get("status")).put("timestamp", t.get("timestamp")));
            }
        }
        return recharges.toString();
    }

    static void image(HttpExchange exchange) throws IOException {
        Path file = Paths.get("stubs/images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
