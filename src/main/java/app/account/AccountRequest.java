package app.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.network.ServerRequest;
import app.session.SessionManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the account's offers (whether to show them, their title and HTML) into the session.
 * Success is not answered: the main screen, which asks, would take any answer but "OP" as a
 * failure. A failure is answered "ERROR".
 */
public class AccountRequest extends ServerRequest {

    public static AccountRequest instance;
    public SessionManager session;

    private AccountRequest(Context context) {
        super(context);
        session = new SessionManager(context);
    }

    /**
     * The first caller's context builds the one shared instance; contexts passed on later calls
     * are ignored.
     */
    public static AccountRequest getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRequest(context);
        }
        return instance;
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        send(listener, url, params);
    }

    @Override
    protected void handle(String json) throws Exception {
        JSONObject reply = new JSONObject(json);
        // Only the exact, case-sensitive "SUCCESS" saves; every other code is answered as an
        // error.
        if (reply.getString("statuscode").equals("SUCCESS")) {
            // All three values are read before the save, so a missing key throws and nothing is
            // stored.
            session.saveOffers(reply.getString("enabled"), reply.getString("title"), reply.getString("html"));
        } else {
            answer("ERROR", reply.getString("status"));
        }
    }
}
