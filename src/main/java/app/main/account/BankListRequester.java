/*
 * Parses the server's array of objects with id and bankname into Bank values and replaces
 * AppDataStore.banks. PaymentHelper.getBankCode later searches that list by name to recover the
 * id. Callers use getInstance and serverRequest, and the reply reaches handle through the
 * inherited send.
 */
package app.main.account;

import android.content.Context;

import app.listener.ResponseListener;
import app.model.Bank;
import app.network.ServerRequest;
import app.store.AppDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the banks a payment request can be paid into, into AppDataStore.banks.
 */
public class BankListRequester extends ServerRequest {

    public static BankListRequester instance;

    private BankListRequester(Context context) {
        super(context);
    }

    public static BankListRequester getInstance(Context context) {
        if (instance == null) {
            instance = new BankListRequester(context);
        }
        return instance;
    }

    public void serverRequest(ResponseListener responseListener, String url, Map<String, String> params) {
        send(responseListener, url, params);
    }

    /** "BANK" once the list is stored; "ELSE" when the server has none. */
    @Override
    protected void handle(String json) throws Exception {
        // Unlike the payment-request loader, an empty reply leaves AppDataStore.banks untouched,
        // so a list loaded earlier survives.
        if (isEmpty(json)) {
            answer("ELSE", "Banks not found!");
            return;
        }
        JSONArray array = new JSONArray(json);
        List<Bank> banks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Bank bank = new Bank();
            bank.setId(object.getString("id"));
            bank.setBankName(object.getString("bankname"));
            banks.add(bank);
        }
        // Stored only after the whole array has parsed; a missing key throws first and keeps the
        // old list.
        AppDataStore.banks = banks;
        answer("BANK", "Load");
    }
}
