/*
 * Turns the server's JSON array of payment requests into PaymentRequest objects and publishes them
 * through the static AppDataStore.paymentRequests list that the screens read. A caller gets the
 * single instance from getInstance, then calls sendRequest, which passes the listener, url and
 * params to the inherited send. The reply later reaches handle, which answers the listener with a
 * tag.
 */
package app.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.model.PaymentRequest;
import app.network.ServerRequest;
import app.store.AppDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's own payment requests into AppDataStore.paymentRequests.
 */
public class ApiClient extends ServerRequest {

    /**
     * Created lazily by getInstance; the first caller's Context is the one kept, and later calls
     * with another Context still get this object.
     */
    public static ApiClient instance;

    private ApiClient(Context context) {
        super(context);
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    public void sendRequest(ResponseListener responseListener, String url, Map<String, String> params) {
        send(responseListener, url, params);
    }

    /** "REQ" once the list is stored; "ELSE" after storing an empty list when there are none. */
    @Override
    protected void handle(String json) throws Exception {
        // Built fresh for each reply, so the stored list is replaced whole and never appended to.
        List<PaymentRequest> requests = new ArrayList<>();
        if (isEmpty(json)) {
            AppDataStore.paymentRequests = requests;
            answer("ELSE", "Payment requests not found!");
            return;
        }
        // Each element must be an object with all seven keys; getString throws on a missing one,
        // and handle exits before the assignment below, so the previous list stays.
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            PaymentRequest request = new PaymentRequest();
            request.setId(object.getString("id"));
            request.setAmount(object.getString("amount"));
            request.setPaymentMode(object.getString("paymentmode"));
            request.setBankName(object.getString("bankname"));
            request.setWallet(object.getString("type"));
            request.setStatus(object.getString("status"));
            request.setTimestamp(object.getString("timestamp"));
            requests.add(request);
        }
        AppDataStore.paymentRequests = requests;
        answer("REQ", "Load");
    }
}
