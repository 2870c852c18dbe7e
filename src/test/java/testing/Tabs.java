package testing;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pridavex.R;
import com.pridavex.activity.CustomMain;

import app.config.AppConfig;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: a real session (a login through LoginClient) and a tab of the main screen. */
public class Tabs {

    public static void login(String username, String password) throws Exception {
        // Any tag but SUCCESS fails the calling test here.
        assertEquals("SUCCESS", Server.login(username, password)[0]);
    }

    /** Launches the app with the session to its full main screen and taps a bottom tab; answers the tab. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T show(int tab) throws Exception {
        // Clears older intents so the follow calls in fullMain take only this launch's screens.
        drainStarted();
        AppConfig.defaultSessionFlag = true; // as at a fresh start of the app
        Screens.launch();
        CustomMain main = Screens.fullMain();
        main.findViewById(tab).performClick();
        // Runs the tab switch the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        drainStarted();
        // The activity keeps its own queue of screens started for a result. Each call removes one,
        // so the empty body drains it.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        // The cast is unchecked, so the caller's type must match the fragment that tab shows.
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
    }

    /** Forgets the screens that earlier steps opened, so that a test sees only what the tab opens. */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
