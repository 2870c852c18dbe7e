package app.main.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.network.ServerRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a payment request (a balance top-up asked of the company).
 */
public class PaymentRequestSender extends ServerRequest {

    public static PaymentRequestSender instance;

    private PaymentRequestSender(Context context) {
        super(context);
    }

    /**
     * The first caller's context builds the one shared instance; later contexts are ignored.
     */
    public static PaymentRequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentRequestSender(context);
        }
        return instance;
    }

    public void serverRequest(ResponseListener responseListener, String url, Map<String, String> params) {
        send(responseListener, url, params);
    }

    /** "PAY" when the server took the request, else "FAILED"; both with the server's message. */
    @Override
    protected void handle(String json) throws Exception {
        JSONObject reply = new JSONObject(json);
        // Anything but the exact "SUCCESS", including "success", becomes "FAILED". A reply without
        // "status" throws in either case.
        answer(reply.getString("statuscode").equals("SUCCESS") ? "PAY" : "FAILED", reply.getString("status"));
    }
}
