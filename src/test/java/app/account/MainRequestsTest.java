/*
 * Robolectric tests of the offer, settings, last-transactions and banner requests after a real
 * dealer login. Offers and settings go through the server, and the test waits on the saved
 * session, because a successful reply need not reach the listener. The empty-list cases call
 * onResponse directly and check both the answer code and the emptied store.
 */
package app.account;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import app.session.SessionManager;
import app.store.AppDataStore;

import java.util.HashMap;
import java.util.Map;

import testing.Screens;
import testing.Answer;
import testing.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainRequestsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Answer listener = new Answer();
    private final String[] answer = listener.last;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // A real login first, so the session holds a valid API token for the requests below.
        Server.login("dist1000", "dist@1234");
    }

    /**
     * Builds a parameter map that holds only the API token under the configured key.
     */
    private static Map<String, String> token(String apiToken) {
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.keyApiToken, apiToken);
        return params;
    }

    @Test
    public void offersAreSavedWithoutAnAnswerAndAnExpiredSessionIsAnError() throws Exception {
        SessionManager session = new SessionManager(context);
        AccountRequest.getInstance(context).request(listener, AppConfig.offerDataUrl, token(session.getApiToken()));
        // The wait is on the session rather than on the listener, because a successful offer reply
        // sends no answer, as the next line checks.
        Server.await(() -> !session.getOffersTitle().isEmpty());
        assertNull(answer[0]);
        assertEquals("true", session.isOffersEnabled());

        // The server rejects the token "expired", and that rejection comes back as ERROR with the
        // server's "Invalid session" text.
        AccountRequest.getInstance(context).request(listener, AppConfig.offerDataUrl, token("expired"));
        Server.await(() -> answer[0] != null);
        assertEquals("ERROR", answer[0]);
        assertEquals("Invalid session", answer[1]);
    }

    @Test
    public void settingsNeedNoListenerAndEmptyListsAreAnsweredAsLoaded() throws Exception {
        SessionManager session = new SessionManager(context);
        // A null listener is allowed here; the result is seen only through the saved WhatsApp
        // number.
        TargetRequest.getInstance(context).request(null, AppConfig.settingsUrl, new HashMap<>());
        Server.await(() -> !session.getWhatsappText().isEmpty());
        assertEquals("919800000000", session.getWhatsappText());

        SalesRequest sales = SalesRequest.getInstance(context);
        sales.listener = listener;
        // An empty JSON array counts as loaded: the answer is LAST and the last-ten store is left
        // empty.
        sales.onResponse("[]");
        assertEquals("LAST", answer[0]);
        assertTrue(AppDataStore.lastTenTransactions.isEmpty());
        SummaryRequest banners = SummaryRequest.getInstance(context);
        banners.listener = listener;
        // A literal "null" body is answered with code "899" and leaves the banner store empty.
        banners.onResponse("null");
        assertEquals("899", answer[0]);
        assertTrue(AppDataStore.banners.isEmpty());
    }
}
