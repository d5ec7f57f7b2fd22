/*
 * Checks MainActivity's first screen, its drawer links and what successive back presses do, each
 * test starting from Host.start. Assertions read MainActivity's static fields
 * (slidingUpPanelLayout, SLIDER_VALUE, interstitial) as well as views. Activities the app starts
 * are taken from the Robolectric shadow and are not launched.
 */
package com.gallalix.radiostanicebosna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.fragments.MyStationsFragments;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the drawer links, the ads and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTitleTabsAndEmptyAdSlotsWithThePanelHidden() throws Exception {
        MainActivity activity = Host.start();
        // Extra looper time lets the tabs and ad slots settle before they are read.
        Host.run(200);
        assertEquals("Radio Stanice Bosna", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] labels = {"Popular", "Recent", "Cities", "Favorites", "Recordings", "Genres"};
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText());
        }
        assertEquals(PanelState.HIDDEN, MainActivity.slidingUpPanelLayout.getPanelState());
        // Each of the three ad containers holds an AdView with no children, and no interstitial is
        // created.
        for (int id : new int[]{R.id.ad_view_container, R.id.ad_view_container2, R.id.ad_view_container3}) {
            FrameLayout slot = activity.findViewById(id);
            assertTrue(slot.getChildAt(0) instanceof AdView);
            assertEquals(0, ((AdView) slot.getChildAt(0)).getChildCount());
        }
        assertNull(MainActivity.interstitial);
    }

    @Test
    public void drawerLinksOpenTheirPages() throws Exception {
        MainActivity activity = Host.start();
        DrawerLayout drawer = activity.findViewById(R.id.my_drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // Opened without animation so the drawer is open at once; Host.run's computeScroll calls
        // carry out the close after the home item is selected.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.menu_home));
        Host.run(500);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Each row pairs a menu id, kept as a string, with the URL that its VIEW intent must
        // carry; two of the URLs come from string resources.
        String[][] links = {
                {String.valueOf(R.id.menu_rate), "https://play.google.com/store/apps/details?id=com.gallalix.radiostanicebosna"},
                {String.valueOf(R.id.menu_more_apps), activity.getString(R.string.developer_play)},
                {String.valueOf(R.id.menu_privacy), activity.getString(R.string.privacy_policy)}};
        for (String[] link : links) {
            activity.onNavigationItemSelected(navigation.getMenu().findItem(Integer.parseInt(link[0])));
            // Started intents are taken in order, so each pass sees the intent from its own
            // selection.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }
    }

    @Test
    public void backCollapsesThePanelThenPopsTheFragmentThenGoesHome() throws Exception {
        MainActivity activity = Host.start();
        activity.CreateFragment(new MyStationsFragments());
        Host.run(100);
        // Expanding the panel over a shown fragment sets SLIDER_VALUE to 1 once the slide ends.
        MainActivity.slidingUpPanelLayout.setPanelState(PanelState.EXPANDED);
        Host.run(1000);
        assertEquals(1, MainActivity.SLIDER_VALUE);

        // The first back press only collapses the panel, leaving the fragment's single back-stack
        // entry.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.run(1000);
        assertEquals(PanelState.COLLAPSED, MainActivity.slidingUpPanelLayout.getPanelState());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The second back press pops the fragment.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.run(500);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The third back press, with nothing left to close, starts the home screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
