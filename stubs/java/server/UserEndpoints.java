package server;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server endpoints for creating users: the stored packages, and new accounts under the
 * signed-in one. A new account gets a generated password, told in the reply, and can log in.
 */
class UserEndpoints {

    static void register(AppServer server) {
        server.route("packages", call -> packages(server, call));
        server.route("createuser", call -> createUser(server, call));
    }

    static String packages(AppServer server, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return AppServer.status("FAILED", "Invalid session");
        }
        JSONArray packages = server.data.getJSONArray("packages");
        return packages.length() == 0 ? "[]" : packages.toString();
    }

    static String createUser(AppServer server, AppServer.Call call) throws Exception {
        JSONObject parent = call.user();
        String username = call.param("username");
        if (parent == null) {
            return AppServer.status("FAILED", "Invalid session");
        }
        if (server.findUser(username) != null) {
            return AppServer.status("FAILED", "Username " + username + " already exists");
        }
        String password = UUID.randomUUID().toString().substring(0, 8);
        server.data.getJSONArray("users").put(new JSONObject()
                .put("username", username).put("password", password).put("role", call.param("role"))
                .put("packageid", call.param("packageid")).put("firstname", call.param("fname")).put("lastname", "")
                .put("mobile", call.param("mobile")).put("email", call.param("email")).put("address", call.param("Address"))
                .put("balance", "0.00").put("dmrbalance", "0.00").put("saletarget", "0")
                .put("parent", parent.getString("username")));
        return AppServer.status("SUCCESS", "User " + username + " created. Password: " + password);
    }
}
