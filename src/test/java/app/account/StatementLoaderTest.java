/*
 * Robolectric tests of the statement loader. One test does a real fetch after login and checks
 * that the store holds the entries newest first. The other drives onResponse and onErrorResponse
 * by hand: an empty list, a FAILED reply, and a timeout. It also checks that the balance in a
 * failed reply never shows up in a stack trace logged under the Crashlytics tag.
 */
package app.account;

import android.content.Context;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import app.session.SessionManager;
import app.store.AppDataStore;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testing.Answer;
import testing.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatementLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Answer listener = new Answer();
    private final String[] answer = listener.last;

    @Before
    public void setUp() throws Exception {
        Server.start();
        Server.login("dist1000", "dist@1234");
    }

    @Test
    public void statementFillsTheStoreNewestFirst() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.keyApiToken, new SessionManager(context).getApiToken());
        StatementLoader.getInstance(context).fetchStatement(listener, AppConfig.myStatementNewUrl, params);
        // The loader answers through the listener, so the test waits until slot 0 is set.
        Server.await(() -> answer[0] != null);

        assertEquals("PAYMENT", answer[0]);
        assertEquals("Load", answer[1]);
        // The seeded statement has three entries; index 0 is the newest, id 501, which has a debit
        // of 199.
        assertEquals(3, AppDataStore.statementEntries.size());
        assertEquals("501", AppDataStore.statementEntries.get(0).getId());
        assertEquals("199", AppDataStore.statementEntries.get(0).getDebit());
    }

    @Test
    public void emptyMalformedAndFailedReplies() {
        StatementLoader loader = StatementLoader.getInstance(context);
        loader.listener = listener;

        // An empty array is answered ELSE and clears the store.
        loader.onResponse("[]");
        assertEquals("ELSE", answer[0]);
        assertTrue(AppDataStore.statementEntries.isEmpty());

        loader.onResponse("{\"statuscode\":\"FAILED\",\"balance\":\"98765.43\"}");
        assertEquals("ERROR", answer[0]);
        // Any throwable logged under the Crashlytics tag must not carry the balance value from the
        // failed reply.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
            assertFalse(Log.getStackTraceString(item.throwable).contains("98765.43"));
        }

        // Reset so the timeout's own ERROR is what gets checked.
        answer[0] = null;
        loader.onErrorResponse(new VolleyError("timeout"));
        assertEquals("ERROR", answer[0]);
        assertEquals(AppConfig.internalServerErrorMessage, answer[1]);
    }
}
