package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which is not here: a small in-memory server on this machine
 * (127.0.0.1, port from the setting "app.server.port"), seeded from stubs/server-data.json
 * (setting "app.server.data"). Each endpoint under /ws/mobile/v5/ that the app calls answers from
 * that state: accounts log in with their password, and what the app sends is kept.
 */
public class AppServer {

    /** One endpoint: answers a call with the reply body. */
    public interface Endpoint {
        String handle(Call call) throws Exception;
    }

    /** One request: its form parameters and the account its apiToken belongs to. */
    public class Call {
        final Map<String, String> params;

        Call(Map<String, String> params) {
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The account that the call's apiToken was given to at login, or null. */
        public JSONObject user() {
            String username = tokens.get(param("apiToken"));
            return username == null ? null : findUser(username);
        }
    }

    private static AppServer running;

    public JSONObject data;
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;
    private int nextId = 1000;

    private AppServer(int port) throws Exception {
        reset();
        AccountEndpoints.register(this);
        UserEndpoints.register(this);
        ServiceEndpoints.register(this);
        PaymentEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/ws/mobile/v5/", this::serve);
        MainEndpoints.register(this, http);
        http.start();
    }

    /** Starts the server once on the configured port; later calls only reload its data. */
    public static synchronized AppServer start() throws Exception {
        if (running == null) {
            running = new AppServer(Integer.getInteger("app.server.port", 18080));
        } else {
            running.reset();
        }
        return running;
    }

    public synchronized void reset() throws Exception {
        String file = System.getProperty("app.server.data", "stubs/server-data.json");
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        tokens.clear();
    }

    public void route(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    public JSONObject findUser(String username) {
        for (JSONObject user : list("users")) {
            if (user.optString("username").equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    /** The objects of one of the data file's arrays (the array itself is kept, so adding sticks). */
    public List<JSONObject> list(String name) {
        JSONArray array = data.optJSONArray(name);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optJSONObject(i));
        }
        return items;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public String newToken(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return token;
    }

    /** A reply of the usual form: {"statuscode": .., "status": ..}. */
    public static String status(String statuscode, String status) throws Exception {
        return new JSONObject().put("statuscode", statuscode).put("status", status).toString();
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String name = exchange.getRequestURI().getPath().substring("/ws/mobile/v5/".length());
        Endpoint endpoint = endpoints.get(name);
        int code = 200;
        String body;
        try {
            if (endpoint == null) {
                code = 404;
                body = "Not Found";
            } else {
                Map<String, String> params = form(exchange.getRequestBody());
                synchronized (this) {
                    body = endpoint.handle(new Call(params));
                }
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : buffer.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
