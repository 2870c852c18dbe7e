/*
 * Builds a payment request screen where the user picks a payment mode and a bank, enters an amount
 * and an info text, and sends them to the server. Mode and bank lists come from AppDataStore,
 * fetched first through the requesters when the AppConfig reload flags are set. Every server reply
 * comes back through onResponse as a tag and message. The tag decides whether to refill a spinner,
 * clear a reload flag or show a dialog. Spinner listeners keep selectedPaymentMode, paymentId and
 * bankCode current, and onClick checks these and both text fields before submitPaymentRequest
 * reads them.
 */
package app.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pridavex.R;

import app.config.AppConfig;
import app.config.NetworkUtils;
import app.main.config.PaymentHelper;
import app.main.account.PaymentModeRequester;
import app.main.account.BankListRequester;
import app.main.account.PaymentRequestSender;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.store.AppDataStore;
import app.session.SessionManager;
import app.listener.ResponseListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click handler for the submit button and as the ResponseListener given to every
 * requester, so one onResponse handles all three kinds of request.
 */
public class PaymentRequestFragment extends Fragment
        implements View.OnClickListener, ResponseListener {
    public EditText amountInput, infoInput;
    public TextView amountErrorView, infoErrorView;
    public View rootView;
    public Spinner paymentModeSpinner, bankSpinner;
    public ResponseListener responseListener;
    public SessionManager userSession;
    public ProgressDialog progressDialog;
    public Activity activity = null;
    public RadioGroup modeRadioGroup;
    public LinearLayout dmrLayout;
    public PaymentHelper paymentHelper;
    /**
     * Stays null until the mode spinner first reports a selection; checkPaymentModeSelected
     * depends on that.
     */
    public String selectedPaymentMode = null;
    public String selectedBank = null;
    /**
     * Set only from the mode spinner listener, and only after paymentModes has been built, so it
     * is null until a real list is shown.
     */
    public String paymentId = null;
    public ArrayList<String> bankNames, paymentModes;
    /**
     * bankCode starts empty and goes back to empty whenever the bank prompt is selected, so an
     * empty bank id is sent when no bank is chosen. modePrompt and bankPrompt become entry 0 of
     * their spinner lists.
     */
    public String bankCode = "", modePrompt = "Select PaymentMode", bankPrompt = "Select Bank";
    /**
     * Defaults to "main" and only changes through the radio group, which is wired only for
     * DMR-enabled sessions, so other users always send "main".
     */
    public String transactionType = "main";

    public PaymentRequestFragment() {

    }

    @Override
    public void onDestroy() { hideProgress(); super.onDestroy(); }

    @Override
    public void onResponse(String tag, String message) {
        try{
            hideProgress();
            // Dispatch is by tag. PAY shows success, MODE and BANK clear their reload flag and
            // refill from AppDataStore, FAILED and ERROR show the server message, and ELSE shows
            // nothing. Any other tag gets a generic server error text instead of its message.
            if (tag.equals("PAY")) {
                // The remote client is notified with null arguments, and only when one has been
                // set.
                if(AppConfig.remoteClientB != null)
                    AppConfig.remoteClientB.onDataChanged(null, null, null);
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(getString(R.string.success));
                dialog.setContentText(message);
                dialog.show();
            } else if (tag.equals("MODE")) {
                // Clearing the flag before filling means the next onCreateView uses the cached
                // list instead of fetching it again.
                AppConfig.reloadPaymentModes = false;
                populateModeSpinner();
            } else if (tag.equals("BANK")) {
                AppConfig.reloadBanks = false;
                populateBankSpinner();
            } else if (tag.equals("FAILED")) {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            }
            else if(tag.equals("ELSE"))
            {
                // no dialog for this response
            }
            else if (tag.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            }
            else {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.server));
                dialog.show();
            }
        }
        catch (Exception e){
            // Any failure here, such as a dialog built after the activity has gone, is only
            // printed, so the progress dialog has already been hidden.
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before onCreateView; it relies on the fragment already
        // being attached so getActivity is non-null.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Kept in a field so the fetch and submit methods can pass this fragment to the requesters
        // as the callback.
        responseListener = this;
        activity = getActivity();
        userSession = new SessionManager(getActivity());
        paymentHelper = new PaymentHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // A non-cancelable dialog blocks the screen until onResponse or onDestroy hides it.
        progressDialog.setCancelable(false);
    }

    /* User interface creation method with the respective input fields   */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_payment_request, container, false);
        amountInput = rootView.findViewById(R.id.input_amount);
        amountErrorView = rootView.findViewById(R.id.errorinputAmount);
        infoInput = rootView.findViewById(R.id.input_info);
        infoErrorView = rootView.findViewById(R.id.errorinputInfo);
        Button button = rootView.findViewById(R.id.btn_payment_request);
        paymentModeSpinner = rootView.findViewById(R.id.select_paymentmode);
        bankSpinner = rootView.findViewById(R.id.select_bank);
        // Each list is fetched when its reload flag is set. Otherwise it is built straight from
        // AppDataStore, so a cold start fills the spinners asynchronously once MODE or BANK
        // arrives.
        if(AppConfig.reloadPaymentModes) {
            fetchPaymentModes();
        }
        else{
            populateModeSpinner();
        }
        if(AppConfig.reloadBanks) {
            fetchBankList();
        }
        else{
            populateBankSpinner();
        }
        dmrLayout = rootView.findViewById(R.id.dmr_view);
        modeRadioGroup = rootView.findViewById(R.id.radiogroupdmr);
        // The result of getDmrEnabled is compared to the literal "true". When it does not match,
        // the DMR layout keeps its layout visibility and no listener is attached.
        if(userSession.getDmrEnabled().equals("true")) {
            dmrLayout.setVisibility(View.VISIBLE);
            modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Ids other than main and dmr leave transactionType unchanged.
                    switch (checkedId){
                        case R.id.main:
                            transactionType = "main";
                            break;
                        case R.id.dmr:
                            transactionType = "dmr";
                            break;
                    }
                }
            });
        }
        paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                try {
                    // The prompt entry is stored as well. That lets checkPaymentModeSelected
                    // reject it later by comparing against the same text.
                    selectedPaymentMode = paymentModeSpinner.getSelectedItem().toString();
                    // The id lookup is skipped until the spinner holds a list built by
                    // populateModeSpinner.
                    if(paymentModes != null) {
                        paymentId = paymentHelper.getPaymentId(activity, selectedPaymentMode);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                try {
                    selectedBank = bankSpinner.getSelectedItem().toString();
                    // The prompt, or a spinner with no list built yet, maps to an empty bank code
                    // instead of a lookup.
                    if(bankNames != null && !selectedBank.equals(bankPrompt)) {
                        bankCode = paymentHelper.getBankCode(activity, selectedBank);
                    }
                    else{
                        bankCode = "";
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        button.setOnClickListener(this);
        amountInput.addTextChangedListener(new InputWatcher(amountInput));
        infoInput.addTextChangedListener(new InputWatcher(infoInput));
        return rootView;
    }

    /**
     * Shows a blocking progress dialog and posts the API token and format to the payment modes
     * URL. The reply arrives in onResponse, where MODE refills the spinner. Offline, only a
     * warning dialog is shown and the reload flag stays set.
     */
    public void fetchPaymentModes(){
        try {
            if (NetworkUtils.Checker.isConnected(activity)) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();
                Map<String, String> data = new HashMap<>();
                data.put(AppConfig.keyApiToken, userSession.getApiToken());
                data.put(AppConfig.keyFormat, AppConfig.keyJson);
                PaymentModeRequester.getInstance(activity).serverRequest(responseListener,
                        AppConfig.paymentModesUrl, data);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works like fetchPaymentModes but calls the banks URL and uses the shared wait message; its
     * BANK reply refills the bank spinner.
     */
    public final void fetchBankList(){
        try {
            if (NetworkUtils.Checker.isConnected(activity)) {
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();
                Map<String, String> data = new HashMap<>();
                data.put(AppConfig.keyApiToken, userSession.getApiToken());
                data.put(AppConfig.keyFormat, AppConfig.keyJson);
                BankListRequester.getInstance(activity).serverRequest(responseListener,
                        AppConfig.banksUrl, data);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list as the prompt followed by each bank name in store order. For example, two
     * stored banks A and B give ["Select Bank", "A", "B"]. When the store is null or empty, or the
     * fragment has no activity, the spinner keeps its current adapter.
     */
    public final void populateBankSpinner(){
        try {
            if(activity != null) {
                if (AppDataStore.banks != null && AppDataStore.banks.size() > 0) {
                    bankNames = new ArrayList<String>();
                    bankNames.add(0, bankPrompt);
                    // i tracks the insert position and always equals j + 1, so names append after
                    // the prompt.
                    int i = 1;
                    for (int j = 0; j < AppDataStore.banks.size(); j++) {
                        bankNames.add(i, AppDataStore.banks.get(j).getBankName());
                        i = i + 1;
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout
                            .simple_list_item_1,
                            bankNames);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    bankSpinner.setAdapter(dataAdapter);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same shape as populateBankSpinner for payment modes. With modes X and Y the list is ["Select
     * PaymentMode", "X", "Y"], and an empty store leaves the spinner untouched.
     */
    public final void populateModeSpinner(){
        try {
            if(activity != null) {
                if (AppDataStore.paymentModes != null && AppDataStore.paymentModes.size() > 0) {
                    paymentModes = new ArrayList<String>();
                    paymentModes.add(0, modePrompt);
                    int i = 1;
                    for (int j = 0; j < AppDataStore.paymentModes.size(); j++) {
                        paymentModes.add(i, AppDataStore.paymentModes.get(j).getPaymentMode());
                        i = i + 1;
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout
                            .simple_list_item_1,
                            paymentModes);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    paymentModeSpinner.setAdapter(dataAdapter);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Sets activity before onCreate runs. onCreate later assigns it again from getActivity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btn_payment_request) {
                try {
                    // The checks short-circuit in this order, so only the first failing check
                    // shows its dialog or error text. The mode check comes before the id check,
                    // and the amount check before the info check.
                    if (checkPaymentModeSelected() && checkPaymentIdSelected() && validateAmount() && validateInfo()) {
                        submitPaymentRequest(bankCode, amountInput.getText().toString().trim(),
                                infoInput.getText().toString().trim(), paymentId);
                        // Fields are cleared and spinners rebuilt right after the request is sent,
                        // before any reply arrives. Clearing the text fires InputWatcher with
                        // empty text, which hides both error views.
                        amountInput.setText("");
                        infoInput.setText("");
                        populateModeSpinner();
                        populateBankSpinner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The paymentInfo parameter carries the info field text and is sent as the payment info value.
     * transactionType is read from the field at send time.
     */
    public final void submitPaymentRequest(final String bankId, final String amount, final String paymentInfo, String paymentId) {
        // The map sends the amount, the mode id, the bank code (possibly empty), the transaction
        // type and the info text, along with the API token and format. The result comes back
        // through onResponse. Offline, nothing is sent, although onClick still clears the form.
        try {
            if (NetworkUtils.Checker.isConnected(activity)) {
                //show a progress spinner
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();

                Map<String, String> data = new HashMap<>();
                data.put(AppConfig.keyApiToken, userSession.getApiToken());
                data.put(AppConfig.keyAmountAlt, amount);
                data.put(AppConfig.keyPaymentModeId, paymentId);
                data.put(AppConfig.keyBankId, bankId);
                data.put(AppConfig.keyType, transactionType);
                data.put(AppConfig.keyPaymentInfo, paymentInfo);
                data.put(AppConfig.keyFormat, AppConfig.keyJson);

                PaymentRequestSender.getInstance(activity).serverRequest(responseListener,
                        AppConfig.paymentRequestUrl, data);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The isShowing checks make repeated show or hide calls harmless, because several requests may
     * start from onCreateView at once.
     */
    public final void showProgress(){
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress()
    {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


   /* User input validations start*/

    public final boolean validateAmount() {
        // Only emptiness after trimming is checked, so any non-blank text passes. On failure the
        // error text is shown and the field gets focus.
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountErrorView.setText(getString(R.string.err_msg_amountp));
                amountErrorView.setVisibility(View.VISIBLE);
                focusAndShowKeyboard(amountInput);
                return false;
            } else {
                amountErrorView.setVisibility(View.GONE);
            }
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // An exception is reported to Crashlytics and the field is treated as valid, so the
            // check does not block submission.
            return true;
        }
    }

    public final void focusAndShowKeyboard(View v)
    {

        // The soft input mode switches to always visible only when the view actually takes focus.
        // It is not reset afterwards in this class.
        if(v.requestFocus())
        {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Inner class, so it reads the outer fragment's inputs and error views directly; one instance
     * is attached to each of the two fields.
     */
    public class InputWatcher implements TextWatcher {
        public View watchedView;

        public InputWatcher(View view) {
            watchedView = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Non-empty text is validated again, which hides an error already shown. Empty text only
         * hides the error, so clearing a field while typing does not pop up an error or move
         * focus.
         */
        public void afterTextChanged(Editable editable) {
            try {
                // The switch keys on the id of the view given to the constructor, and other ids do
                // nothing.
                switch (watchedView.getId()) {
                    case R.id.input_amount:
                        if (!amountInput.getText().toString().trim().isEmpty()) {
                            validateAmount();
                        } else {
                            amountErrorView.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.input_info:
                        if (!infoInput.getText().toString().trim().isEmpty()) {
                            validateInfo();
                        } else {
                            infoErrorView.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }


    /**
     * Same rule as validateAmount applied to the info field. An exception is also reported and
     * counted as valid.
     */
    public final boolean validateInfo() {
        try{
            if (infoInput.getText().toString().trim().length() < 1) {
                infoErrorView.setText(getString(R.string.err_v_msg_info));
                infoErrorView.setVisibility(View.VISIBLE);
                focusAndShowKeyboard(infoInput);
                return false;
            } else {
                infoErrorView.setVisibility(View.GONE);
            }
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return true;
        }
    }

    public final boolean checkPaymentModeSelected() {
        try {
            // The prompt text is compared as a literal and must match modePrompt. If no selection
            // has been reported yet, selectedPaymentMode is null. The NullPointerException is
            // caught and returns false without a dialog.
            if (selectedPaymentMode.equals("Select PaymentMode")) {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(activity.getResources().getString(R.string.oops));
                dialog.setContentText(activity.getResources().getString(R.string.select_payment));
                dialog.show();
                return false;
            }
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public final boolean checkPaymentIdSelected() {
        try {
            // Only null is rejected; a paymentId kept from an earlier selection passes this check.
            if (paymentId == null) {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(activity.getResources().getString(R.string.oops));
                dialog.setContentText(activity.getResources().getString(R.string.select_payment_id));
                dialog.show();
                return false;
            }
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
