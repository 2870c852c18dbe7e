/*
 * Maps the server's array of recharge records onto Transaction objects and stores them in
 * AppDataStore.lastTenTransactions. The short keys are renamed on the way: mn becomes number, amt
 * becomes amount and providername becomes provider. Callers use getInstance and then request, and
 * handle answers "LAST" once the list is stored.
 */
package app.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.model.Transaction;
import app.network.ServerRequest;
import app.store.AppDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the account's last ten recharges into AppDataStore.lastTenTransactions and answers
 * "LAST" (an empty reply gives an empty list).
 */
public class SalesRequest extends ServerRequest {

    public static SalesRequest instance;

    private SalesRequest(Context context) {
        super(context);
    }

    public static SalesRequest getInstance(Context context) {
        if (instance == null) {
            instance = new SalesRequest(context);
        }
        return instance;
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        send(listener, url, params);
    }

    @Override
    protected void handle(String json) throws Exception {
        List<Transaction> transactions = new ArrayList<>();
        // Substituting "[]" for an empty reply lets the same loop run zero times instead of
        // needing a separate branch.
        JSONArray array = new JSONArray(isEmpty(json) ? "[]" : json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Transaction transaction = new Transaction();
            transaction.setProvider(item.getString("providername"));
            transaction.setNumber(item.getString("mn"));
            transaction.setAmount(item.getString("amt"));
            transaction.setStatus(item.getString("status"));
            transaction.setTime(item.getString("timestamp"));
            transactions.add(transaction);
        }
        // Assigned only after every element has parsed, so a record missing a key throws before
        // the previous list is replaced.
        AppDataStore.lastTenTransactions = transactions;
        answer("LAST", "Loaded");
    }
}
