package app.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.network.ServerRequest;
import app.session.SessionManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the app's settings (the marquee text and the WhatsApp number) into the session and
 * answers "SUCCESS"; the listener may be null when nobody waits for them.
 */
public class TargetRequest extends ServerRequest {

    public static TargetRequest instance;
    public SessionManager session;

    private TargetRequest(Context context) {
        super(context);
        session = new SessionManager(context);
    }

    /**
     * The first caller's context builds the one shared instance; later contexts are ignored.
     */
    public static TargetRequest getInstance(Context context) {
        if (instance == null) {
            instance = new TargetRequest(context);
        }
        return instance;
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        send(listener, url, params);
    }

    @Override
    protected void handle(String json) throws Exception {
        JSONObject reply = new JSONObject(json);
        // No status code is checked: any reply holding both keys overwrites the saved settings.
        session.saveSettings(reply.getString("marquee"), reply.getString("whatsapp"));
        // The settings are already saved when "status" is read, so a reply without it still stores
        // them before throwing.
        answer("SUCCESS", reply.getString("status"));
    }
}
