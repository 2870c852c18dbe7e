package com.pridavex.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pridavex.R;

import app.dashboard.PaymentRequestFragment;
import app.dashboard.ReportListFragment;

/**
 * Payment requests: the form that asks the company for a top-up above the list of the user's own
 * requests.
 */
public class PaymentRequestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);
        // On recreation the fragment manager restores both fragments itself; adding them again
        // would stack a second form and list in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.request_form, new PaymentRequestFragment())
                    .add(R.id.request_list, new ReportListFragment())
                    .commit();
        }
    }
}
