/*
 * Forwards the server's verdict on a new user to the listener. The reply's statuscode is passed on
 * as the tag only when it is one of two known values, so a listener needs to handle three tags.
 */
package app.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.network.ServerRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Creates a user under the signed-in account; answers "SUCCESS" or "FAILED" with the server's
 * message, and "ERROR" for any other status.
 */
public class CreateUserRequest extends ServerRequest {

    public static CreateUserRequest instance;

    private CreateUserRequest(Context context) {
        super(context);
    }

    public static CreateUserRequest getInstance(Context context) {
        if (instance == null) {
            instance = new CreateUserRequest(context);
        }
        return instance;
    }

    public void serverRequest(ResponseListener responseListener, String url, Map<String, String> params) {
        send(responseListener, url, params);
    }

    @Override
    protected void handle(String json) throws Exception {
        JSONObject reply = new JSONObject(json);
        String statuscode = reply.getString("statuscode");
        String message = reply.getString("status");
        // Example: statuscode "PENDING" gives the tag "ERROR" with the reply's status as message,
        // while "FAILED" passes through unchanged.
        answer(statuscode.equals("SUCCESS") || statuscode.equals("FAILED") ? statuscode : "ERROR", message);
    }
}
