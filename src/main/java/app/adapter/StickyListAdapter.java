/*
 * Feeds a sticky-header list in which each PaymentRequest becomes one row showing its amount,
 * mode, bank, wallet, status and time. Rows whose timestamps share a date share a header, because
 * getHeaderId and getHeaderView both come from the same date text. The delete button posts the
 * request's id with the stored API token through the shared Volley queue. Once the server answers,
 * the adapter toasts the reply's status and calls the RemoteClientB. The list passed in is read
 * directly, not copied.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pridavex.R;

import app.config.AppConfig;
import app.listener.RemoteClientB;
import app.model.PaymentRequest;
import app.network.FormPostRequest;
import app.network.NetworkSingleton;
import app.session.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The user's payment requests under a header with their date. A pending request can be deleted
 * from its row; the RemoteClientB is then told, so the list reloads.
 */
public class StickyListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Serves as the inflater's Context and is also used for the session, the network queue and the
     * toasts.
     */
    private final Activity activity;
    private final List<PaymentRequest> requests;
    private final RemoteClientB remoteClientB;

    public StickyListAdapter(Activity activity, List<PaymentRequest> requests, RemoteClientB remoteClientB) {
        this.activity = activity;
        this.requests = requests;
        this.remoteClientB = remoteClientB;
    }

    @Override
    public int getCount() {
        return requests.size();
    }

    @Override
    public Object getItem(int position) {
        return requests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is offered; every field below is set again, so no
        // values from an earlier request remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.row_payment_request, parent, false);
        final PaymentRequest request = requests.get(position);
        ((TextView) view.findViewById(R.id.amount)).setText(AppConfig.rupeeSymbol + request.getAmount());
        ((TextView) view.findViewById(R.id.payment_mode)).setText(request.getPaymentMode());
        ((TextView) view.findViewById(R.id.bank_name)).setText(request.getBankName());
        ((TextView) view.findViewById(R.id.wallet)).setText(request.getWallet());
        ((TextView) view.findViewById(R.id.status)).setText(request.getStatus());
        ((TextView) view.findViewById(R.id.time)).setText(request.getTimestamp());
        Button delete = view.findViewById(R.id.delete);
        // Only "PENDING" shows the button. Because rows are recycled, GONE must be set explicitly
        // for other statuses, or a reused row would keep a visible button.
        delete.setVisibility(request.getStatus().equals("PENDING") ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind; it replaces the one from the row's previous request
        // and captures this position's request.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRequest(request.getId());
            }
        });
        return view;
    }

    /** The date part of the request's timestamp ("yyyy-MM-dd HH:mm:ss"). */
    private String date(int position) {
        String timestamp = requests.get(position).getTimestamp();
        // A 19-character timestamp keeps its first ten characters, the date part; a string of ten
        // characters or fewer is returned whole.
        return timestamp.length() > 10 ? timestamp.substring(0, 10) : timestamp;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.header_payment_request, parent, false);
        ((TextView) view.findViewById(R.id.date)).setText(date(position));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Equal date text gives equal ids, so those rows share a header.
        return date(position).hashCode();
    }

    /** Deletes a pending request, shows the server's answer and has the list reloaded. */
    private void deleteRequest(String id) {
        Map<String, String> params = new HashMap<>();
        // The token is read from a fresh SessionManager at click time, so the current stored value
        // is sent.
        params.put(AppConfig.keyApiToken, new SessionManager(activity).getApiToken());
        params.put(AppConfig.keyPrid, id);
        params.put(AppConfig.keyFormat, AppConfig.keyJson);
        NetworkSingleton.getInstance(activity).getRequestQueue().add(new FormPostRequest(
                AppConfig.paymentRequestDeleteUrl, params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        try {
                            // A reply that is not JSON or lacks status is only logged, and the
                            // call below still runs.
                            Toast.makeText(activity, new JSONObject(json).getString("status"), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The arguments carry nothing here; the call only signals that the list's
                        // data changed.
                        remoteClientB.onDataChanged(null, null, null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server failure shows a fixed message and does not call
                        // remoteClientB, so the list is left as it was.
                        Toast.makeText(activity, AppConfig.internalServerErrorMessage, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
