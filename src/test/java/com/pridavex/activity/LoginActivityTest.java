package com.pridavex.activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.pridavex.R;

import app.dashboard.DashboardFragment;
import app.session.SessionManager;

import testing.Screens;
import testing.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // No login here, so the app starts without a session and shows the form.
        Screens.reset();
    }

    /** Starts the app, types the username and password and taps login. */
    private LoginActivity logIn(String username, String password) throws Exception {
        LoginActivity login = Screens.launch();
        login.usernameInput.setText(username);
        login.passwordInput.setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void loginFromTheFormReachesTheFullMainScreen() throws Exception {
        LoginActivity login = logIn("dist1000", "dist@1234");
        // LoginActivity finishes once it has opened the main screen, which makes this the signal
        // that the login reply arrived.
        Server.await(login::isFinishing);
        CustomMain main = Screens.fullMain();

        // These values come from the seeded dist1000 account on the server.
        assertEquals("Main \u20b9 12500.5", main.balanceView.getText().toString());
        assertEquals("DMR \u20b9 2500.0", main.dmrBalanceView.getText().toString());
        assertEquals("Dev Patel", main.nameView.getText().toString());
        assertEquals("dev@example.com", main.emailView.getText().toString());
        assertEquals("Home", main.toolbar.getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.rootLayout) instanceof DashboardFragment);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertFalse(session.getIpAddress().isEmpty());
        assertEquals("", session.getRegId());
    }

    @Test
    public void aRememberedSessionSkipsTheFormAndLogoutBringsItBack() throws Exception {
        Server.login("ret1000", "ret@1234");
        LoginActivity start = Screens.launch();
        // With a remembered session the launcher start closes the login screen at once.
        assertTrue(start.isFinishing());
        CustomMain main = Screens.fullMain();
        // opened from inside the app, as a tab does when its re-login fails, it asks again
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout finishes the main screen and drops the session, so the next launch shows the form
        // again.
        assertTrue(main.isFinishing());
        LoginActivity again = Screens.launch();
        assertFalse(again.isFinishing());
        assertNotNull(again.usernameInput);
    }

    @Test
    public void anOtpLoginAsksForTheOtpThenOpensTheMainScreen() throws Exception {
        LoginActivity login = logIn("otp1000", "otp@1234");
        Server.await(login::isFinishing);
        // For this account the login screen opens OTPActivity instead of the main screen.
        OTPActivity otp = (OTPActivity) Screens.follow();
        otp.otpInput.setText("4321");
        otp.findViewById(R.id.verify).performClick();
        Server.await(otp::isFinishing);

        assertEquals("Olga Iyer", Screens.fullMain().nameView.getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = logIn("dist1000", "wrong");
        // The reply arrives on another thread, so the test waits for the dialog before reading it.
        Server.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        assertEquals("Invalid username or password", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertFalse(login.isFinishing());
    }
}
