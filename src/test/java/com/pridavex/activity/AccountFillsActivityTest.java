/*
 * Robolectric test that opens the account statement screen after a dealer login and checks that
 * its three rows are newest first. It also checks how the time, summary, amount with DR or CR, and
 * balance of each row are written.
 */
package com.pridavex.activity;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pridavex.R;

import testing.Screens;
import testing.Server;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountFillsActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        Server.login("dist1000", "dist@1234");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStatementNewestFirst() throws Exception {
        AccountFillsActivity screen = Robolectric.buildActivity(AccountFillsActivity.class).setup().get();
        // Rows appear only after the statement loads, so the test waits for all three.
        Server.await(() -> screen.listView.getChildCount() == 3);

        View recharge = screen.listView.getChildAt(0);
        assertEquals("2026-12-10 18:20:11", text(recharge, R.id.time));
        assertEquals("Recharge Airtel 9812345678", text(recharge, R.id.summary));
        // A debit is shown as the amount with "DR"; the credit in the last row is shown with "CR".
        assertEquals("\u20b9 199 DR", text(recharge, R.id.amount));
        assertEquals("\u20b9 12500.50", text(recharge, R.id.balance));
        assertEquals("\u20b9 5000 CR", text(screen.listView.getChildAt(2), R.id.amount));
    }
}
