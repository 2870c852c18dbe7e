/*
 * Shows payment requests fetched from AppConfig.myPaymentRequestsUrl in a list with sticky headers
 * and pull-to-refresh. loadData sends the session's API token through ApiClient, and the outcome
 * comes back to onResponse as a state string. The list itself is drawn from the static
 * AppDataStore.paymentRequests, not from the response message. From onCreate until onDestroy the
 * fragment sits in the static AppConfig.remoteClientB, so other code can call onDataChanged to
 * force a reload; it is also handed to each adapter as its RemoteClientB callback.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridavex.R;

import app.account.ApiClient;
import app.adapter.StickyListAdapter;
import app.config.AppConfig;
import app.config.NetworkUtils;
import app.store.AppDataStore;
import app.listener.RemoteClientB;
import app.listener.ResponseListener;
import app.session.SessionManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ReportListFragment extends Fragment implements ResponseListener, RemoteClientB {
    public static final String TAG = ReportListFragment.class.getSimpleName();
    public SessionManager session;

    public View rootView;
    /**
     * Host activity, captured in onAttach and again in onCreate; loadData, onResponse and
     * onCreateView all use it, so it must be set before any of them run.
     */
    public android.app.Activity activity = null;

    /**
     * Both point to this fragment once onCreate runs; responseListener goes to ApiClient and
     * resultCallback goes to every adapter.
     */
    public ResponseListener responseListener;
    public RemoteClientB resultCallback;

    public StickyListHeadersListView listView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onDestroy() {
        // Clears the static registration only if it still points to this instance, so a newer
        // instance that registered itself is left in place.
        if (AppConfig.remoteClientB == this)
            AppConfig.remoteClientB = null;
        super.onDestroy();
    }

    /**
     * When offline it stops the refresh spinner, shows a warning and sends nothing. When online
     * the spinner keeps running until onResponse stops it. Exceptions are recorded instead of
     * reaching the caller.
     */
    public void loadData() {
        try {

            if (NetworkUtils.Checker.isConnected(activity)) {

                Map<String, String> params = new HashMap<String, String>();     //Create Hash Map
                params.put(AppConfig.keyApiToken, session.getApiToken());
                params.put(AppConfig.keyFormat, AppConfig.keyJson);


                // The result is delivered to responseListener, which is this fragment.
                ApiClient.getInstance(activity).sendRequest(responseListener, AppConfig.myPaymentRequestsUrl, params);
            } else {
                refreshLayout.setRefreshing(false);
                SweetAlertDialog messageDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();

            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }
    }


    @Override
    public void onDataChanged(String message, String number, String clID) {
        loadData();
    }

    @Override
    public void onResponse(String stateProcess, String message) {
        try {
            // Stops the spinner for every outcome, errors included; the null check covers a
            // response that arrives while refreshLayout is unset.
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);

            // REQ and ELSE take the same path: rebind the list to whatever
            // AppDataStore.paymentRequests holds and show the no_records background when it is
            // empty. ERROR shows the message passed in, and any other state shows a generic server
            // error.
            if (stateProcess.equals("REQ")) {

                listView = rootView.findViewById(R.id.activity_stickylistheaders_listview);

                if(AppDataStore.paymentRequests.size() > 0) {
                    listView.setBackgroundResource(R.color.gray);
                }
                else {
                    listView.setBackgroundResource(R.drawable.no_records);
                }

                // A new adapter is built on each response instead of the old one being refreshed.
                StickyListAdapter adapter = new StickyListAdapter(activity, AppDataStore.paymentRequests, resultCallback);
                listView.setAdapter(adapter);
            } else if (stateProcess.equals("ERROR")) {

                SweetAlertDialog messageDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();

            } else if (stateProcess.equals("ELSE")) {

                listView = rootView.findViewById(R.id.activity_stickylistheaders_listview);

                if(AppDataStore.paymentRequests.size() > 0) {
                    listView.setBackgroundResource(R.color.gray);
                }
                else {
                    listView.setBackgroundResource(R.drawable.no_records);
                }


                StickyListAdapter adapter = new StickyListAdapter(activity, AppDataStore.paymentRequests, resultCallback);
                listView.setAdapter(adapter);


            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.server));
                messageDialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Takes the host from the first lifecycle callback so it is available before onCreate
        // runs.
        if (context instanceof android.app.Activity) {
            activity = (android.app.Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);


        activity = getActivity();

        session = new SessionManager(getActivity());


        responseListener = this;
        resultCallback = this;

        // The fragment is stored in a static AppConfig field, so code there can reach it until it
        // is destroyed.
        AppConfig.remoteClientB = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_paymentrequest_my, container, false);


        refreshLayout = rootView.findViewById(R.id.swirefersh);
        refreshLayout.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);


        listView = rootView.findViewById(R.id.activity_stickylistheaders_listview);
        // Binds the store's current contents at once, so data from an earlier load is visible
        // before the new request returns.
        StickyListAdapter adapter = new StickyListAdapter(getActivity(), AppDataStore.paymentRequests, resultCallback);
        listView.setAdapter(adapter);
        try {

            // Every creation of the view starts a fetch, and swiping repeats it; a failure here
            // stops the spinner and is recorded.
            loadData();

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
        } catch (Exception e) {
            refreshLayout.setRefreshing(false);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return rootView;
    }


}
