/*
 * Runs MainActivity against the local API server and prints what the first screen shows instead of
 * asserting on it. It waits up to 10 s for stations to load, then prints the server URL, the
 * action bar title, the tab labels joined by " | ", the selected tab with its loaded count, and
 * the names of the rows currently laid out.
 */
package com.gallalix.radiostanicebosna;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start (README): MainActivity in Robolectric against the API stand-in; prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Host.start();
        RecyclerView stations = activity.findViewById(R.id.recycler_pager);
        Host.await(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() > 0, 10000);
        System.out.println("API stand-in: " + Host.api.baseUrl());
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + labels);
        System.out.println("Stations on screen (" + tabs.getTabAt(tabs.getSelectedTabPosition()).getText() + ", "
                + stations.getAdapter().getItemCount() + " loaded):");
        // The child count covers only the rows laid out on screen, which can be fewer than the
        // loaded count.
        for (int i = 0; i < stations.getChildCount(); i++) {
            System.out.println("  " + ((TextView) stations.getChildAt(i).findViewById(R.id.tv_station_name)).getText());
        }
    }
}
