/*
 * verify() builds the same form fields as the login screen, plus the typed OTP, and sends them to
 * the OTP login URL through LoginClient. onResponse either opens CustomMain and finishes, or shows
 * the message in a warning dialog and leaves the form open for another try.
 */
package com.pridavex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.pridavex.R;

import app.account.LoginClient;
import app.config.AppConfig;
import app.listener.ResponseListener;
import app.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Second step of a login that asks for an OTP: sends it with the username and password that the
 * first step saved, and opens the main screen when the server accepts it.
 */
public class OTPActivity extends AppCompatActivity implements ResponseListener {

    public SessionManager session;
    public EditText otpInput;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        session = new SessionManager(getApplicationContext());
        otpInput = findViewById(R.id.otp);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(AppConfig.pleaseWaitMessage);
        // Not cancelable, so a second verify cannot start while one is pending.
        progressDialog.setCancelable(false);
        findViewById(R.id.verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
    }

    public void verify() {
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.keyUid, session.getUsername());
        // The username and password come from the session, so they are "" if nothing stored them.
        params.put(AppConfig.keyPwd, session.getPassword());
        // The OTP is trimmed. An empty field is sent as "", and the server's answer decides what
        // follows.
        params.put(AppConfig.keyOtp, otpInput.getText().toString().trim());
        params.put(AppConfig.keyIp, session.getIpAddress());
        params.put(AppConfig.keyLocation, session.getLocation());
        params.put(AppConfig.keyRegId, session.getRegId());
        params.put(AppConfig.keyFormat, AppConfig.keyJson);
        progressDialog.show();
        LoginClient.getInstance(getApplicationContext()).login(this, session.getUsername(), session.getPassword(), true, AppConfig.loginOtpUrl, params);
    }

    @Override
    public void onResponse(String tag, String message) {
        // Dismissed on every answer, so the screen can be used again after a failure.
        progressDialog.dismiss();
        if (tag.equals("SUCCESS")) {
            startActivity(new Intent(this, CustomMain.class));
            // Finished so that Back from the main screen does not return here.
            finish();
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.oops));
            dialog.setContentText(message);
            dialog.show();
        }
    }
}
