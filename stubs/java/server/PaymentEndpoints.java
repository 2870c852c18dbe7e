package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server endpoints for payment requests: the modes and banks a request names, sending
 * one, and the account's own requests (a pending one can be deleted).
 */
class PaymentEndpoints {

    static void register(AppServer server) {
        server.route("paymentmodes", call -> names(server, call, "paymentModes", "paymentmode"));
        server.route("banks", call -> names(server, call, "banks", "bankname"));
        server.route("paymentrequest", call -> send(server, call));
        server.route("mypaymentrequests", call -> mine(server, call));
        server.route("paymentrequestdelete", call -> delete(server, call));
    }

    /** The id and name of each stored mode or bank, the name under the key the app reads. */
    static String names(AppServer server, AppServer.Call call, String list, String key) throws Exception {
        if (call.user() == null) {
            return AppServer.status("FAILED", "Invalid session");
        }
        JSONArray items = new JSONArray();
        for (JSONObject item : server.list(list)) {
            items.put(new JSONObject().put("id", item.get("id")).put(key, item.get("name")));
        }
        return items.toString();
    }

    static JSONObject find(AppServer server, String list, String id) {
        for (JSONObject item : server.list(list)) {
            if (item.optString("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Stores a pending request of the account; an unknown mode or bank fails. */
    static String send(AppServer server, AppServer.Call call) throws Exception {
        JSONObject user = call.user();
        if (user == null) {
            return AppServer.status("FAILED", "Invalid session");
        }
        JSONObject mode = find(server, "paymentModes", call.param("paymentmodeid"));
        JSONObject bank = find(server, "banks", call.param("bankid"));
        if (mode == null || bank == null) {
            return AppServer.status("FAILED", "Invalid payment mode or bank");
        }
        server.data.getJSONArray("paymentRequests").put(new JSONObject().put("id", server.newId())
                .put("username", user.getString("username")).put("amount", call.param("amt"))
                .put("paymentmode", mode.get("name")).put("bankname", bank.get("name"))
                .put("type", call.param("type")).put("paymentinfo", call.param("paymentinfo"))
                .put("status", "PENDING")
                .put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return AppServer.status("SUCCESS", "Payment request sent");
    }

    /** The account's requests, newest first. */
    static String mine(AppServer server, AppServer.Call call) throws Exception {
        JSONObject user = call.user();
        if (user == null) {
            return AppServer.status("FAILED", "Invalid session");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject request : server.list("paymentRequests")) {
            if (request.optString("username").equalsIgnoreCase(user.getString("username"))) {
                found.add(request);
            }
        }
        found.sort((a, b) -> b.optString("timestamp").compareTo(a.optString("timestamp")));
        return found.isEmpty() ? "[]" : new JSONArray(found).toString();
    }

    /** Deletes a pending request of the account. */
    static String delete(AppServer server, AppServer.Call call) throws Exception {
        JSONObject user = call.user();
        JSONArray requests = server.data.getJSONArray("paymentRequests");
        for (int i = 0; user != null && i < requests.length(); i++) {
            JSONObject request = requests.getJSONObject(i);
            if (request.optString("id").equals(call.param("prid"))
                    && request.optString("username").equalsIgnoreCase(user.getString("username"))
                    && request.optString("status").equals("PENDING")) {
                requests.remove(i);
                return AppServer.status("SUCCESS", "Payment request deleted");
            }
        }
        return AppServer.status("FAILED", "No pending request of yours with this id");
    }
}
