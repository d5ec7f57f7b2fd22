/*
 * Checks the station lists against the local RadioApiServer: paged Popular, Recent, a city, a
 * genre and search. Request paths are read from Host.api.requested. Host.requestThreads counts
 * Volley NetworkDispatcher threads before and after later loads, so the count must not grow when
 * more data is fetched. Each test starts from Host.start.
 */
package com.gallalix.radiostanicebosna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.fragments.AllCountryStationsFragment;
import com.gallalix.radiostanicebosna.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Popular (paged), recent, cities, genres and search, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    @Test
    public void popularLoadsTheNextPageAtTheEndUntilTheLastPage() throws Exception {
        MainActivity activity = Host.start();
        RecyclerView list = Host.tab(activity, 0);
        // The first page holds 15 stations.
        assertEquals(15, Host.items(list, 15));
        assertEquals("Radio Sarajevo", Host.name(list, 0));
        // A real sleep plus looper time show that page 2 is not requested before the end of the
        // list is reached.
        Thread.sleep(300);
        Host.run(300);
        assertFalse(Host.api.requested.toString().contains("page=2"));
        long threads = Host.requestThreads();

        // Scrolling to row 14, the last of page 1, requests page 2 with offset 15; its five
        // stations bring the total to 20.
        list.scrollToPosition(14);
        assertEquals(20, Host.items(list, 20));
        assertEquals("Radio Feral", Host.name(list, 19));

        // Further waiting must not request page 3, and the unchanged thread count shows that page
        // 2 reused the existing request queue.
        Thread.sleep(500);
        Host.run(500);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(Host.api.requested.contains("/api.php?set=Radios&offset=15&page=2"));
        assertFalse(Host.api.requested.toString().contains("page=3"));
        assertEquals(threads, Host.requestThreads());
    }

    @Test
    public void recentListsTheNewestStationsFirst() throws Exception {
        MainActivity activity = Host.start();
        RecyclerView list = Host.tab(activity, 1);
        // Recent shows the same 20 stations newest first, so Radio Feral, the last Popular
        // station, comes first here.
        assertEquals(20, Host.items(list, 20));
        assertEquals("Radio Feral", Host.name(list, 0));
    }

    @Test
    public void aCityShowsItsStationsAndACityWithoutStationsShowsNoData() throws Exception {
        MainActivity activity = Host.start();
        RecyclerView cities = Host.tab(activity, 2);
        assertEquals(6, Host.items(cities, 6));
        assertEquals("Sarajevo", Host.name(cities, 0));
        // Tapping a city opens its station list over the tabs, titled with the city name.
        Host.click(cities, 0);
        View city = Host.top(activity);
        assertEquals("Sarajevo", ((TextView) city.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(9, Host.items(city.findViewById(R.id.recycler_pager), 9));

        // City id "6" has no stations on the server, so the screen shows No Data Found with an
        // empty adapter.
        activity.CreateFragment(AllCountryStationsFragment.newInstance("6", "Bihać"));
        Host.run(100);
        View empty = Host.top(activity);
        Host.await(() -> empty.findViewById(R.id.relative).getVisibility() == View.VISIBLE, 10000);
        assertEquals("No Data Found", ((TextView) empty.findViewById(R.id.tv_no_connection)).getText().toString());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler_pager)).getAdapter().getItemCount());
    }

    @Test
    public void aGenreShowsItsStations() throws Exception {
        MainActivity activity = Host.start();
        RecyclerView genres = Host.tab(activity, 5);
        assertEquals(4, Host.items(genres, 4));
        Host.click(genres, 0);
        View genre = Host.top(activity);
        assertEquals("Pop", ((TextView) genre.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = genre.findViewById(R.id.recycler_pager);
        assertEquals(7, Host.items(list, 7));
        assertEquals("Antena Sarajevo", Host.name(list, 0));
    }

    @Test
    public void searchFindsStationsByPartOfTheNameOrShowsNoData() throws Exception {
        MainActivity activity = Host.start();
        // The menu item opens the search screen over the tabs; a search runs on the keyboard's
        // search action, not while typing.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        Host.run(100);
        View search = Host.top(activity);
        EditText text = search.findViewById(R.id.search_text);
        RecyclerView list = search.findViewById(R.id.recycler_pager);

        // "radio s" matches part of a name: four stations, with Radio Stari Grad second.
        text.setText("radio s");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(4, Host.items(list, 4));
        assertEquals("Radio Stari Grad", Host.name(list, 1));
        long threads = Host.requestThreads();

        text.setText("zzz");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new search clears the rows at once, before the server answers.
        assertNull(list.findViewHolderForAdapterPosition(0));
        Host.await(() -> search.findViewById(R.id.relative).getVisibility() == View.VISIBLE, 10000);
        assertEquals("No Data Found", ((TextView) search.findViewById(R.id.tv_no_connection)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(threads, Host.requestThreads());

        // SEARCH_URL is static, so it is pointed at a path the server doesn't serve and restored
        // in finally; the failing request must hide the progress bar and show the No connection
        // toast.
        String url = Constant.SEARCH_URL;
        Constant.SEARCH_URL = Host.api.baseUrl().replace("api.php", "missing.php") + "set=Search&name=";
        try {
            text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            View progress = search.findViewById(R.id.progressBar_cyclic);
            assertTrue(Host.await(() -> progress.getVisibility() == View.GONE, 10000));
            assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        } finally {
            Constant.SEARCH_URL = url;
        }
    }
}
