package app.network;

import android.content.Context;

import app.listener.ResponseListener;

import java.util.Map;

/**
 * Asks the server for the values that start the AEPS (cash withdrawal) payment screen. The reply
 * goes back as it came under "100" for the caller to read; an empty reply is "101".
 */
public class EkoApiClient extends ServerRequest {

    public static EkoApiClient instance;

    private EkoApiClient(Context context) {
        super(context);
    }

    public static EkoApiClient getInstance(Context context) {
        // Unlike NetworkSingleton this is not synchronized; the first caller's context is the one
        // kept.
        if (instance == null) instance = new EkoApiClient(context);
        return instance;
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        send(listener, url, params);
    }

    @Override
    protected void handle(String json) {
        // Only "null", "" and "[]" count as empty. Any other text, even an error page, goes on
        // unchecked as "100".
        if (isEmpty(json)) {
            answer("101", "AEPS service is not available right now");
        } else {
            answer("100", json);
        }
    }
}
