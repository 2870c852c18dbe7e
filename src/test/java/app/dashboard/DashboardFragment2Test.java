/*
 * Robolectric tests of the dashboard's menu tab for each user role and flag. open logs in, shows
 * the tab and records the tile ids in adapter order. tap clicks a tile by id and reports the
 * started screen's class and its role extra. Flags and roles are changed on the test server
 * between calls to open, so the same account yields a different menu.
 */
package app.dashboard;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pridavex.R;
import com.pridavex.activity.AccountFillsActivity;
import com.pridavex.activity.CreateUsersActivity;
import com.pridavex.activity.DMRAccountFillsActivity;
import com.pridavex.activity.PaymentRequestActivity;
import com.pridavex.activity.ReportActivity;
import com.pridavex.activity.UserListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import app.session.SessionManager;
import server.AppServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.Screens;
import testing.Server;
import testing.Tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragment2Test {

    private AppServer server;
    private FragmentActivity activity;
    private DashboardFragment2 fragment;
    /**
     * Tile ids of the most recently opened menu, in adapter order; tap turns an id into a grid
     * position through this list.
     */
    private final List<String> ids = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Screens.reset();
    }

    private List<String> open(String username, String password) throws Exception {
        Tabs.login(username, password);
        fragment = Tabs.show(R.id.navigation_sms);
        activity = fragment.getActivity();
        ids.clear();
        // A null adapter gives an empty list, which is the case for the unknown role below.
        for (int i = 0; fragment.menuAdapter != null && i < fragment.menuAdapter.getCount(); i++) {
            ids.add(fragment.menuAdapter.getItem(i).getId());
        }
        // Returns a copy, so the next call to open, which clears ids, cannot change a list already
        // handed to an assertion.
        return new ArrayList<>(ids);
    }

    private String tap(String id) {
        int position = ids.indexOf(id);
        // The tile view is built from the adapter so the click goes through the grid's item
        // listener with a real child view.
        fragment.gridView.performItemClick(fragment.menuAdapter.getView(position, null, fragment.gridView), position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A screen started without a role extra reads as " null" at the end of the result.
        return intent.getComponent().getClassName() + " " + intent.getStringExtra(AppConfig.keyRole);
    }

    @Test
    public void masterDistributorMenuOpensEachScreen() throws Exception {
        // A master distributor gets fourteen tiles in this exact order; the order is part of the
        // check.
        assertEquals(Arrays.asList("1", "2", "4", "5", "14", "15", "11", "12", "13", "16", "17", "18", "19", "20"),
                open("md1000", "md@1234"));
        assertEquals(AppConfig.panelMasterDistributor, fragment.panelText.getText().toString());
        // With both credit and debit allowed, tile 2 at position 1 carries the combined
        // credit/debit title.
        assertEquals(AppConfig.menuCreditDebit, fragment.menuAdapter.getItem(1).getTitle());

        assertEquals(PaymentRequestActivity.class.getName() + " null", tap("18"));
        assertEquals(CreateUsersActivity.class.getName() + " null", tap("1"));
        assertEquals(AccountFillsActivity.class.getName() + " null", tap("16"));
        assertEquals(DMRAccountFillsActivity.class.getName() + " null", tap("17"));
        assertEquals(UserListActivity.class.getName() + " Vendor", tap("5"));
        // The floating button opens the report screen rather than any tile screen.
        fragment.rootView.findViewById(R.id.fab).performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tile 20 logs out: the session type becomes the logout action and the activity finishes.
        fragment.gridView.performItemClick(null, ids.indexOf("20"), 0);
        assertEquals(AppConfig.logoutAction, new SessionManager(RuntimeEnvironment.getApplication()).getSessionType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachRoleAndFlagGetsItsTiles() throws Exception {
        assertEquals(Arrays.asList("1", "5", "11", "12", "13", "14", "15", "16", "17", "18", "20"), open("dist1000", "dist@1234"));
        assertEquals(AppConfig.panelDistributor, fragment.panelText.getText().toString());

        assertEquals(Arrays.asList("11", "12", "14", "15", "16", "17", "18", "20"), open("ret1000", "ret@1234"));
        assertEquals(View.GONE, fragment.panelText.getVisibility());

        // credit without debit keeps the tile under the credit-only label
        server.findUser("md1000").put("role", "SDealer").put("allowreversebalance", "false");
        // With reverse balance off, tile 3 appears and tile 14 moves up to position 2 of the menu.
        assertEquals(Arrays.asList("1", "2", "14", "3", "4", "5", "11", "12", "13", "15", "16", "17", "18", "19", "20"),
                open("md1000", "md@1234"));
        assertEquals(AppConfig.labelCredit, fragment.menuAdapter.getItem(1).getTitle());
        // Tile 3 opens the user list with role MDealer, while tile 5 passes Vendor.
        assertEquals(UserListActivity.class.getName() + " MDealer", tap("3"));

        // An API Member with separate DMR balance and payment requests both turned off is left
        // with four tiles.
        server.findUser("dist1000").put("role", "API Member").put("separatedmrbalance", "false").put("allowrequestpayment", "false");
        assertEquals(Arrays.asList("11", "15", "16", "20"), open("dist1000", "dist@1234"));

        // an unknown role gets no menu at all
        server.findUser("ret1000").put("role", "Guest");
        assertEquals(Arrays.asList(), open("ret1000", "ret@1234"));
        // With no menu, the whole panel row is hidden, not only its text.
        assertEquals(View.GONE, fragment.rootView.findViewById(R.id.panelliner).getVisibility());
    }
}
