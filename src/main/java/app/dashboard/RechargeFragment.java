/*
 * Builds the dashboard grid of recharge, bill-pay and money-service tiles and routes each tap to
 * the matching screen. The tiles come from buildServiceList, which reads per-service
 * "true"/"false" flags from SessionManager. The grid listener rebuilds that list on each tap and
 * picks the target by position. One tile starts a two-step network flow instead: callEkoService
 * posts a request, onResponse turns the JSON reply into an EkoPayActivity launch, and
 * onActivityResult then logs in again through submitPaymentRequest. All network replies, from both
 * the initiation call and the login call, arrive in the same onResponse and are told apart by
 * their tag string.
 */
package app.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pridavex.R;
import com.pridavex.activity.JioBookingActivity;
import com.pridavex.activity.LoginActivity;
import com.pridavex.activity.NotificationsActivity;
import com.pridavex.activity.OTPActivity;
import com.pridavex.activity.OperatorsActivity;
import com.pridavex.activity.PancardActivity;
import com.pridavex.activity.ScanPayActivity;
import com.pridavex.clare.clareactivity.ClareMoneyActivity;
import com.pridavex.ekodmr.eko.MoneyActivity;
import com.pridavex.ipaydmr.activity.MoneyIPayActivity;
import com.pridavex.settlement.act.SettlementActivity;
import com.pridavex.usingupi.activity.UsingUPIActivity;

import app.account.LoginClient;
import app.adapter.MenuAdapter;
import app.config.AppConfig;
import app.config.NetworkUtils;
import app.listener.PaymentListener;
import app.listener.ResponseListener;
import app.model.MenuItem2;
import app.network.EkoApiClient;
import app.session.SessionManager;

import androidx.appcompat.app.AppCompatDelegate;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import in.co.eko.ekopay.EkoPayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Deprecation warnings are suppressed for the whole class because it relies on ProgressDialog,
 * startActivityForResult and onActivityResult, all deprecated in current Android and AndroidX
 * APIs.
 */
@SuppressWarnings("deprecation")
public class RechargeFragment extends Fragment implements View.OnClickListener, ResponseListener {
    /**
     * Passed to Crashlytics as the log line before each recorded exception, so crash reports show
     * which screen failed.
     */
    public static final String TAG = RechargeFragment.class.getSimpleName();

    /**
     * Created in onCreate, so every method that reads session values assumes onCreate has already
     * run.
     */
    public SessionManager preferences;
    /**
     * Holds this fragment itself, so replies from EkoApiClient and LoginClient both come back
     * through onResponse.
     */
    public ResponseListener responseCallback;
    /**
     * Copied once in onCreate from the shared AppConfig field; it may be null, which onResponse
     * checks before use.
     */
    public PaymentListener paymentListener;
    /**
     * Made non-cancelable in onCreate, so the user cannot dismiss it; it closes only through
     * hideProgress, which onResponse calls first on every reply.
     */
    public ProgressDialog progressDialog;

    public View contentView;
    public MenuAdapter adapter;
    /**
     * Passed unchanged to MenuAdapter as its category argument.
     */
    public String category = "OP";
    public TextView marqueeText;
    public GridView gridView;

    // Eko Service is start from here
    public int requestCode = 10923;
    /**
     * Holds the raw body of the last reply with tag "100"; the initial "0" is overwritten before
     * it is parsed.
     */
    public String responseJson = "0";
    /**
     * These ten fields are filled from the "100" reply and then copied one-to-one into the launch
     * Bundle for EkoPayActivity under the same JSON key names.
     */
    public String environment = "";
    public String product = "";
    public String secretKeyTimestamp = "";
    public String secretKey = "";
    public String developerKey = "";
    public String initiatorId = "";
    public String callbackUrl = "";
    public String userCode = "";
    public String initiatorLogoUrl = "";
    public String partnerName = "";
    // Eko Service is end here

    public static RechargeFragment newInstance() {
        // Plain factory with no arguments; all setup happens in the lifecycle callbacks.
        return new RechargeFragment();
    }

    static {
        // Runs once when the class loads, so vector drawables can be used from resources, such as
        // the tile icons, on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens; onCreateView sets the same mode
        // again.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Every flag and credential this fragment reads later comes from this SessionManager.
        preferences = new SessionManager(getActivity());
        responseCallback = this;
        paymentListener = AppConfig.paymentListener;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        // The image loader is a process-wide singleton, so it is set up with default settings only
        // if no earlier screen has already done so.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if(!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must contain marqueetext, gridview, fab, liner and coordinator, because later
        // code looks each of these up by id.
        contentView = inflater.inflate(R.layout.fragment_recharges, container, false);
        marqueeText = contentView.findViewById(R.id.marqueetext);
        // Here is the Marquee Business code
        if (preferences.getMarqueeText().length() > 1) {
            // The saved text is shown as HTML. Single-line mode plus selection is what makes a
            // TextView set up for marquee scroll its text. Text of length 0 or 1 hides the view
            // instead.
            marqueeText.setText(Html.fromHtml(preferences.getMarqueeText()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        } else {
            marqueeText.setVisibility(View.GONE);
        }
        gridView = contentView.findViewById(R.id.gridview);
        // Must run after gridView and contentView are assigned, since setupServiceGrid uses both.
        setupServiceGrid();
        // The floating button is handled by this fragment's onClick, which opens notifications.
        contentView.findViewById(R.id.fab).setOnClickListener(this);
        return contentView;
    }

    /**
     * Binds the tile list to the grid and picks the background. The list is built again for each
     * check and each tap rather than stored, so it always reflects the current session flags. An
     * empty list hides the grid container and shows the no-records drawable. Since
     * buildServiceList always adds unconditional tiles, the empty case arises only when building
     * fails before any tile is added.
     */
    public final void setupServiceGrid(){
        try{
            // Show Recharges/Utility Bill Pay Payments only if services exists
            if(buildServiceList().size() > 0){
                // The adapter gets its own freshly built copy; the click handler below indexes a
                // second, newly built list, so both must come out in the same order.
                adapter = new MenuAdapter(getActivity(), buildServiceList(), category);
                gridView.setAdapter(adapter);
                // Dispatches on the tapped tile's string id. Most ids open OperatorsActivity with
                // a display name and a category, some open a dedicated activity, and a few return
                // early.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position is looked up in a new list, not in the adapter. With flags
                        // as at render time, position 0 always yields id "19", the scan-and-pay
                        // tile.
                        String task = buildServiceList().get(position).getId();
                        Intent intent = null;

                        // The ids in this chain match the fourth argument given to MenuItem2 in
                        // buildServiceList.
                        if (task.equals("1")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuMobileRecharge);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryPrepaid);
                        } else if (task.equals("2")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuPostpaidBillPay);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryPostpaid);
                        } else if (task.equals("3")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuLandlineBillPay);
                            intent.putExtra(AppConfig.keyType, AppConfig.categoryLandline);
                        } else if (task.equals("4")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuDataCardRecharge);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryDataCard);
                        } else if (task.equals("5")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuDthRecharge);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryDth);
                        } else if (task.equals("6")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuElectricityBillPay);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryElectricity);
                        } else if (task.equals("7")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuGasBillPay);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryGas);
                        } else if (task.equals("8")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuNewDthConnection);
                            intent.putExtra(AppConfig.keyType, AppConfig.categoryDthConnectionUpper);
                        } else if (task.equals("9")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.categoryInsurance);
                            intent.putExtra(AppConfig.keyType,  AppConfig.insurancePaymentApiTitle);
                        } else if (task.equals("10")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuWaterBillPay);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryWaterBill);
                        } else if (task.equals("0")) {
                            // Id "0" is the tile built from menuCashBackSpaced; it opens the
                            // operator screen with the cash-back name and the R-offer category.
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.categoryCashBack);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryROffer);
                        } else if (task.equals("18")) {
                            // The utilities tile passes the same value as both the name and the
                            // type.
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName,  AppConfig.categoryUtilities);
                            intent.putExtra(AppConfig.keyType,  AppConfig.categoryUtilities);
                        } else if (task.equals("17")) {
                            intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConfig.keyAccountName, AppConfig.menuBroadbandBillPay);
                            intent.putExtra(AppConfig.keyType, AppConfig.categoryBroadband);
                        }else if(task.equals("13")){
                            // Tiles "13" and "11" open their own screens with no extras.
                            intent  = new Intent(getActivity(), JioBookingActivity.class);
                        } else if(task.equals("11")){
                            intent  = new Intent(getActivity(), PancardActivity.class);
                        }
                        else if (task.equals("15") || task.equals("12") || task.equals("16") || task.equals("14")) {
                            // Ids 12, 14, 15 and 16 only show a "coming soon" toast and return, so
                            // no activity starts even when the bus flag added tile 12.
                            Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (task.equals("19")) {
                            intent = new Intent(getActivity(), ScanPayActivity.class);
                        } else if ( task.equals("51") ) {
                            intent = new Intent(getActivity(), UsingUPIActivity.class); ///....Using UPI
                        } else if ( task.equals("52") ) {
                            // This tile starts a network round trip rather than a screen; the
                            // screen opens later from onResponse, so the handler returns without
                            // an intent.
                            callEkoService();
                            return;
                        } else if ( task.equals("53") ) {
                            intent = new Intent(getActivity(), SettlementActivity.class);
                        } else if ( task.equals("54") ) {
                            intent = new Intent(getActivity(), MoneyIPayActivity.class);
                        } else if ( task.equals("55") ) {
                            intent = new Intent(getActivity(), MoneyActivity.class);
                        } else if (task.equals("56")) {
                            intent = new Intent(getActivity(), ClareMoneyActivity.class);
                        }

                        // If intent is null check the services
                        if(intent != null) {
                            // Any id not matched above leaves intent null and does nothing. For
                            // example, tapping a filler tile with id "1001" reaches here with
                            // null.
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                // With no tiles, the grid container is hidden while the listener stays unset.
                contentView.findViewById(R.id.liner).setVisibility(View.GONE);
            }

            // Change background based on data availability
            if(buildServiceList().size() > 0){
                // The background choice uses the same emptiness check as the grid, applied to yet
                // another rebuilt list.
                contentView.findViewById(R.id.coordinator).setBackgroundResource(R.color.black_semi_transparent_10);
            } else {
                contentView.findViewById(R.id.coordinator).
                        setBackgroundResource(R.drawable.no_records);
            }

        }catch (Exception e){
            // Any failure in building or binding is logged and reported to Crashlytics instead of
            // crashing the screen.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Build Service List Items, Refer 'MenuItem2' class
    public List<MenuItem2> buildServiceList() {
        /*
        @drawable
        @Title Name
        @tag
        */
        List<MenuItem2> serviceList = new ArrayList<>();
        // The insertion order here sets the grid order and so the position-to-id mapping used by
        // the click handler. A flag must equal the string "true" exactly; any other value, such as
        // "TRUE" or "1", leaves that tile out.
        try{
            // Added unconditionally, so the scan-and-pay tile is always first.
            serviceList.add(new MenuItem2(19, R.drawable.qr_code_pay, AppConfig.menuScanToPay, "19"));
            // The recharge flag controls two tiles, so it adds both "0" and "1" or neither.
            if(preferences.getRechargeStatus().equals("true")){
                serviceList.add(new MenuItem2(0, R.drawable.ic_roffer, AppConfig.menuCashBackSpaced, "0"));
            }

            if(preferences.getRechargeStatus().equals("true")){
                serviceList.add(new MenuItem2(1, R.drawable.ic_prepaid, AppConfig.menuMobileRecharge, "1"));
            }

            if(preferences.getPostpaidStatus().equals("true")){
                serviceList.add(new MenuItem2(2, R.drawable.ic_postpaid, AppConfig.menuPostpaidBillPay, "2"));
            }

            if(preferences.getDthStatus().equals("true")){
                serviceList.add(new MenuItem2(5, R.drawable.ic_dishtv, AppConfig.menuDthRecharge, "5"));
            }

            if (preferences.getDthConnectionStatus().equals("true")) {
                serviceList.add(new MenuItem2(8, R.drawable.ic_dish_conn, AppConfig.menuNewDthConnection, "8"));
            }

            if(preferences.getElectricityStatus().equals("true")){
                serviceList.add(new MenuItem2(6, R.drawable.ic_elect, AppConfig.menuElectricityBillPay, "6"));
            }

            if(preferences.getInsuranceStatus().equals("true")){
                serviceList.add(new MenuItem2(9, R.drawable.ic_umbrella, AppConfig.categoryInsurance, "9"));
            }

            if(preferences.getDataCardStatus().equals("true")){
                serviceList.add(new MenuItem2(4, R.drawable.ic_datacard_icon, AppConfig.menuDataCardRecharge, "4"));
            }

            // The broadband and utilities tiles have no flag and always appear.
            serviceList.add(new MenuItem2(17, R.drawable.ic_router, AppConfig.menuBroadbandBillPay, "17"));

            if(preferences.getLandlineStatus().equals("true")){
                serviceList.add(new MenuItem2(3, R.drawable.ic_telephone, AppConfig.menuLandlineBillPay, "3"));
            }

            if(preferences.getGasStatus().equals("true")){
                serviceList.add(new MenuItem2(7, R.drawable.ic_gas_icon, AppConfig.menuGasBillPay, "7"));
            }

            if(preferences.getWaterStatus().equals("true")){
                serviceList.add(new MenuItem2(10, R.drawable.ic_water, AppConfig.menuWaterBillPay, "10"));
            }

            // For example, with every flag "false", the list holds 19, 17, 18, 14, 15, 16 and four
            // fillers: ten items.
            serviceList.add(new MenuItem2(18, R.drawable.ic_utilities, AppConfig.menuUtilitiesPayments, "18"));

            if(preferences.getJioPhoneStatus().equals("true")){
                serviceList.add(new MenuItem2(13, R.drawable.jio_logo, AppConfig.menuJioPhoneBooking, "13"));
            }

            // Just inform the user with Coming soon
            serviceList.add(new MenuItem2(14, R.drawable.ic_atm, AppConfig.menuCashWithdrawal, "14"));

            if(preferences.getPanCardStatus().equals("true")){
                serviceList.add(new MenuItem2(11, R.drawable.ic_pancard, AppConfig.menuPanApplication, "11"));
            }

            // Just inform the user with Coming soon
            serviceList.add(new MenuItem2(15, R.drawable.ic_cart, AppConfig.menuShoppingMall, "15"));

            if(preferences.getBusStatus().equals("true")){
                serviceList.add(new MenuItem2(12, R.drawable.ic_bus, AppConfig.menuBusTicket, "12"));
            }

            // Just inform the user with Coming soon
            serviceList.add(new MenuItem2(16, R.drawable.ic_train, AppConfig.menuRailwayTicket, "16"));
            // Transparent filler items for the grid layout
            serviceList.add( new MenuItem2(1001,R.drawable.ic_transparent,"\n\n","1001"));
            // The four transparent items only pad the grid with empty cells; their id "1001"
            // matches no branch in the click handler, so tapping them does nothing.
            serviceList.add( new MenuItem2(1001,R.drawable.ic_transparent,"\n\n","1001"));
            serviceList.add( new MenuItem2(1001,R.drawable.ic_transparent,"\n\n","1001"));
            serviceList.add( new MenuItem2(1001,R.drawable.ic_transparent,"\n\n","1001"));
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // If a flag read throws, the exception is caught and the tiles added so far are returned,
        // so the grid can show a shorter list.
        return serviceList;
    }

    // Here is Eko services Code
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try{

            // Only results from the launch made in onResponse are handled, matched by the
            // requestCode field.
            if (requestCode == this.requestCode) {

                if (resultCode == Activity.RESULT_OK) {

                    // The "result" extra is read only on RESULT_OK and is used only for debug
                    // logging.
                    String response = data.getStringExtra("result");

                    if(AppConfig.debugLoggingEnabled) Log.e(TAG, response);

                }
                // Runs for every result code, including cancel, so each return from the payment
                // screen triggers a fresh login that refreshes session data through onResponse.
                submitPaymentRequest();
            }

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * First step of the payment flow. It shows the progress dialog and posts the API token to the
     * initiation URL; the reply arrives in onResponse, which hides the dialog. Without a
     * connection, only a warning dialog appears and no progress is shown.
     */
    public void callEkoService() {
        try{
            if (NetworkUtils.Checker.isConnected(getActivity())) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();

                // The request sends just the session API token and the JSON format flag.
                Map<String, String> mapParams = new HashMap<String, String>();
                mapParams.put(AppConfig.keyApiToken, preferences.getApiToken());
                mapParams.put(AppConfig.keyFormat, AppConfig.keyJson);

                EkoApiClient ekoApiClient = EkoApiClient.getInstance(getActivity());
                // The reply is delivered asynchronously to responseCallback, that is, this
                // fragment's onResponse.
                ekoApiClient.request(responseCallback, AppConfig.initiateEkoAepsUrl, mapParams);

            }else {
                // The same offline warning dialog is built in submitPaymentRequest and in several
                // onResponse branches.
                SweetAlertDialog messageDialog=new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Both helpers check isShowing first, so calling them twice in a row has no extra effect.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog was created with this fragment's activity in onCreate, so it must not be shown
     * before onCreate.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Logs in again with the credentials stored in the session, so that onResponse receives a
     * fresh status such as "SUCCESS", "LOGINOTP" or "FAILED". It runs only after the payment
     * screen returns and shows no progress dialog itself.
     */
    public final void submitPaymentRequest() {
        try{
            if (NetworkUtils.Checker.isConnected(getActivity())) {
                Map<String, String> mapParams = new HashMap<String, String>();
                // The same username and password go both into the parameter map and as separate
                // arguments to login.
                mapParams.put(AppConfig.keyUid, preferences.getUsername());
                mapParams.put(AppConfig.keyPwd, preferences.getPassword());
                mapParams.put(AppConfig.keyIp, preferences.getIpAddress());
                mapParams.put(AppConfig.keyRegId, preferences.getRegId());
                mapParams.put(AppConfig.keyFormat, AppConfig.keyJson);

                // The boolean argument is passed as true; its meaning is set inside LoginClient.
                LoginClient.getInstance(getActivity()).login(responseCallback, preferences.getUsername(), preferences.getPassword(), true, AppConfig.loginUrl, mapParams);

            }else {
                SweetAlertDialog messageDialog=new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResponse(String tag, String response) {
        try{
            // Any pending progress dialog is closed first, whichever request produced this reply.
            hideProgress();

            // "SUCCESS" tells the shared listener to refresh the balance. When AppConfig held no
            // listener at onCreate, nothing happens.
            if (tag.equals("SUCCESS")) {
                if (paymentListener != null)
                    paymentListener.onBalanceUpdate(preferences, null, "1", "2");
            } else if (tag.equals("LOGINOTP")) {
                // "LOGINOTP" and "FAILED" both finish the host activity, because the session must
                // be confirmed again on the OTP or login screen.
                startActivity(new Intent(getActivity(), OTPActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (tag.equals("100")) {

                try {

                    // The "100" branch expects a JSON object with statuscode and status. Parse
                    // errors in this branch are only printed, not sent to Crashlytics.
                    responseJson = response;

                    // A null body, the text "null", an empty string or "[]" is ignored silently,
                    // with no message to the user.
                    if (responseJson != null && !responseJson.equals("null") && !responseJson.equals("") && !responseJson.equals("[]")) {

                        JSONObject jsonObject = new JSONObject(responseJson);

                        String  statuscode  = jsonObject.getString("statuscode");
                        String  status  = jsonObject.getString("status");

                        // Only a statuscode of exactly "SUCCESS" launches the payment screen.
                        // getString throws if any of the ten keys is missing, and the catch then
                        // skips the launch.
                        if(statuscode.equals("SUCCESS")){
                            environment           = jsonObject.getString("environment");
                            product               = jsonObject.getString("product");
                            secretKeyTimestamp    = jsonObject.getString("secret_key_timestamp");
                            secretKey             = jsonObject.getString("secret_key");
                            developerKey          = jsonObject.getString("developer_key");
                            initiatorId           = jsonObject.getString("initiator_id");
                            callbackUrl           = jsonObject.getString("callback_url");
                            userCode              = jsonObject.getString("user_code");
                            initiatorLogoUrl      = jsonObject.getString("initiator_logo_url");
                            partnerName           = jsonObject.getString("partner_name");

                            // The extras Bundle uses the same key names as the JSON reply, so each
                            // value goes through unchanged.
                            Intent intent = new Intent(getActivity(), EkoPayActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("environment", environment);
                            bundle.putString("product", product);
                            bundle.putString("secret_key_timestamp", secretKeyTimestamp);
                            bundle.putString("secret_key", secretKey);
                            bundle.putString("developer_key", developerKey);
                            bundle.putString("initiator_id", initiatorId);
                            bundle.putString("callback_url", callbackUrl);
                            bundle.putString("user_code", userCode);
                            bundle.putString("initiator_logo_url", initiatorLogoUrl);
                            bundle.putString("partner_name", partnerName);

                            intent.putExtras(bundle);
                            // Uses the requestCode field, so onActivityResult can tell this result
                            // apart from any other.
                            startActivityForResult(intent, requestCode);

                        }else{
                            // Any other statuscode shows the server's status text as a short
                            // toast.
                            Toast.makeText(getActivity(), ""+status, Toast.LENGTH_SHORT).show();
                        }
                        }
                } catch (Exception e) {
                    // A bad body leaves the fields set before the failure and gives no feedback to
                    // the user.
                    e.printStackTrace();
                }

            } else if (tag.equals("FAILED")) {
                // The login screen replaces the host activity, so back navigation cannot return to
                // this dashboard.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();

                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (tag.equals("101")) {
                // Tags "101" and "ERROR" show the server's response text, while any unknown tag
                // shows the generic server-error string instead.
                SweetAlertDialog messageDialog=new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(response);
                messageDialog.show();
            } else if (tag.equals("ERROR")) {
                SweetAlertDialog messageDialog=new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(response);
                messageDialog.show();
            } else {
                SweetAlertDialog messageDialog=new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.server));
                messageDialog.show();
            }
        }catch (Exception e){
            // Errors while handling a reply, such as a null host activity after detach, are logged
            // and reported rather than thrown.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try{
            // The floating button is the only view this listener is registered on, but the id
            // check keeps other views from opening notifications.
            if (v.getId() == R.id.fab) {
                try {
                    // The inner catch only prints errors from starting the activity; the outer one
                    // reports anything else to Crashlytics.
                    startActivity(new Intent(getActivity(), NotificationsActivity.class));
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl,R.anim.abc_anim);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
