/*
 * Robolectric tests of the home tab after a dealer login. The first test waits for the
 * last-transactions list to fill, then checks the status counts, the sales target and total, the
 * banner count and the first transaction card. It then checks that the pending card opens the
 * status screen with status "2". The second test changes the balance on the server and checks that
 * the refresh button brings the new value into the header.
 */
package app.dashboard;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.pridavex.R;
import com.pridavex.activity.CustomMain;
import com.pridavex.activity.SPRFActivity;

import app.config.AppConfig;
import bannerslider.views.BannerSlider;
import server.AppServer;

import testing.Screens;
import testing.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.reset();
        Server.login("dist1000", "dist@1234");
    }

    /**
     * Reads the text of the TextView with the given id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsCountsTargetsBannersAndLastTransactionsAndACardOpensItsStatus() throws Exception {
        Screens.launch();
        CustomMain main = Screens.fullMain();
        View home = main.findViewById(R.id.rootLayout);
        RecyclerView list = home.findViewById(R.id.lastten_horizontal_recycler_view);
        // The counts, banners and list load asynchronously; waiting for the first list row means
        // the home data has arrived.
        Server.await(() -> list.getChildCount() > 0);

        assertEquals("1", text(home, R.id.success));
        assertEquals("1", text(home, R.id.failed));
        assertEquals("0", text(home, R.id.pending));
        // Targets and totals are shown as decimal numbers, so 20000 appears as "20000.0" and 199
        // as "199.0".
        assertEquals("20000.0", text(home, R.id.saletarget));
        assertEquals("199.0", text(home, R.id.totalsales));
        assertEquals(2, ((BannerSlider) home.findViewById(R.id.banner_slider1)).getAdapter().getCount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Airtel", text(list.getChildAt(0), R.id.provider));
        assertEquals("199.0", text(list.getChildAt(0), R.id.amt));
        // The card shows the transaction time as day, short month and year with a 12-hour clock.
        assertEquals("10 Dec 2026, 06:20 PM", text(list.getChildAt(0), R.id.time));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.provider_icon)).getDrawable());

        home.findViewById(R.id.card_pending).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SPRFActivity.class.getName(), opened.getComponent().getClassName());
        // The pending card passes status "2" to the status screen.
        assertEquals("2", opened.getStringExtra(AppConfig.keyStatus));
    }

    @Test
    public void refreshingTheHomeTabUpdatesTheHeaderBalance() throws Exception {
        Screens.launch();
        CustomMain main = Screens.fullMain();
        // The server balance changes only after the screen is up, so the header can show 9000.0
        // only if the refresh reloads it.
        server.findUser("dist1000").put("balance", "9000.00");

        main.findViewById(R.id.refersh).performClick();
        Server.await(() -> main.balanceView.getText().toString().equals("Main \u20b9 9000.0"));
    }
}
