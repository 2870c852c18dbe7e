package app.network;

import android.content.Context;
import android.util.Log;

import app.config.AppConfig;
import app.listener.ResponseListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

/**
 * Sending and error handling shared by the app's server requests, in LoginClient's pattern: a
 * form POST sent once, HTTP errors answered as "ERROR" with their AppConfig message, and a reply
 * that fails to parse answered as "ERROR". Each request keeps only its own reply handling.
 */
public abstract class ServerRequest implements Response.Listener<String>, Response.ErrorListener {

    public Context context;
    public ResponseListener listener;
    /**
     * Stays "blank" until the first send; it goes only into crash reports.
     */
    public String lastRequestDetails = "blank";
    public RequestQueue requestQueue;

    protected ServerRequest(Context context) {
        this.context = context;
        requestQueue = NetworkSingleton.getInstance(context).getRequestQueue();
    }

    /** Handles a reply; an exception is answered as "ERROR". */
    protected abstract void handle(String json) throws Exception;

    /** Answers the listener, where there is one. */
    protected void answer(String tag, String message) {
        if (listener != null) {
            listener.onResponse(tag, message);
        }
    }

    /** Tells whether the reply is empty ("null", "" or "[]"). */
    protected static boolean isEmpty(String json) {
        // A null reply throws here; inside handle that becomes an "ERROR" answer.
        return json.equals("null") || json.equals("") || json.equals("[]");
    }

    protected void send(ResponseListener responseListener, String url, Map<String, String> params) {
        // Each send replaces the listener, so a still-pending reply from an earlier send on this
        // instance answers the new listener.
        listener = responseListener;
        Request<String> request = new FormPostRequest(url, params, this, this);
        if (AppConfig.debugLoggingEnabled)
            Log.e(getClass().getSimpleName(), url + params);
        // Only the parameter keys go into crash reports; the debug log above prints the values
        // too.
        lastRequestDetails = url + params.keySet();
        // The timeout is 300000 ms, which is 5 minutes. With 0 retries a POST is never sent twice.
        // The multiplier has nothing to scale.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1f));
        requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Status is 0 when there is no HTTP response, as on a timeout or no connection, and it
        // falls to the last branch.
        int status = volleyError.networkResponse != null && volleyError.networkResponse.data != null
                ? volleyError.networkResponse.statusCode : 0;
        if (status == 404) {
            answer("ERROR", AppConfig.notFoundMessage);
        } else if (status == 500) {
            answer("ERROR", AppConfig.genericErrorMessage);
        } else if (status == 503) {
            answer("ERROR", AppConfig.maintenanceMessage);
        } else if (status == 504) {
            answer("ERROR", AppConfig.badGatewayMessage);
        } else {
            answer("ERROR", AppConfig.internalServerErrorMessage);
        }
        // Recorded after the listener has already been answered.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestDetails + " " + volleyError));
    }

    @Override
    public void onResponse(String json) {
        try {
            handle(json);
        } catch (Exception e) {
            answer("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestDetails + " response length " + json.length(), e));
        }
        // Logged after handling, so a listener that opens a screen runs before this.
        if (AppConfig.debugLoggingEnabled)
            Log.e(getClass().getSimpleName(), "Response :: " + json);
    }
}
