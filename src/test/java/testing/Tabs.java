package testing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pridavex.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.account.LoginClient;
import app.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Test helper: a real session (a login through LoginClient) and a tab hosted in a plain activity. */
public class Tabs {

    public static void login(String username, String password) throws Exception {
        String[] tag = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.keyUid, username);
        params.put(AppConfig.keyPwd, password);
        LoginClient.instance = null;
        LoginClient.getInstance(RuntimeEnvironment.getApplication())
                .login((t, message) -> tag[0] = t, username, password, true, AppConfig.loginUrl, params);
        Server.await(() -> tag[0] != null);
        assertEquals("SUCCESS", tag[0]);
    }

    public static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
