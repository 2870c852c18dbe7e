/*
 * Runs a form for creating a new user account under the signed-in user. On start, the session role
 * chooses which user types go into AppDataStore.userTypes, and those fill the role spinner behind
 * a hint entry. Picking a type either reuses a package id stored in the session or shows the
 * package spinner and requests the package list, which arrives in onResponse and is shown from
 * AppDataStore.packages. The add button runs the validators in a fixed order and, only if all
 * pass, sends the fields with createUser. The reply returns to onResponse, which closes the
 * progress dialog, shows the outcome and clears the form on success, while text watchers re-check
 * each field as it is edited.
 */
package com.pridavex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.pridavex.R;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.store.AppDataStore;
import app.store.UserTypeLists;
import app.session.SessionManager;
import app.config.AppConfig;
import app.config.NetworkUtils;
import app.listener.ResponseListener;
import app.account.CreateUserRequest;
import app.account.PackageListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener and its own ResponseListener, so the add button and both
 * server requests report back to this instance.
 */
public class CreateUsersActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    public static final String TAG = CreateUsersActivity.class.getSimpleName();
    public Context context;
    public ProgressDialog progressDialog;
    public SessionManager session;
    public TextView usernameError, firstNameError, mobileError, emailError, addressError;
    public EditText usernameInput, firstInput, numberInput, emailInput, addressInput;
    public ResponseListener responseListener;
    public Toolbar toolbar;
    public Spinner roleSpinner;
    /**
     * Holds the id of the chosen user type, which is sent as the role. The role listener
     * overwrites it on each selection and sets it to "" when the hint entry is chosen.
     */
    public String userType = "Vendor";
    /**
     * Shown at position 0 of the role spinner, and compared against selectedUserType to tell
     * whether a real type has been picked.
     */
    public String userTypeHint = "Select User Type";
    /**
     * Starts equal to the hint, so validateUserType fails until the role listener records a real
     * choice.
     */
    public String selectedUserType = "Select User Type";
    /**
     * An empty string means no package. It is filled either from the session or from the package
     * spinner, and validatePackage rejects "" and the text "null".
     */
    public String selectedPackageId = "";
    public LinearLayout roleContainer, packageContainer;
    /**
     * Rebuilt by each populateRoles call, with the entry at index i+1 taken from
     * AppDataStore.userTypes index i.
     */
    public ArrayList<String> roleNames;
    public ArrayList<String> packageNames;
    public Spinner packageSpinner;
    /**
     * Sits at position 0 of the package spinner, so spinner position p refers to
     * AppDataStore.packages index p-1.
     */
    public String packageHint = "Select Package";

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can load vector drawables that resources refer to.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * @param savedInstanceState holds bundle data of onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keyboard starts hidden. focusView changes this to always visible once a validator
        // moves focus to a bad field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_createusers);
        // Both fields point at this activity. The request classes receive responseListener, which
        // is how their results reach onResponse.
        context = CreateUsersActivity.this;
        responseListener = this;

        progressDialog = new ProgressDialog(context);
        // A cancelable dialog could be dismissed while a request is still pending. Only
        // hideProgress in onResponse closes it.
        progressDialog.setCancelable(false);

        // The session supplies the role, the API token and any package ids stored for each user
        // type.
        session = new SessionManager(getApplicationContext());

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.add_user));
        setSupportActionBar(toolbar);
        // The back arrow does the same as the system back action.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        usernameInput = findViewById(R.id.input_username);
        usernameError = findViewById(R.id.errorinputUserName);

        firstInput = findViewById(R.id.input_first);
        firstNameError = findViewById(R.id.errorinputFirst);

        numberInput = findViewById(R.id.input_number);
        mobileError = findViewById(R.id.errorinputMobile);

        addressInput = findViewById(R.id.input_address);
        addressError = findViewById(R.id.errorinputAddress);


        emailInput = findViewById(R.id.input_email);
        emailError = findViewById(R.id.errorinputEmail);

        // Each watcher keeps the view it was built for, so afterTextChanged can tell by view id
        // which field changed.
        usernameInput.addTextChangedListener(new InputWatcher(usernameInput));
        firstInput.addTextChangedListener(new InputWatcher(firstInput));
        numberInput.addTextChangedListener(new InputWatcher(numberInput));
        addressInput.addTextChangedListener(new InputWatcher(addressInput));
        emailInput.addTextChangedListener(new InputWatcher(emailInput));

        roleContainer = findViewById(R.id.hide_view_role);
        roleSpinner = findViewById(R.id.role);

        packageContainer = findViewById(R.id.hide_view);
        packageSpinner = findViewById(R.id.packages);

        // The role decides which user types can be created. A Vendor's role spinner is hidden but
        // still filled, and its only type is picked from code once the role listener is set. Any
        // role not listed here falls back to the vendor list.
        if (session.getUserRole().equals("Vendor")) {
            AppDataStore.userTypes = UserTypeLists.vendorTypes();
            roleContainer.setVisibility(View.GONE);
        } else {
            if (session.getUserRole().equals("Dealer")) {
                AppDataStore.userTypes = UserTypeLists.dealerTypes();
            } else if (session.getUserRole().equals("MDealer")) {
                AppDataStore.userTypes = UserTypeLists.mDealerTypes();
            } else if (session.getUserRole().equals("SDealer")) {
                AppDataStore.userTypes = UserTypeLists.sDealerTypes();
            } else {
                AppDataStore.userTypes = UserTypeLists.vendorTypes();
            }
        }

        // Must run after AppDataStore.userTypes is assigned above, because it builds the spinner
        // entries from that list.
        populateRoles();

        // Turns the chosen display name into a type id, then decides whether a package must still
        // be chosen.
        roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                try {
                    // Reads the spinner's current item as text. Position 0 yields the hint, which
                    // clears userType through the check below.
                    selectedUserType = roleSpinner.getSelectedItem().toString();

                    if (selectedUserType == null || selectedUserType.equals(userTypeHint) || AppDataStore.userTypes == null || AppDataStore.userTypes.size() <= 0) {
                        userType = "";
                        return;
                    }

                    // Matches the display name against each entry and copies that entry's id. The
                    // id, not the name, decides the package handling below.
                    for (int i = 0; i < AppDataStore.userTypes.size(); i++) {
                        if (AppDataStore.userTypes.get(i).getName().equals(selectedUserType)) {
                            userType = AppDataStore.userTypes.get(i).getId();

                            // A stored package for this user type is used directly; otherwise the package list is loaded
                            if (userType.equals("MDealer")) {
                                // The text "null" and an empty string both count as no stored
                                // package, so the package spinner is shown and the list is loaded.
                                if (session.getMDealerPackage().equals("null") || session.getMDealerPackage().length() == 0) {
                                    packageContainer.setVisibility(View.VISIBLE);
                                } else {
                                    packageContainer.setVisibility(View.GONE);
                                    selectedPackageId = session.getMDealerPackage();
                                    // Skips the reset and the fetch below, so a stored id such as
                                    // "12" becomes the package without any request being made.
                                    continue;
                                }
                            } else if (userType.equals("Dealer")) {
                                if (session.getDealerPackage().equals("null") || session.getDealerPackage().length() == 0) {
                                    packageContainer.setVisibility(View.VISIBLE);
                                } else {
                                    packageContainer.setVisibility(View.GONE);
                                    selectedPackageId = session.getDealerPackage();
                                    continue;
                                }
                            } else if (userType.equals("Vendor")) {
                                if (session.getVendorPackage().equals("null") || session.getVendorPackage().length() == 0) {
                                    packageContainer.setVisibility(View.VISIBLE);
                                } else {
                                    packageContainer.setVisibility(View.GONE);
                                    selectedPackageId = session.getVendorPackage();
                                    continue;
                                }
                            } else {
                                // Ids other than the three above always show the package spinner
                                // and load the list.
                                packageContainer.setVisibility(View.VISIBLE);
                            }

                            // A package id kept from an earlier role must not go with this one.
                            selectedPackageId = "";
                            // Shows the progress dialog and starts the request. The spinner is
                            // filled later, when onResponse receives "PK".
                            fetchPackages();
                        }
                    }
                } catch (Exception e) {
                    // Failures are reported to Crashlytics and go no further, and userType keeps
                    // whatever value it held before the exception.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // When the role row is hidden, position 1, the first real type, is chosen from code. This
        // fires the role listener, so userType and the package setup are decided without user
        // input.
        if (roleContainer.getVisibility() == View.GONE)
            roleSpinner.setSelection(1, false);

        packageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                try {
                    // Position 0 is the hint and clears the choice. For example, position 3 takes
                    // the id of AppDataStore.packages index 2.
                    selectedPackageId = position != 0 ? AppDataStore.packages.get(position - 1).getId() : "";
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The add button goes through the activity's own onClick.
        findViewById(R.id.btn_add).setOnClickListener(this);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Requests the package list. The response arrives in onResponse with the tag "PK", which
     * fills the package spinner from AppDataStore.packages.
     */
    public final void fetchPackages() {
        try {
            // When offline, only a warning dialog is shown. No progress dialog opens and no
            // request is sent.
            if (NetworkUtils.Checker.isConnected(context)) {
                // The dialog stays open until onResponse calls hideProgress, whatever tag the
                // reply carries.
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();

                Map<String, String> params = new HashMap<>();
                // The package list request carries only the API token and the response format.
                params.put(AppConfig.keyApiToken, session.getApiToken());
                params.put(AppConfig.keyFormat, AppConfig.keyJson);

                // The request goes through a per-context instance, and its result comes back
                // through responseListener.
                PackageListRequest.getInstance(context).serverRequest(responseListener, AppConfig.packagesUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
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
     * Sends the new user's fields together with the session id and client key. The outcome returns
     * through onResponse as "SUCCESS", "FAILED" or "ERROR".
     */
    public final void createUser(String userType, String packageId, String userName, String fName, String mobile, String address, String email) {
        try {
            // Has the same offline branch as fetchPackages, so nothing is sent and the progress
            // dialog is not shown.
            if (NetworkUtils.Checker.isConnected(context)) {
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.keyApiToken, session.getApiToken());
                params.put(AppConfig.keyRole, userType);
                // Values are placed into the map as given. onClick trims the text fields before
                // passing them in.
                params.put(AppConfig.keyPackageId, packageId);
                params.put(AppConfig.keyUsername, userName);
                params.put(AppConfig.keyEmail, email);
                params.put(AppConfig.keyAddress, address);
                params.put(AppConfig.keyMobileNumber, mobile);
                params.put(AppConfig.keyFirstName, fName);
                params.put(AppConfig.keyFormat, AppConfig.keyJson);

                CreateUserRequest.getInstance(context).serverRequest(responseListener, AppConfig.createUserUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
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

    @Override
    public void onClick(View v) {
        try {
            // Only the add button is handled here, and clicks from any other view do nothing.
            if (v.getId() == R.id.btn_add) {
                try {
                    // The && chain stops at the first failing check, so only one error is shown at
                    // a time: user type, then package, then the fields from username to email. The
                    // null checks keep the validators from reading a null value.
                    if (userType != null && validateUserType() && selectedPackageId != null && validatePackage() && validateUsername() && validateFirstName() && validateNumber() && validateAddress() && validateEmail()) {
                        // All five text values are trimmed, which matches how the validators
                        // measured them.
                        createUser(userType, selectedPackageId, usernameInput.getText().toString().trim(), firstInput.getText().toString().trim(), numberInput.getText().toString().trim(), addressInput.getText().toString().trim(), emailInput.getText().toString().trim());
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResponse(String tag, String resp) {
        try {
            // Closes the progress dialog first, for every tag including unknown ones.
            hideProgress();

            // "PK" means the package list has been stored in AppDataStore.packages and can now be
            // shown.
            if (tag.equals("PK")) {
                populatePackages();
            } else if (tag.equals("SUCCESS")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(getString(R.string.success));
                dialog.setContentText(resp);
                dialog.show();
                // Setting new adapters puts both spinners back at their hint entries, so the next
                // user needs a fresh selection. populatePackages returns early and keeps the old
                // adapter if no packages are stored.
                populatePackages();
                populateRoles();

                // Clearing the inputs fires the watchers, which hide each error label because the
                // text is now empty.
                usernameInput.setText("");
                firstInput.setText("");
                numberInput.setText("");
                addressInput.setText("");
                emailInput.setText("");

                packageContainer.setVisibility(View.GONE);
            } else if (tag.equals("FAILED")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(resp);
                dialog.show();
            } else if (tag.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(resp);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.server));
                dialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Validators call this on the field that failed. Once focus is taken, the keyboard is set to
     * show.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public final boolean validateUsername() {
        try {
            // Length is counted after trimming. Empty text gets one message, 1 to 9 characters get
            // another, and 10 or more pass, so "abc" (3) fails with the second message.
            if (usernameInput.getText().toString().trim().length() < 1) {
                usernameError.setText(getString(R.string.err_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                focusView(usernameInput);
                return false;
            } else if (usernameInput.getText().toString().trim().length() <= 9) {
                usernameError.setText(getString(R.string.err_v_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                focusView(usernameInput);
                return false;
            } else {
                usernameError.setVisibility(View.GONE);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public final boolean validateFirstName() {
        try {
            // Any non-blank text passes, and there is no length limit.
            if (firstInput.getText().toString().trim().length() < 1) {
                firstNameError.setText(getString(R.string.err_msg_username));
                firstNameError.setVisibility(View.VISIBLE);
                focusView(firstInput);
                return false;
            } else {
                firstNameError.setVisibility(View.GONE);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public final boolean validateNumber() {
        try {
            // Uses the same thresholds as the username and counts characters, not digits. "98765"
            // (5) fails and "9876543210" (10) passes.
            if (numberInput.getText().toString().trim().length() < 1) {
                mobileError.setText(getString(R.string.err_msg_numberp));
                mobileError.setVisibility(View.VISIBLE);
                focusView(numberInput);
                return false;
            } else if (numberInput.getText().toString().trim().length() <= 9) {
                mobileError.setText(getString(R.string.err_v_msg_numberp));
                mobileError.setVisibility(View.VISIBLE);
                focusView(numberInput);
                return false;
            } else {
                mobileError.setVisibility(View.GONE);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public final boolean validateAddress() {
        try {
            // Any non-blank address passes.
            if (addressInput.getText().toString().trim().length() < 1) {
                addressError.setText(getString(R.string.err_msg_address));
                addressError.setVisibility(View.VISIBLE);
                focusView(addressInput);
                return false;
            } else {
                addressError.setVisibility(View.GONE);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "". The platform EMAIL_ADDRESS pattern has to
     * match the whole string, not just part of it.
     */
    public static boolean matchesEmailPattern(String email) {
        return !TextUtils.isEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public final boolean validateEmail() {
        try {
            String email = emailInput.getText().toString().trim();
            // Empty input and a bad format share one message.
            if (email.isEmpty() || !matchesEmailPattern(email)) {
                emailError.setText(getString(R.string.err_v_msg_email));
                emailError.setVisibility(View.VISIBLE);
                focusView(emailInput);
                return false;
            } else {
                emailError.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public final boolean validateUserType() {
        try {
            // Checks only that the spinner is not on its hint. It reports the problem with a
            // dialog rather than an inline label.
            if (selectedUserType.equals(userTypeHint)) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.oops));
                dialog.setContentText(context.getResources().getString(R.string.select_user_type));
                dialog.show();

                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public final boolean validatePackage() {
        try {
            // An empty id and the text "null" both fail, with a dialog asking the user to choose a
            // package.
            if (selectedPackageId.length() == 0 || selectedPackageId.equals("") || selectedPackageId.equals("null")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.oops));
                dialog.setContentText(context.getResources().getString(R.string.select_package));
                dialog.show();

                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public final void showProgress() {
        // Because of this check, a second showProgress call before the reply arrives does nothing.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress() {
        // Closing only a dialog that is showing lets onResponse call this for every reply, even
        // when no dialog was opened.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * An inner class, so it can reach the activity's inputs, error labels and validators directly.
     */
    public class InputWatcher implements TextWatcher {
        public View watchedView;

        public InputWatcher(View v) {
            watchedView = v;
        }

        public void afterTextChanged(Editable s) {
            try {
                // Only the five input ids have cases. A watcher on any other view does nothing.
                switch (watchedView.getId()) {
                    case R.id.input_username:
                        // Blank text only hides the label. "Required" errors therefore show only
                        // when the button is pressed, and the reset after a successful save leaves
                        // no error showing.
                        if (!usernameInput.getText().toString().trim().isEmpty())
                            validateUsername();
                        else
                            usernameError.setVisibility(View.GONE);
                        break;
                    case R.id.input_first:
                        if (!firstInput.getText().toString().trim().isEmpty())
                            validateFirstName();
                        else
                            firstNameError.setVisibility(View.GONE);
                        break;
                    case R.id.input_number:
                        if (!numberInput.getText().toString().trim().isEmpty())
                            validateNumber();
                        else
                            mobileError.setVisibility(View.GONE);
                        break;
                    case R.id.input_address:
                        if (!addressInput.getText().toString().trim().isEmpty())
                            validateAddress();
                        else
                            addressError.setVisibility(View.GONE);
                        break;
                    case R.id.input_email:
                        if (!emailInput.getText().toString().trim().isEmpty())
                            validateEmail();
                        else
                            emailError.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Only afterTextChanged reacts, because it sees the final text.
         */
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public final void populateRoles() {
        try {
            // With no context or no user types, the method returns and the spinner keeps its
            // previous adapter, or none.
            if (context == null || AppDataStore.userTypes == null || AppDataStore.userTypes.size() <= 0) {
                return;
            }

            roleNames = new ArrayList<>();
            // The hint goes first, then the names in list order. For example, three types give
            // four entries, and type i is at position i+1.
            roleNames.add(0, userTypeHint);
            int pos = 1;
            for (int i = 0; i < AppDataStore.userTypes.size(); i++) {
                roleNames.add(pos, AppDataStore.userTypes.get(i).getName());
                pos++;
            }

            ArrayAdapter<String> roleNamesAdapter = new ArrayAdapter<String>(
                    context, android.R.layout.simple_list_item_single_choice, roleNames);
            roleNamesAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            roleSpinner.setAdapter(roleNamesAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void populatePackages() {
        try {
            // An empty or missing package list leaves the package spinner unchanged.
            if (context == null || AppDataStore.packages == null || AppDataStore.packages.size() <= 0) {
                return;
            }

            packageNames = new ArrayList<>();
            // Keeps the hint at 0 and the packages from 1 onward, which is the offset the package
            // listener subtracts.
            packageNames.add(0, packageHint);
            int pos = 1;
            for (int i = 0; i < AppDataStore.packages.size(); i++) {
                packageNames.add(pos, AppDataStore.packages.get(i).getName());
                pos++;
            }

            ArrayAdapter<String> packageNamesAdapter = new ArrayAdapter<String>(
                    context, android.R.layout.simple_list_item_single_choice, packageNames);
            packageNamesAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            packageSpinner.setAdapter(packageNamesAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
