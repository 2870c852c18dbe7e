/*
 * Shows a dashboard screen: a banner slider, a scrolling marquee notice, four status counters,
 * sales-target figures and a horizontal list of recent transactions, first filled from values
 * cached in SessionManager. onCreate builds the session, progress dialog and image loader, and
 * onCreateView then binds the views and starts the network requests. Each request takes this
 * fragment as its ResponseListener, so every reply comes back to onResponse as a method tag plus a
 * text body. That tag picks the next step: rebuild the list, refresh counters and chain the next
 * request, show a dialog, or leave for another activity.
 */
package app.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bannerslider.banners.Banner;
import bannerslider.banners.DrawableBanner;
import bannerslider.banners.RemoteBanner;
import bannerslider.events.OnBannerClickListener;
import bannerslider.views.BannerSlider;

import com.pridavex.R;
import com.pridavex.activity.LoginActivity;
import com.pridavex.activity.OTPActivity;
import com.pridavex.activity.SPRFActivity;

import app.account.LoginClient;
import app.account.SalesRequest;
import app.account.SummaryRequest;
import app.account.TargetRequest;
import app.config.AppConfig;
import app.config.NetworkUtils;
import app.date.DateUtils;
import app.listener.PaymentListener;
import app.listener.ResponseListener;
import app.model.Transaction;
import app.session.SessionManager;
import app.store.AppDataStore;
import app.util.ImageHelper;

import androidx.appcompat.app.AppCompatDelegate;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the dashboard cards and buttons through one onClick switch, and receives every
 * network reply through onResponse.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Written to the Crashlytics log just before most recorded exceptions, so reports can be
     * traced to this screen.
     */
    public static final String TAG = DashboardFragment.class.getSimpleName();

    /**
     * These status codes go to SPRFActivity as the AppConfig.keyStatus extra, one per counter
     * card; each card sends a different one of the four values.
     */
    public String successStatus = "0";
    public String failedStatus = "1";
    public String pendingStatus = "2";
    public String refundStatus = "3";

    /**
     * Built once in onCreate and made non-cancelable; hideProgress needs it non-null, so it must
     * not run before onCreate.
     */
    public ProgressDialog progressDialog;
    public RecyclerView transactionList;
    public BannerSlider bannerSlider;

    /**
     * Created in onCreate; supplies the API token, stored credentials and all cached counter,
     * target and marquee text shown before fresh data arrives.
     */
    public SessionManager session;
    /**
     * Set to this fragment in onCreate and passed to every request, so every reply lands in
     * onResponse.
     */
    public ResponseListener listener;
    /**
     * Copied from the shared AppConfig.paymentListener in onCreate; it may be null, which is why
     * onResponse checks it before use.
     */
    public PaymentListener statusCallback;
    /**
     * Replaced with a new instance on each "LAST" reply rather than updated in place.
     */
    public TransactionAdapter adapter;
    /**
     * Held so that onResponse and fetchTransactions can find the loading indicator after
     * onCreateView returns.
     */
    public View rootView;
    public TextView successText, pendingText, refundText, failedText, marqueeText;
    public TextView saleTargetText, totalSalesText, remainingTargetText;

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables can be
        // inflated from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Left empty because the framework needs a public no-argument constructor to recreate the
     * fragment; all setup happens in onCreate and onCreateView.
     */
    public DashboardFragment() {
    }

    /**
     * Takes no arguments and sets no bundle, so the new instance depends only on session data read
     * later.
     */
    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the API token with the JSON format flag to the slider-images URL; the reply reaches
     * onResponse through listener, not as a return value.
     */
    public void fetchDashboard() {
        try {
            // With no connection, nothing is sent and the user only sees a warning dialog; the
            // same check and dialog guard each of the fetch methods.
            if (NetworkUtils.Checker.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.keyApiToken, session.getApiToken());
                params.put(AppConfig.keyFormat, AppConfig.keyJson);

                SummaryRequest.getInstance(getActivity()).request(listener, AppConfig.sliderImagesUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            // Any exception, such as getActivity() being null after the fragment detaches, is
            // logged and recorded but not rethrown, so the screen stays up.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only when showing, so calling it on every reply is harmless when no dialog is up.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the token and format to the last-ten-transactions URL; it is called from the "SUCCESS"
     * branch of onResponse, so it follows a successful login reply.
     */
    public final void fetchSalesTarget() {
        try {
            if (NetworkUtils.Checker.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();

                params.put(AppConfig.keyApiToken, session.getApiToken());
                params.put(AppConfig.keyFormat, AppConfig.keyJson);
                SalesRequest.getInstance(getActivity()).request(listener, AppConfig.lastTenTxnsUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the slider from the shared AppDataStore.banners list, and is run when a reply tagged
     * "899" arrives.
     */
    public final void loadBanners() {

        try {
            List<Banner> banners = new ArrayList<>();
            // The size test runs before the null test, so a null list throws here and the catch
            // below records it instead of showing the fallback banner.
            if (AppDataStore.banners.size() > 0 && AppDataStore.banners != null) {
                for (int i = 0; i < AppDataStore.banners.size(); i++) {
                    // Spaces are escaped so the URL loads; for example "promo one.png" becomes
                    // "promo%20one.png". Other special characters pass through unchanged.
                    banners.add(new RemoteBanner(AppDataStore.banners.get(i).getUrl().replaceAll(" ", "%20")));
                }
            } else {
                // With no remote banners the slider still shows one item, the app logo from
                // resources.
                banners.add(new DrawableBanner(R.drawable.logo));
            }

            bannerSlider.setBanners(banners);
            // Banner taps are accepted but do nothing.
            bannerSlider.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                }

            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Logs in again with the username, password, IP address, location and registration id stored
     * in the session; the resulting tag ("SUCCESS", "LOGINOTP", "FAILED" or another) drives what
     * onResponse does next.
     */
    public final void fetchTransactions() {
        try {
            if (NetworkUtils.Checker.isConnected(getActivity())) {
                // The indicator shown here is hidden at the top of onResponse, whatever the reply.
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.VISIBLE);

                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.keyUid, session.getUsername());
                params.put(AppConfig.keyPwd, session.getPassword());
                params.put(AppConfig.keyIp, session.getIpAddress());
                params.put(AppConfig.keyLocation, session.getLocation());
                params.put(AppConfig.keyRegId, session.getRegId());
                params.put(AppConfig.keyFormat, AppConfig.keyJson);

                // The username and password are passed both as arguments and inside params, and
                // the boolean is passed as true.
                LoginClient.getInstance(getActivity()).login(listener, session.getUsername(), session.getPassword(), true, AppConfig.loginUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other requests, no API token is sent here, only the format flag, to the settings
     * URL.
     */
    public final void fetchTargets() {
        try {
            if (NetworkUtils.Checker.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();

                params.put(AppConfig.keyFormat, AppConfig.keyJson);
                TargetRequest.getInstance(getActivity()).request(listener, AppConfig.settingsUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Every branch has its own try/catch, so a failure in one action only prints a stack trace;
     * the outer catch records anything that escapes those.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.card_success: {
                    try {
                        // Each of the four card branches opens the same SPRFActivity and differs
                        // only in the status code extra, then plays the same slide-in transition.
                        Intent success = new Intent(getActivity(), SPRFActivity.class);
                        success.putExtra(AppConfig.keyStatus, successStatus);
                        getActivity().startActivity(success);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.card_pending: {
                    try {
                        Intent pending = new Intent(getActivity(), SPRFActivity.class);
                        pending.putExtra(AppConfig.keyStatus, pendingStatus);
                        getActivity().startActivity(pending);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.card_refund: {
                    try {
                        Intent refund = new Intent(getActivity(), SPRFActivity.class);
                        refund.putExtra(AppConfig.keyStatus, refundStatus);
                        getActivity().startActivity(refund);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.card_failed: {
                    try {
                        Intent failed = new Intent(getActivity(), SPRFActivity.class);
                        failed.putExtra(AppConfig.keyStatus, failedStatus);
                        getActivity().startActivity(failed);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Refreshing repeats the stored-credential login, which in turn refreshes the
                // counters and, through "SUCCESS", the sales request.
                case R.id.refersh: {
                    try {
                        fetchTransactions();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Requests the targets and then logs in again; both run without waiting for each
                // other, so their replies may reach onResponse in either order.
                case R.id.fab: {
                    try {
                        fetchTargets();
                        fetchTransactions();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.talk_to_us: {
                    try {
                        // Fills the literal "TEXT" placeholder of the send URL with the session's
                        // message text and opens it with any app that handles the link.
                        Uri webpage = Uri.parse(AppConfig.whatsAppSendUrl.replace("TEXT", session.getWhatsappText()));
                        Intent wp = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(wp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Dispatches on the method tag with exact, case-sensitive string matches; any tag not listed
     * falls to the final warning dialog showing the response body.
     */
    @Override
    public void onResponse(String method, String response) {
        try {
            // Both loading cues are cleared first, so the user is never left waiting on an
            // indicator, whichever branch runs.
            hideProgress();
            rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
            if (method.equals("LAST")) {

                // The list is read from the shared AppDataStore.lastTenTransactions, which must
                // already hold the new data when this tag arrives; a fresh horizontal layout
                // manager is set each time.
                adapter = new TransactionAdapter(AppDataStore.lastTenTransactions);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                transactionList.setLayoutManager(layoutManager);
                transactionList.setAdapter(adapter);

            } else if (method.equals("SUCCESS")) {
                // The marquee text is parsed as HTML; single-line plus selected is what makes a
                // TextView scroll as a marquee, and it is made visible here even if onCreateView
                // hid it.
                marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
                marqueeText.setSingleLine(true);
                marqueeText.setSelected(true);
                marqueeText.setVisibility(View.VISIBLE);
                // Passes the session with null and the codes "1" and "2" to the shared payment
                // listener, only when one was set.
                if (statusCallback != null) {
                    statusCallback.onBalanceUpdate(session, null, "1", "2");
                }
                successText.setText(session.getSuccessText());
                pendingText.setText(session.getPendingText());
                refundText.setText(session.getRefundText());
                failedText.setText(session.getFailedText());
                // Chains the sales request, so each refresh done through a login that succeeds
                // also reloads the transaction list.
                fetchSalesTarget();
            } else if (method.equals("LOGINOTP")) {
                // On the OTP tag the host activity is closed after OTPActivity starts, so going
                // back does not return to this dashboard.
                startActivity(new Intent(getActivity(), OTPActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (method.equals("899")) {
                loadBanners();
            } else if (method.equals("CALL")) {
                // The success dialog uses the tag itself as its title and the response text as its
                // body.
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(method);
                dialog.setContentText(response);
                dialog.show();
            } else if (method.equals("FAILED")) {
                // A failed login sends the user to LoginActivity and closes the dashboard's
                // activity.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (method.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(response);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(response);
                dialog.show();
            }
        } catch (Exception e) {
            // Failures here, such as a detached fragment with no activity, are recorded without a
            // log tag.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Sets up shared state before any view exists; onCreateView relies on session being set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so getActivity() must already be non-null, which holds
        // once the fragment is attached.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new SessionManager(getActivity());
        // Stored so that each fetch method can pass the same listener to its request class.
        listener = this;
        statusCallback = AppConfig.paymentListener;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        // The image loader is a singleton; init runs only once for the process, so re-creating
        // this fragment does not configure it again.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The root view is inflated without attaching; the fragment framework attaches it to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_homes, container, false);

        marqueeText = rootView.findViewById(R.id.marqueetext);
        // The marquee first fills its parent, and the posted task below then fixes it at the size
        // it was measured at.
        marqueeText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // A cached text of one character or none hides the marquee; for example an empty string
        // gives length 0 and the view is set to GONE.
        if (session.getMarqueeText().length() > 1) {
            marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        } else {
            marqueeText.setVisibility(View.GONE);
        }

        // Runs after the first layout pass, when getWidth and getHeight report the measured size
        // instead of 0.
        marqueeText.post(new Runnable() {
            @Override
            public void run() {
                marqueeText.setLayoutParams(new RelativeLayout.LayoutParams(marqueeText.getWidth(), marqueeText.getHeight()));
            }
        });
        bannerSlider = rootView.findViewById(R.id.banner_slider1);
        // The banner request is sent before the counter and target views are looked up; its reply
        // only touches the slider.
        fetchDashboard();
        successText = rootView.findViewById(R.id.success);
        pendingText = rootView.findViewById(R.id.pending);
        refundText = rootView.findViewById(R.id.refund);
        failedText = rootView.findViewById(R.id.failed);

        // Counters and targets first show the values cached in the session, which later replies
        // overwrite.
        successText.setText(session.getSuccessText());
        pendingText.setText(session.getPendingText());
        refundText.setText(session.getRefundText());
        failedText.setText(session.getFailedText());

        saleTargetText = rootView.findViewById(R.id.saletarget);
        totalSalesText = rootView.findViewById(R.id.totalsales);
        remainingTargetText = rootView.findViewById(R.id.remainingtarget);

        saleTargetText.setText(session.getSaleTarget());
        totalSalesText.setText(session.getTotalSales());
        remainingTargetText.setText(session.getRemainingTarget());

        transactionList = rootView.findViewById(R.id.lastten_horizontal_recycler_view);
        // A horizontal layout manager is set now so the list can lay out before the first "LAST"
        // reply sets an adapter.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        transactionList.setLayoutManager(layoutManager);

        try {
            // The initial login refresh starts during view creation, so its reply can arrive only
            // after the views above exist.
            fetchTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All seven clickable views share this fragment as listener, and onClick tells them apart
        // by view id.
        rootView.findViewById(R.id.card_success).setOnClickListener(this);
        rootView.findViewById(R.id.card_pending).setOnClickListener(this);
        rootView.findViewById(R.id.card_refund).setOnClickListener(this);
        rootView.findViewById(R.id.card_failed).setOnClickListener(this);
        rootView.findViewById(R.id.refersh).setOnClickListener(this);
        rootView.findViewById(R.id.fab).setOnClickListener(this);
        rootView.findViewById(R.id.talk_to_us).setOnClickListener(this);

        return rootView;
    }

    /**
     * Adapts a list of transactions to horizontal cards, colouring each status and loading the
     * provider icon from the site.
     */
    public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
        /**
         * Holds the caller's list reference without copying it, so later changes to that list show
         * after a rebind.
         */
        public List<Transaction> items;

        /**
         * Caches the card's child views once per inflated card, so binding does not look them up
         * again.
         */
        public class TransactionViewHolder extends RecyclerView.ViewHolder {
            public TextView numberText;
            public TextView amountText;
            public TextView statusText;
            public TextView providerText;
            public ProgressBar progressBar;
            public ImageView providerIcon;
            public TextView timeText;

            public TransactionViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.loading);
                numberText = view.findViewById(R.id.mn);
                amountText = view.findViewById(R.id.amt);
                statusText = view.findViewById(R.id.status_first);
                providerIcon = view.findViewById(R.id.provider_icon);
                providerText = view.findViewById(R.id.provider);
                timeText = view.findViewById(R.id.time);
            }
        }

        /**
         * The list must not be null, since getItemCount calls size() on it without a check.
         */
        public TransactionAdapter(List<Transaction> items) {
            this.items = items;
        }

        @Override
        public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cards are inflated without attaching; the RecyclerView adds them itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hori_view_last, parent, false);
            return new TransactionViewHolder(itemView);
        }

        /**
         * Chooses a branch by exact match of the status with the four AppConfig status constants;
         * every branch fills the same fields and differs only in colour and in whether the
         * progress bar shows.
         */
        @Override
        public void onBindViewHolder(TransactionViewHolder holder, final int position) {
            try {
                // Because size() is checked first, a null list throws and is caught by the outer
                // handler, leaving the card unbound.
                if (items.size() > 0 && items != null) {
                    if (items.get(position).getStatus().equals(AppConfig.statusSuccess)) {
                        holder.progressBar.setVisibility(View.GONE);
                        // The amount is parsed as a double and printed back, so "50" shows as
                        // "50.0"; a non-numeric amount throws, and the outer catch leaves the rest
                        // of this card with whatever a recycled holder showed before.
                        holder.amountText.setText(String.valueOf(Double.valueOf(items.get(position).getAmount())));
                        holder.numberText.setText(items.get(position).getNumber());
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor(AppConfig.colorGreen));
                        holder.providerText.setText(items.get(position).getProvider());
                        // The icon URL joins the site base, the session's image folder, the
                        // provider name and the png extension, so the provider name must match the
                        // icon's file name.
                        String imageUrl = AppConfig.siteBaseUrl + session.getImageFolder() + items.get(position).getProvider() + AppConfig.pngExtension;
                        ImageHelper.load(holder.providerIcon, imageUrl, null);
                        try {
                            // Times equal to AppConfig.nullString are shown raw; any other time is
                            // parsed and reformatted.
                            if (!items.get(position).getTime().equals(AppConfig.nullString)) {
                                Date d = DateUtils.parse(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.format(d));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            // When the time cannot be parsed the raw text is shown instead, so one
                            // bad timestamp does not blank the card.
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConfig.statusPending)) {
                        // Only pending transactions show the spinner; every other branch hides it,
                        // which matters because holders are recycled.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.amountText.setText(String.valueOf(Double.valueOf(items.get(position).getAmount())));
                        holder.numberText.setText(items.get(position).getNumber());
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor(AppConfig.colorBlue));
                        holder.providerText.setText(items.get(position).getProvider());
                        String imageUrl = AppConfig.siteBaseUrl + session.getImageFolder() + items.get(position).getProvider() + AppConfig.pngExtension;
                        ImageHelper.load(holder.providerIcon, imageUrl, null);
                        try {
                            if (!items.get(position).getTime().equals(AppConfig.nullString)) {
                                Date d = DateUtils.parse(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.format(d));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConfig.statusFailed)) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.numberText.setText(items.get(position).getNumber());
                        holder.amountText.setText(String.valueOf(Double.valueOf(items.get(position).getAmount())));
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor(AppConfig.colorRed));
                        holder.providerText.setText(items.get(position).getProvider());
                        String imageUrl = AppConfig.siteBaseUrl + session.getImageFolder() + items.get(position).getProvider() + AppConfig.pngExtension;
                        ImageHelper.load(holder.providerIcon, imageUrl, null);
                        try {
                            if (!items.get(position).getTime().equals(AppConfig.nullString)) {
                                Date d = DateUtils.parse(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.format(d));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConfig.statusRefund)) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.numberText.setText(items.get(position).getNumber());
                        holder.amountText.setText(String.valueOf(Double.valueOf(items.get(position).getAmount())));
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor(AppConfig.colorPurple));
                        holder.providerText.setText(items.get(position).getProvider());
                        String imageUrl = AppConfig.siteBaseUrl + session.getImageFolder() + items.get(position).getProvider() + AppConfig.pngExtension;
                        ImageHelper.load(holder.providerIcon, imageUrl, null);
                        try {
                            if (!items.get(position).getTime().equals(AppConfig.nullString)) {
                                Date d = DateUtils.parse(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.format(d));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else {
                        // Any unknown status is shown as-is in black, with the same fields as the
                        // known ones.
                        holder.progressBar.setVisibility(View.GONE);
                        holder.amountText.setText(String.valueOf(Double.valueOf(items.get(position).getAmount())));
                        holder.numberText.setText(items.get(position).getNumber());
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.BLACK);
                        holder.providerText.setText(items.get(position).getProvider());
                        String imageUrl = AppConfig.siteBaseUrl + session.getImageFolder() + items.get(position).getProvider() + AppConfig.pngExtension;
                        ImageHelper.load(holder.providerIcon, imageUrl, null);
                        try {
                            if (!items.get(position).getTime().equals(AppConfig.nullString)) {
                                Date d = DateUtils.parse(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.format(d));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
            } catch (Exception e) {
                // Any error that escapes the branches is recorded, and the card keeps whatever it
                // was showing.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Reports the full list size, so every stored transaction gets a card.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
