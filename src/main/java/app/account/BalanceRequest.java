/*
 * Reads a JSON object whose statuscode decides the outcome. On "SUCCESS" the balance and
 * dmrbalance strings go to SessionManager.saveBalances before the listener hears "OP", so a
 * listener that reads the session then sees the new values. Callers go through getInstance and
 * request, which hands off to the inherited send.
 */
package app.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.network.ServerRequest;
import app.session.SessionManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the account's balances (main and DMR) and keeps them in the session; answers "OP" when
 * they are saved, "ERROR" with the server's message otherwise.
 */
public class BalanceRequest extends ServerRequest {

    public static BalanceRequest instance;
    /**
     * Its own session helper, built once with the instance's Context.
     */
    public SessionManager session;

    private BalanceRequest(Context context) {
        super(context);
        session = new SessionManager(context);
    }

    public static BalanceRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BalanceRequest(context);
        }
        return instance;
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        send(listener, url, params);
    }

    @Override
    protected void handle(String json) throws Exception {
        JSONObject reply = new JSONObject(json);
        if (reply.getString("statuscode").equals("SUCCESS")) {
            session.saveBalances(reply.getString("balance"), reply.getString("dmrbalance"));
            answer("OP", reply.getString("status"));
        } else {
            answer("ERROR", reply.getString("status"));
        }
    }
}
