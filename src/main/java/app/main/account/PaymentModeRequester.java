/*
 * Parses the server's array of objects with id and paymentmode into PaymentMode values and
 * replaces AppDataStore.paymentModes. PaymentHelper.getPaymentId then searches that list by the
 * shown name to get back the id the server expects. Callers use getInstance and serverRequest.
 */
package app.main.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.model.PaymentMode;
import app.network.ServerRequest;
import app.store.AppDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the payment modes a payment request can name into AppDataStore.paymentModes.
 */
public class PaymentModeRequester extends ServerRequest {

    public static PaymentModeRequester instance;

    private PaymentModeRequester(Context context) {
        super(context);
    }

    public static PaymentModeRequester getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentModeRequester(context);
        }
        return instance;
    }

    public void serverRequest(ResponseListener responseListener, String url, Map<String, String> params) {
        send(responseListener, url, params);
    }

    /** "MODE" once the list is stored; "ELSE" when the server has none. */
    @Override
    protected void handle(String json) throws Exception {
        // An empty reply answers "ELSE" without assigning, so whatever list was stored before
        // stays in AppDataStore.paymentModes.
        if (isEmpty(json)) {
            answer("ELSE", "Payment modes not found!");
            return;
        }
        JSONArray array = new JSONArray(json);
        List<PaymentMode> modes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            PaymentMode mode = new PaymentMode();
            mode.setId(object.getString("id"));
            mode.setPaymentMode(object.getString("paymentmode"));
            modes.add(mode);
        }
        // Reached only when every element had both keys; otherwise getString throws and this
        // assignment is skipped.
        AppDataStore.paymentModes = modes;
        answer("MODE", "Load");
    }
}
