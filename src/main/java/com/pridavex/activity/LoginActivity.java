/*
 * On launch, decides whether to skip straight to CustomMain or show the form. login() checks
 * connectivity, stores the device values in the session and sends them with the credentials
 * through LoginClient. onResponse sends the tagged answer to the main screen, the OTP step or a
 * warning. open() finishes this screen after starting the next, so Back does not return to the
 * form.
 */
package com.pridavex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pridavex.R;

import app.account.LoginClient;
import app.config.AppConfig;
import app.config.NetworkUtils;
import app.listener.ResponseListener;
import app.session.SessionManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's start. Launched, a remembered session (type "login") goes straight to the main
 * screen; opened from inside the app (a tab's re-login failed) or with no session, the username
 * and password form logs in, keeping the device's values (ip, location,
 * reg id) in the session for the re-logins that the main screen's tabs make.
 */
public class LoginActivity extends AppCompatActivity implements ResponseListener {

    public SessionManager session;
    public EditText usernameInput, passwordInput;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getApplicationContext());
        // Only a launcher start (ACTION_MAIN) skips the form. An intent without that action shows
        // the form even when a "login" session is saved.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && session.getSessionType().equals("login")) {
            open(CustomMain.class);
            // Returns before setContentView, so in this case none of the form's fields are set.
            return;
        }
        setContentView(R.layout.activity_login);
        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(AppConfig.pleaseWaitMessage);
        // Not cancelable, so the user cannot dismiss it and tap Login again while a request is
        // pending.
        progressDialog.setCancelable(false);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    public void login() {
        // Checked first, so while offline no dialog is shown and nothing is saved or sent.
        if (!NetworkUtils.Checker.isConnected(this)) {
            showMessage(getString(R.string.network_conn));
            return;
        }
        String username = usernameInput.getText().toString().trim();
        // The username is trimmed, but the password is sent exactly as typed, spaces included.
        String password = passwordInput.getText().toString();
        // This device has no location or push service: those two are sent empty.
        session.saveDevice(localIp(), "", "");
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.keyUid, username);
        params.put(AppConfig.keyPwd, password);
        // These three are read back from the session that saveDevice just wrote. apply makes them
        // visible at once, so the saved values and the sent values match.
        params.put(AppConfig.keyIp, session.getIpAddress());
        params.put(AppConfig.keyLocation, session.getLocation());
        params.put(AppConfig.keyRegId, session.getRegId());
        params.put(AppConfig.keyFormat, AppConfig.keyJson);
        progressDialog.show();
        LoginClient.getInstance(getApplicationContext()).login(this, username, password, true, AppConfig.loginUrl, params);
    }

    @Override
    public void onResponse(String tag, String message) {
        // Dismissed first on every answer, success or not.
        progressDialog.dismiss();
        if (tag.equals("SUCCESS")) {
            open(CustomMain.class);
        } else if (tag.equals("LOGINOTP")) {
            // OTPActivity sends the username and password from the session along with the code.
            open(OTPActivity.class);
        } else {
            showMessage(message);
        }
    }

    public void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }

    public void showMessage(String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.oops));
        dialog.setContentText(message);
        dialog.show();
    }

    /** The device's own IPv4 address, or "0.0.0.0" when it has none. */
    public static String localIp() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return "0.0.0.0";
    }
}
