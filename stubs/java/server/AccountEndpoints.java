package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server endpoints for logging in and for account statements.
 */
class AccountEndpoints {

    static void register(AppServer server) {
        server.route("login", call -> login(server, call, false));
        server.route("loginOTP", call -> login(server, call, true));
        server.route("mystatementnew", call -> statement(server, call, "main"));
        server.route("mystatementnewdmr", call -> statement(server, call, "dmr"));
    }

    /** Checks the password (and the OTP on loginOTP) and answers with the account as login reads it. */
    static String login(AppServer server, AppServer.Call call, boolean otpStep) throws Exception {
        JSONObject user = server.findUser(call.param("uid"));
        if (user == null || !user.optString("password").equals(call.param("pwd"))) {
            return AppServer.status("FAILED", "Invalid username or password");
        }
        // An OTP is asked once per device: a login from the device (ip) that last passed it skips it.
        boolean needsOtp = !user.optString("otp").isEmpty() && !call.param("ip").equals(user.optString("otpdevice", null));
        if (otpStep && !user.optString("otp").equals(call.param("otp"))) {
            return AppServer.status("FAILED", "Invalid OTP");
        }
        if (otpStep) {
            user.put("otpdevice", call.param("ip"));
        }
        boolean otpPending = needsOtp && !otpStep;
        JSONObject reply = new JSONObject(server.data.getJSONObject("accountDefaults").toString());
        for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
            String key = keys.next();
            reply.put(key, user.get(key));
        }
        reply.remove("password");
        reply.remove("otp");
        reply.remove("otpdevice");
        reply.remove("parent");
        List<JSONObject> transactions = transactions(server, user.getString("username"), "main");
        double sales = 0;
        for (String status : new String[]{"SUCCESS", "FAILED", "PENDING", "REFUND"}) {
            int count = 0;
            for (JSONObject t : transactions) {
                if (status.equals(t.optString("status")) && t.has("providername")) {
                    count++;
                    if (status.equals("SUCCESS")) {
                        sales += t.getDouble("amt");
                    }
                }
            }
            reply.put("total" + status.toLowerCase(), String.valueOf(count));
        }
        double target = user.optDouble("saletarget", 0);
        reply.put("saletarget", String.valueOf(target));
        reply.put("totalsales", String.valueOf(sales));
        reply.put("remainingtarget", String.valueOf(Math.max(0, target - sales)));
        reply.put("lastrecharge", JSONObject.NULL);
        for (JSONObject t : transactions) {
            if (t.has("providername")) {
                reply.put("lastrecharge", new JSONObject().put("providername", t.get("providername"))
                        .put("mn", t.get("mn")).put("amt", t.get("amt"))
                        .put("timestamp", t.get("timestamp")).put("status", t.get("status")));
                break;
            }
        }
        reply.put("notices", server.data.getJSONArray("notices"));
        reply.put("lastlogin", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        reply.put("otpstatus", String.valueOf(otpPending));
        reply.put("apiToken", otpPending ? "" : server.newToken(user.getString("username")));
        reply.put("statuscode", otpPending ? "LOGINOTP" : "SUCCESS");
        reply.put("status", otpPending ? "OTP sent to your mobile" : "Login successful");
        return reply.toString();
    }

    /** The account's entries of one wallet, newest first, as the statement screens read them. */
    static String statement(AppServer server, AppServer.Call call, String wallet) throws Exception {
        JSONObject user = call.user();
        if (user == null) {
            return AppServer.status("FAILED", "Invalid session");
        }
        JSONArray entries = new JSONArray();
        for (JSONObject t : transactions(server, user.getString("username"), wallet)) {
            entries.put(new JSONObject().put("id", t.get("id")).put("credit", t.get("credit"))
                    .put("debit", t.get("debit")).put("balance", t.get("balance"))
                    .put("summary", t.get("summary")).put("timestamp", t.get("timestamp")));
        }
        return entries.length() == 0 ? "[]" : entries.toString();
    }

    /** The stored transactions of an account's wallet, newest first. */
    static List<JSONObject> transactions(AppServer server, String username, String wallet) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : server.list("transactions")) {
            if (t.optString("username").equalsIgnoreCase(username) && t.optString("wallet").equals(wallet)) {
                found.add(t);
            }
        }
        found.sort((a, b) -> b.optString("timestamp").compareTo(a.optString("timestamp")));
        return found;
    }
}
