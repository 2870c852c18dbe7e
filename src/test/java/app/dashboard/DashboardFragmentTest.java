package app.dashboard;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pridavex.R;
import com.pridavex.activity.SPRFActivity;

import app.config.AppConfig;
import bannerslider.views.BannerSlider;

import testing.Screens;
import testing.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        Server.login("dist1000", "dist@1234");
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsCountsTargetsBannersAndLastTransactionsAndACardOpensItsStatus() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DashboardFragment home = DashboardFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView list = home.rootView.findViewById(R.id.lastten_horizontal_recycler_view);
        Server.await(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals("1", text(home.rootView, R.id.success));
        assertEquals("1", text(home.rootView, R.id.failed));
        assertEquals("0", text(home.rootView, R.id.pending));
        assertEquals("20000.0", text(home.rootView, R.id.saletarget));
        assertEquals("199.0", text(home.rootView, R.id.totalsales));
        assertEquals(2, ((BannerSlider) home.rootView.findViewById(R.id.banner_slider1)).getAdapter().getCount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Airtel", text(list.getChildAt(0), R.id.provider));
        assertEquals("10 Dec 2026, 06:20 PM", text(list.getChildAt(0), R.id.time));

        home.rootView.findViewById(R.id.card_pending).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SPRFActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra(AppConfig.keyStatus));
    }
}
