package testing;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.account.LoginClient;
import app.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import java.util.function.BooleanSupplier;

import server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in server with fresh data, and waiting for replies on the main looper. */
public class Server {

    public static AppServer start() throws Exception {
        return AppServer.start();
    }

    /** Logs in through LoginClient, as the login screen does; answers its tag and message. */
    public static String[] login(String username, String password) throws Exception {
        Answer answer = new Answer();
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.keyUid, username);
        params.put(AppConfig.keyPwd, password);
        // Cleared so this login builds a new client instead of reusing one from before.
        LoginClient.instance = null;
        LoginClient.getInstance(RuntimeEnvironment.getApplication())
                .login(answer, username, password, true, AppConfig.loginUrl, params);
        // onResponse runs on the main looper, so the wait has to drive that looper.
        await(() -> answer.last[0] != null);
        return answer.last;
    }

    /** Runs the main looper until the condition holds (replies arrive from Volley's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // There is a 10 s deadline. After it the condition is checked once more and fails with
        // "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Sleeping gives Volley's threads time to post their replies between idles.
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
