package testing;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pridavex.R;
import com.pridavex.activity.CustomMain;
import com.pridavex.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountRequest;
import app.account.BalanceRequest;
import app.account.LoginClient;
import app.account.SalesRequest;
import app.account.StatementLoader;
import app.account.SummaryRequest;
import app.account.TargetRequest;
import app.config.AppConfig;
import server.AppServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: a fresh start of the app, and the screens it opens, as a person meets them. */
public class Screens {

    /** Fresh server data and none of a previous test's singletons or flags. */
    public static AppServer reset() throws Exception {
        // Singletons and flags are static and persist between tests in one run, so they are
        // cleared for each test.
        AppServer server = Server.start();
        LoginClient.instance = null;
        StatementLoader.instance = null;
        BalanceRequest.instance = null;
        TargetRequest.instance = null;
        AccountRequest.instance = null;
        SummaryRequest.instance = null;
        SalesRequest.instance = null;
        AppConfig.defaultSessionFlag = true;
        return server;
    }

    /** Starts the app as its launcher icon does. */
    public static LoginActivity launch() {
        // LoginActivity treats an ACTION_MAIN start as the app starting. Built without it, as in
        // LoginActivityTest, it asks for a login even with a session.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Starts the screen that the app asked for last, as Android would, and returns it. */
    public static Activity follow() throws Exception {
        // The application's queue collects screens started from any activity. Each call takes one
        // intent off that queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        // asSubclass fails fast if the intent names something that is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Follows the main screen that was opened through its first form (the balance fetch, after
     * which it relaunches itself) to its full form, and waits until the home tab has loaded.
     */
    public static CustomMain fullMain() throws Exception {
        // The first CustomMain finishes after its balance fetch and starts itself again, so two
        // follows are needed.
        CustomMain first = (CustomMain) follow();
        Server.await(first::isFinishing);
        CustomMain main = (CustomMain) follow();
        RecyclerView lastTen = main.findViewById(R.id.lastten_horizontal_recycler_view);
        // An adapter on this list means the home tab has loaded. Server.await fails after 10 s
        // otherwise.
        Server.await(() -> lastTen.getAdapter() != null);
        return main;
    }
}
