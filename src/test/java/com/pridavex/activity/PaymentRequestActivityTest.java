/*
 * Tests the payment request screen, whose activity holds a form fragment and a report list
 * fragment. setUp clears the static requesters and sets the reload flags. It then logs in, builds
 * the activity, and waits until the payment modes, the banks and the request list have come from
 * the server. fill sets the spinners and inputs, waits for the form to take the choice, then taps
 * send. The tests check that a valid request reaches the dialog, the list and the server and can
 * be deleted, and that invalid input stops before anything is sent.
 */
package com.pridavex.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pridavex.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.account.ApiClient;
import app.config.AppConfig;
import app.dashboard.PaymentRequestFragment;
import app.dashboard.ReportListFragment;
import app.main.account.BankListRequester;
import app.main.account.PaymentModeRequester;
import app.main.account.PaymentRequestSender;
import app.model.PaymentRequest;
import app.store.AppDataStore;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import testing.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentRequestActivityTest {

    /**
     * Kept so tests can read the server's stored paymentRequests directly rather than through the
     * app.
     */
    private AppServer server;
    private PaymentRequestFragment form;
    private ReportListFragment list;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        // Without these resets, the singletons and flags left by an earlier test would make the
        // form reuse modes and banks fetched from older server data.
        ApiClient.instance = null;
        PaymentModeRequester.instance = null;
        BankListRequester.instance = null;
        PaymentRequestSender.instance = null;
        AppConfig.reloadPaymentModes = true;
        AppConfig.reloadBanks = true;
        Server.login("dist1000", "dist@1234");

        // before is a new empty list; the await below looks for AppDataStore.paymentRequests being
        // a different object, which shows the screen's own fetch has replaced it, even if the
        // result is empty.
        List<PaymentRequest> before = AppDataStore.paymentRequests = new ArrayList<>();
        PaymentRequestActivity activity = Robolectric.buildActivity(PaymentRequestActivity.class).setup().get();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Index 0 is the form and index 1 is the list, in the order the activity adds them.
        form = (PaymentRequestFragment) fragments.get(0);
        list = (ReportListFragment) fragments.get(1);
        // The four modes include position 0, which counts as no mode chosen (see
        // missingModeAmountOrInfoStopsTheRequest). So with NEFT at position 2, there are three
        // real modes.
        Server.await(() -> form.paymentModeSpinner.getCount() == 4 && form.bankSpinner.getCount() == 3
                && form.selectedPaymentMode != null && AppDataStore.paymentRequests != before);
    }

    private void fill(int mode, int bank, String amount, String info) throws Exception {
        form.paymentModeSpinner.setSelection(mode);
        form.bankSpinner.setSelection(bank);
        form.amountInput.setText(amount);
        form.infoInput.setText(info);
        // A spinner selection reaches the form's listener only through the main looper. Without
        // this wait, the click could send the previous choice.
        Server.await(() -> form.paymentModeSpinner.getSelectedItem().equals(form.selectedPaymentMode)
                && form.bankSpinner.getSelectedItem().equals(form.selectedBank));
        form.rootView.findViewById(R.id.btn_payment_request).performClick();
    }

    private String text(View row, int id) {
        // The id must name a TextView in the row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void requestIsSentListedAndDeleted() throws Exception {
        assertEquals("NEFT", form.paymentModeSpinner.getItemAtPosition(2));
        assertEquals("State Bank", form.bankSpinner.getItemAtPosition(1));
        assertEquals(0, list.listView.getAdapter().getCount());

        // Mode 2 is NEFT and bank 1 is State Bank, as the asserts above confirm.
        fill(2, 1, "2500", "UTR778899");
        Server.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && AppDataStore.paymentRequests.size() == 1 && list.listView.getAdapter().getCount() == 1);

        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Success", dialog.getTitleText());
        assertEquals("Payment request sent", dialog.getContentText());
        // A successful send empties both inputs.
        assertEquals("", form.amountInput.getText().toString());
        assertEquals("", form.infoInput.getText().toString());
        // A null convertView makes the adapter build a fresh row for position 0.
        View row = list.listView.getAdapter().getView(0, null, list.listView);
        // The amount typed as "2500" is shown as the rupee sign, a space and the number.
        assertEquals("\u20b9 2500", text(row, R.id.amount));
        assertEquals("NEFT", text(row, R.id.payment_mode));
        assertEquals("State Bank", text(row, R.id.bank_name));
        // No wallet is chosen in the form, yet the row shows "main".
        assertEquals("main", text(row, R.id.wallet));
        assertEquals("PENDING", text(row, R.id.status));
        // get(1) reads the new request because position 0 already held an entry the app's list did
        // not show at the start.
        JSONObject stored = server.list("paymentRequests").get(1);
        assertEquals("dist1000", stored.getString("username"));
        assertEquals("UTR778899", stored.getString("paymentinfo"));

        row.findViewById(R.id.delete).performClick();
        Server.await(() -> AppDataStore.paymentRequests.isEmpty() && list.listView.getAdapter().getCount() == 0);
        // Deleting also removes the request on the server, leaving only that earlier entry.
        assertEquals(1, server.list("paymentRequests").size());
    }

    @Test
    public void missingModeAmountOrInfoStopsTheRequest() throws Exception {
        // Position 0 of the mode spinner triggers a dialog rather than an inline error.
        fill(0, 1, "2500", "UTR1");
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select a payment mode", dialog.getContentText());

        // An empty amount or info field shows an inline error view instead of a dialog.
        fill(1, 1, "", "UTR1");
        assertEquals(View.VISIBLE, form.amountErrorView.getVisibility());
        assertEquals("Enter the amount", form.amountErrorView.getText().toString());

        fill(1, 1, "2500", "");
        assertEquals(View.VISIBLE, form.infoErrorView.getVisibility());
        assertEquals("Enter the payment info", form.infoErrorView.getText().toString());

        // All three taps stopped before a PaymentRequestSender was ever created.
        assertNull(PaymentRequestSender.instance);
    }
}
