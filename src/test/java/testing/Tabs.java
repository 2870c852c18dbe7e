package testing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pridavex.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Test helper: a real session (a login through LoginClient) and a tab hosted in a plain activity. */
public class Tabs {

    public static void login(String username, String password) throws Exception {
        assertEquals("SUCCESS", Server.login(username, password)[0]);
    }

    public static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
