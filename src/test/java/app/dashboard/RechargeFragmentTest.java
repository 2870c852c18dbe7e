/*
 * Robolectric tests of the services tab. They cover the tile list for a dealer, the intents that
 * tiles start, how user flags and the server marquee change the tab, the coming-soon toast and the
 * notifications button. They also cover the AEPS flow: a successful start of the payment screen
 * for a result, a balance refresh once it closes, a refusal toast, and an offline dialog. open
 * logs in and shows the tab, and tiles and tap read and click the adapter by tile id.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.pridavex.R;
import com.pridavex.activity.NotificationsActivity;
import com.pridavex.activity.OperatorsActivity;
import com.pridavex.activity.PancardActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.network.EkoApiClient;
import in.co.eko.ekopay.EkoPayActivity;
import server.AppServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.Screens;
import testing.Server;
import testing.Tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeFragmentTest {

    private AppServer server;
    private FragmentActivity activity;
    private RechargeFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = Screens.reset();
        // Clears the shared AEPS client so each test starts without one left by an earlier test.
        EkoApiClient.instance = null;
    }

    private void open(String username, String password) throws Exception {
        Tabs.login(username, password);
        fragment = Tabs.show(R.id.navigation_setting);
        activity = fragment.getActivity();
    }

    private List<String> tiles() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            ids.add(fragment.adapter.getItem(i).getId());
        }
        return ids;
    }

    /**
     * Returns the next started intent, or null when the click started no screen, as for a
     * coming-soon tile.
     */
    private Intent tap(String id) {
        int position = tiles().indexOf(id);
        fragment.gridView.performItemClick(fragment.adapter.getView(position, null, fragment.gridView), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheAllowedServicesAndOpensThem() throws Exception {
        open("dist1000", "dist@1234");

        // bus booking and Jio phone booking are off in the seed; the four blank tiles fill the grid
        assertEquals(Arrays.asList("19", "0", "1", "2", "5", "8", "6", "9", "4", "17", "3", "7", "10", "18",
                "14", "11", "15", "16", "1001", "1001", "1001", "1001"), tiles());
        // Position 2 is tile "1", the mobile recharge tile.
        View tile = fragment.adapter.getView(2, null, fragment.gridView);
        assertEquals(AppConfig.menuMobileRecharge, ((TextView) tile.findViewById(R.id.tile_title)).getText().toString());
        assertEquals("Welcome! Recharge any mobile, DTH or bill in seconds.", fragment.marqueeText.getText().toString());

        // Mobile recharge and DTH both open the operator screen; they differ only in the type
        // extra, prepaid or DTH.
        Intent intent = tap("1");
        assertEquals(OperatorsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppConfig.menuMobileRecharge, intent.getStringExtra(AppConfig.keyAccountName));
        assertEquals(AppConfig.categoryPrepaid, intent.getStringExtra(AppConfig.keyType));
        assertEquals(AppConfig.categoryDth, tap("5").getStringExtra(AppConfig.keyType));
        assertEquals(PancardActivity.class.getName(), tap("11").getComponent().getClassName());
    }

    @Test
    public void flagsComingSoonMarqueeAndNotifications() throws Exception {
        JSONObject user = server.findUser("dist1000");
        // Turning mobile off removes tiles "0" and "1", and turning Jio phone booking on adds tile
        // "13".
        user.put("enablemobile", "false").put("enablejiophonebooking", "true");
        // The marquee is shown as plain text, so the bold tags are dropped and "Festival offers"
        // remains.
        server.data.getJSONObject("settings").put("marquee", "Festival <b>offers</b>");
        open("dist1000", "dist@1234");

        assertFalse(tiles().contains("0"));
        assertFalse(tiles().contains("1"));
        assertTrue(tiles().contains("13"));
        assertEquals("Festival offers", fragment.marqueeText.getText().toString());

        // Tile 14 starts no screen and only shows the coming-soon toast.
        assertNull(tap("14"));
        assertEquals(activity.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());

        fragment.contentView.findViewById(R.id.fab).performClick();
        assertEquals(NotificationsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aepsStartsThePaymentScreenAndRefreshesTheBalanceAfter() throws Exception {
        open("dist1000", "dist@1234");

        fragment.callEkoService();
        ShadowActivity shadow = shadowOf(activity);
        // The payment screen is started for a result after the client replies, so the test waits
        // until such a start is queued.
        Server.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(EkoPayActivity.class.getName(), started.intent.getComponent().getClassName());
        // The intent carries the account's agent code, the cash-withdrawal product and a non-empty
        // secret key.
        assertEquals("20810200", started.intent.getStringExtra("user_code"));
        assertEquals("cashwithdrawal", started.intent.getStringExtra("product"));
        assertFalse(started.intent.getStringExtra("secret_key").isEmpty());

        // the payment screen closes cancelled: the account logs in again and the header balance is refreshed
        server.findUser("dist1000").put("balance", "9000.00");
        // Delivering a cancelled result triggers the re-login and balance refresh, which the
        // header then shows as 9000.0.
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent().putExtra("result", "cancelled"));
        TextView balance = activity.findViewById(R.id.bal);
        Server.await(() -> balance.getText().toString().endsWith("9000.0"));
    }

    @Test
    public void aepsRefusedOrOffline() throws Exception {
        open("md1000", "md@1234");

        // md1000 has no AEPS agent code on the server
        fragment.callEkoService();
        // The refusal arrives as a toast with the server's text, and the progress dialog is
        // closed.
        Server.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("AEPS is not activated for this account", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.progressDialog.isShowing());

        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // With no active network, the AEPS call shows an alert dialog instead of sending a
        // request.
        shadowOf(manager).setActiveNetworkInfo(null);
        fragment.callEkoService();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
