/*
 * Tests of the main screen, run under Robolectric. Each test starts from fresh server data and a
 * session saved by a real login through Server.login. Two tests launch the app through Screens and
 * follow it to the relaunched full main screen; the offline test instead builds CustomMain
 * directly after spoiling the session. The tests check the offline fallback layout, which screen
 * each drawer entry starts, and the double back press that exits.
 */
package com.pridavex.activity;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.pridavex.R;

import app.dashboard.DashboardFragment;
import app.session.SessionManager;

import testing.Screens;
import testing.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomMainTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // The field is static, so it outlives a test; zeroing it means the first onBackPressed in
        // backTwiceExits does not pair with a press from an earlier test.
        CustomMain.lastBackPressTime = 0;
        Server.login("dist1000", "dist@1234");
    }

    /** Starts the app with the remembered session and follows it to the full main screen. */
    private CustomMain start() throws Exception {
        Screens.launch();
        return Screens.fullMain();
    }

    @Test
    public void aFailedBalanceFetchShowsTheNoInternetScreen() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Replaces the stored session values with "login" and "expired" while keeping the balance,
        // so the balance fetch that CustomMain starts on setup fails.
        session.updateSession("login", "expired", session.getBalance());
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        // Server.await runs the main looper until the flag is set, for at most 10 seconds, because
        // the reply arrives from another thread.
        Server.await(() -> main.offline);

        assertNotNull(main.findViewById(R.id.no_internet));
        // With no drawer_layout, the full main layout was never inflated.
        assertNull(main.findViewById(R.id.drawer_layout));
        assertEquals(main.getString(R.string.network_conn), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        CustomMain main = start();
        // items and screens are parallel arrays: entry i of one pairs with entry i of the other,
        // so a new drawer entry needs its class at the same index.
        int[] items = {R.id.nav_profile, R.id.nav_kyc, R.id.nav_change_password, R.id.nav_contact_us,
                R.id.nav_dth_tollfree, R.id.nav_about_us, R.id.nav_share_feedback};
        Class<?>[] screens = {MainProfileActivity.class, KycActivity.class, ChangePasswordActivity.class,
                ContactUsActivity.class, DthTollfreeActivity.class, AboutUsActivity.class, FeedbackActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.navigationView.getMenu().performIdentifierAction(items[i], 0);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen that its own item started.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        main.headerView.findViewById(R.id.edit).performClick();
        assertEquals(MainProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Object home = main.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Fragment transactions are committed asynchronously; without this call, findFragmentById
        // could still return the old fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        Object newHome = main.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
        assertTrue(newHome instanceof DashboardFragment);
        // Tapping Home while already home still puts a new DashboardFragment instance in place.
        assertNotSame(home, newHome);
    }

    @Test
    public void backTwiceExits() throws Exception {
        CustomMain main = start();
        // The two presses come back to back, so the second falls inside whatever window the first
        // one opens.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
