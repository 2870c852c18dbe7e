package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Stand-in server endpoints of the services tab: starting the AEPS payment screen.
 */
class ServiceEndpoints {

    static void register(AppServer server) {
        server.route("initiateekoaeps", call -> initiateAeps(server, call));
    }

    /**
     * The values the AEPS screen starts with: the partner's settings ("ekoAeps" in the data), the
     * account's agent code, and a secret key signed from the current time with the access key.
     */
    static String initiateAeps(AppServer server, AppServer.Call call) throws Exception {
        JSONObject user = call.user();
        if (user == null) {
            return AppServer.status("FAILED", "Invalid session");
        }
        JSONObject aeps = server.data.getJSONObject("ekoAeps");
        String enabled = user.optString("enableaeps", server.data.getJSONObject("accountDefaults").optString("enableaeps"));
        String userCode = aeps.getJSONObject("userCodes").optString(user.getString("username"));
        if (!enabled.equals("true") || userCode.isEmpty()) {
            return AppServer.status("FAILED", "AEPS is not activated for this account");
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        Mac mac = Mac.getInstance("HmacSHA256");
        String key = Base64.getEncoder().encodeToString(aeps.getString("accessKey").getBytes(StandardCharsets.UTF_8));
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String secretKey = Base64.getEncoder().encodeToString(mac.doFinal(timestamp.getBytes(StandardCharsets.UTF_8)));
        JSONObject reply = new JSONObject(aeps.toString());
        reply.remove("accessKey");
        reply.remove("userCodes");
        return reply.put("secret_key_timestamp", timestamp).put("secret_key", secretKey).put("user_code", userCode)
                .put("statuscode", "SUCCESS").put("status", "AEPS ready").toString();
    }
}
