package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A POST whose parameters go as an HTML form (application/x-www-form-urlencoded); the reply is
 * handed on as text.
 */
public class FormPostRequest extends StringRequest {

    private final Map<String, String> params;

    public FormPostRequest(String url, Map<String, String> params, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        // The caller's map is held, not copied.
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the POST body when the request is sent.
        return params;
    }
}
