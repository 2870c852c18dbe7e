package testing;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pridavex.R;
import com.pridavex.activity.CustomMain;
import com.pridavex.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app (not a test; `mvn -q test -Dtest=AppRun`): starts LoginActivity with the stand-in
 * server, types a seeded account (-Dapp.user / -Dapp.password, dist1000 by default) into the form,
 * taps login, and prints what each screen it reaches shows: the main screen, its drawer and tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        // Fresh server data and no session, so the launch shows the login form.
        Screens.reset();
        LoginActivity login = Screens.launch();
        show(login);
        // The -Dapp.user and -Dapp.password properties override the seeded defaults.
        login.usernameInput.setText(System.getProperty("app.user", "dist1000"));
        login.passwordInput.setText(System.getProperty("app.password", "dist@1234"));
        login.findViewById(R.id.login).performClick();
        Server.await(login::isFinishing);
        CustomMain main = Screens.fullMain();
        // fullMain waits only for the home list, so other replies are given time to land before
        // printing.
        settle();
        show(main);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        settle();
        System.out.println("\n=== CustomMain: drawer ===");
        print(main.headerView);
        for (int i = 0; i < main.navigationView.getMenu().size(); i++) {
            System.out.println(main.navigationView.getMenu().getItem(i).getTitle());
        }
        main.onBackPressed();
        for (int tab : new int[]{R.id.navigation_setting, R.id.navigation_sms}) {
            main.findViewById(tab).performClick();
            settle();
            show(main);
        }
    }

    /** Lets the screen take the replies it asked for. */
    private static void settle() throws InterruptedException {
        // This waits a fixed 30 × 50 ms, about 1.5 s, because there is no condition to wait on.
        // Each idle runs the replies queued so far.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Prints the screen's name and every text it shows (a field as [hint] text). */
    private static void show(Activity screen) {
        System.out.println("\n=== " + screen.getClass().getSimpleName() + " ===");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here also skips every child of a hidden view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a TextView, so it must be tested first to print its hint.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are flattened so each view prints on one line.
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
