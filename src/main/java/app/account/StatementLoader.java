package app.account;

import android.content.Context;
import android.util.Log;

import app.config.AppConfig;
import app.session.SessionManager;
import app.listener.ResponseListener;
import app.model.StatementEntry;
import app.network.FormPostRequest;
import app.network.NetworkSingleton;
import app.store.AppDataStore;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages statements
 **/
public class StatementLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = StatementLoader.class.getSimpleName();
    public static StatementLoader instance; // singleton instance

    public List<StatementEntry> statements; // To keep statement entries
    public ResponseListener listener;
    public String lastRequestDetails = "blank";
    public RequestQueue requestQueue;

    /**
     * this is the first method and constructor of class
     * method initializes Activity context and singleton network instance queue based
     */
    public StatementLoader(Context context) {

        // Define network queue
        requestQueue = NetworkSingleton.getInstance(context).getRequestQueue();

    }

    /**
     * Call it On demand of requesting user instance
     *
     * @param context request for making instance of Model
     *                for both local and network usage.
     */

    public static StatementLoader getInstance(Context context) {
        if (instance == null) {
            instance = new StatementLoader(context);
            // The SessionManager built here is not stored anywhere. Only its constructor runs.
            new SessionManager(context);
        }
        return instance;
    }

    /**
     * This method will call if error occurred while requesting
     *
     * @param volleyError request contains error if encountered.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {

            // Timeouts and connection failures have no response body and get the generic message
            // in the else branch.
            if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                // Now checking for status code then define condition
                int status = 0;

                if (volleyError.networkResponse != null)
                    status = volleyError.networkResponse.statusCode;

                // check for client error
                if (status == 404) {
                    listener.onResponse("ERROR", AppConfig.notFoundMessage);
                }
                // check for server side error
                else if (status == 500) {
                    listener.onResponse("ERROR", AppConfig.genericErrorMessage);
                    // check for maintenance
                } else if (status == 503) {
                    listener.onResponse("ERROR", AppConfig.maintenanceMessage);
                    // check for gateway
                } else if (status == 504) {
                    listener.onResponse("ERROR", AppConfig.badGatewayMessage);
                    // else others
                } else {
                    listener.onResponse("ERROR", AppConfig.internalServerErrorMessage);
                }

                if (AppConfig.debugLoggingEnabled)
                    Log.e(TAG, "onErrorResponse " + " :: " + volleyError.getMessage());
            } else {
                listener.onResponse("ERROR", AppConfig.internalServerErrorMessage);
            }

        } catch (Exception e) {

            e.printStackTrace();
            listener.onResponse("ERROR", AppConfig.internalServerErrorMessage);

        }
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestDetails + " " + volleyError.toString()));
    }

    /**
     * This method will call if any response come from network request
     *
     * @param json contains request Response.
     */
    @Override
    public void onResponse(String json) {

        try {

            // A new list is made for each response, so entries from an earlier statement never
            // carry over.
            statements = new ArrayList<>();

            if (json.equals("null") || json.equals("") || json.equals("[]")) {

                // For an empty reply an empty list is published before the "ELSE" result, so
                // readers of the store see no entries rather than the previous statement's.
                AppDataStore.statementEntries = statements;
                listener.onResponse("ELSE", "Account fills not found!");

            } else {

                // The body must be a top-level JSON array. An object or any other text throws and
                // is reported through the catch.
                JSONArray jsonarray = new JSONArray(json);
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    StatementEntry entry = new StatementEntry();
                    entry.setId(jsonObject.getString("id"));
                    entry.setCredit(jsonObject.getString("credit"));
                    entry.setDebit(jsonObject.getString("debit"));
                    entry.setBalance(jsonObject.getString("balance"));
                    entry.setSummary(jsonObject.getString("summary"));
                    entry.setTimestamp(jsonObject.getString("timestamp"));
                    statements.add(entry);

                }

                // The list is published only after every entry has parsed. If parsing fails
                // partway, the store keeps its previous value.
                AppDataStore.statementEntries = statements;

                // "PAYMENT" with "Load" is the success signal that tells the listener
                // AppDataStore.statementEntries is ready.
                listener.onResponse("PAYMENT", "Load");
            }

        } catch (Exception e) {

            listener.onResponse("ERROR", "Something wrong happening!!");
            // Only the body length is reported, not its content, which holds the account statement.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestDetails + " response length " + json.length()));
            if (AppConfig.debugLoggingEnabled)
                Log.e(TAG, e.toString());

        }
        if (AppConfig.debugLoggingEnabled)
            Log.e(TAG, "Response " + " :: " + json);

    }


    /**
     * Sends a statement POST. The params map is sent as given, without the app version key that
     * login adds.
     */
    public void fetchStatement(ResponseListener responseListener, String url, Map<String, String> params) {

        listener = responseListener;
        Request<String> request = new FormPostRequest(url, params, this, this);
        if (AppConfig.debugLoggingEnabled)
            Log.e(TAG, url + params.toString());
        lastRequestDetails = url + params.keySet().toString();
        // 300000 ms is 5 minutes. With 0 retries there is a single attempt.
        int socketTimeout = 300000; // Time of request giving
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

}
