/*
 * Robolectric tests of the login client against the test server. A known account's login must fill
 * the saved session and the notice store, a wrong password must leave the session empty, and an
 * OTP account must get a logged-out session. The last test calls the client's Volley callbacks
 * directly with hand-made replies and HTTP codes. Each outcome is read from the Answer listener's
 * shared array, where slot 0 holds the status word and slot 1 the message.
 */
package app.account;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import app.session.SessionManager;
import app.store.AppDataStore;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Answer;
import testing.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Answer listener = new Answer();
    /**
     * This is the listener's own array, not a copy, so it always shows the last answer; writing
     * null into slot 0 clears it before a new check.
     */
    private final String[] answer = listener.last;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every login below goes to a started server.
        Server.start();
    }

    @Test
    public void successSavesTheSessionAndNotices() throws Exception {
        assertEquals("SUCCESS", Server.login("dist1000", "dist@1234")[0]);
        SessionManager session = new SessionManager(context);
        assertEquals("login", session.getSessionType());
        assertEquals("dist1000", session.getUsername());
        assertEquals("Dealer", session.getUserRole());
        assertEquals("12500.50", session.getBalance());
        assertEquals("2500.00", session.getDmrBalance());
        assertEquals("1", session.getSuccessText());
        assertEquals("1", session.getFailedText());
        // Only checks that a real token was stored, not the "0" that the OTP case leaves behind.
        assertTrue(session.getApiToken().length() > 10);
        assertEquals(2, AppDataStore.notices.size());
        // The notices are also kept in the "session" preferences under "notices"; the "" default
        // makes the contains check fail if they were never written.
        String saved = context.getSharedPreferences("session", Context.MODE_PRIVATE).getString("notices", "");
        assertTrue(saved.contains("New DTH operators added."));
    }

    @Test
    public void wrongPasswordFailsAndSavesNothing() throws Exception {
        String[] answer = Server.login("dist1000", "nope");

        assertEquals("FAILED", answer[0]);
        assertEquals("Invalid username or password", answer[1]);
        assertEquals("", new SessionManager(context).getUsername());
    }

    @Test
    public void otpAccountGetsLoginOtpWithALoggedOutSession() throws Exception {
        assertEquals("LOGINOTP", Server.login("otp1000", "otp@1234")[0]);
        SessionManager session = new SessionManager(context);
        assertEquals("logout", session.getSessionType());
        assertEquals("0", session.getApiToken());
        assertEquals("otp1000", session.getUsername());
    }

    @Test
    public void repliesAndHttpErrorsMapToTheirMessages() throws Exception {
        LoginClient client = LoginClient.getInstance(context);
        client.listener = listener;

        // An empty body is answered ELSE, while the cases below are answered ERROR: a SUCCESS that
        // has only a balance, and an unknown status code, whose own status text becomes the
        // message.
        client.onResponse("");
        assertEquals("ELSE", answer[0]);

        JSONObject partial = new JSONObject().put("statuscode", "SUCCESS").put("status", "ok").put("balance", "1");
        client.onResponse(partial.toString());
        assertEquals("ERROR", answer[0]);

        client.onResponse(new JSONObject().put("statuscode", "BLOCKED").put("status", "Account blocked").toString());
        assertEquals("ERROR", answer[0]);
        assertEquals("Account blocked", answer[1]);

        // The two arrays pair up by index: 404 is notFound, 500 generic, 503 maintenance, 504
        // badGateway, and 418, which has no mapping of its own, falls to internalServerError.
        int[] codes = {404, 500, 503, 504, 418};
        String[] messages = {AppConfig.notFoundMessage, AppConfig.genericErrorMessage, AppConfig.maintenanceMessage,
                AppConfig.badGatewayMessage, AppConfig.internalServerErrorMessage};
        for (int i = 0; i < codes.length; i++) {
            // Cleared each round so an ERROR left by the previous code cannot satisfy the check.
            answer[0] = null;
            client.onErrorResponse(new VolleyError(new NetworkResponse(codes[i], new byte[1], false, 0, null)));
            assertEquals("ERROR", answer[0]);
            assertEquals(messages[i], answer[1]);
        }
        // An error with no network response at all gets the same message as the unmapped 418.
        client.onErrorResponse(new VolleyError("timeout"));
        assertEquals(AppConfig.internalServerErrorMessage, answer[1]);
    }
}
