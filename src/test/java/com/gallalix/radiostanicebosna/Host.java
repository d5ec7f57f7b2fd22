package com.gallalix.radiostanicebosna;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import com.android.volley.NetworkDispatcher;
import com.gallalix.radiostanicebosna.Preferences.AdPreference;
import com.gallalix.radiostanicebosna.Preferences.FavouritePreference;
import com.gallalix.radiostanicebosna.Preferences.MyPreference;
import com.gallalix.radiostanicebosna.Preferences.MyStations_Preference;
import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.gallalix.radiostanicebosna.utils.ExoService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import radioapi.RadioApiServer;

/** Does the host's part for runs and tests: the API stand-in, started services, looper time and panel frames. */
public final class Host {
    /**
     * Public so tests can read `requested`, `baseUrl()` and `streamUrl()` directly. It is set once
     * per JVM and shared by every test class.
     */
    public static RadioApiServer api;
    /**
     * Controller of the ExoService that run() builds from the first start intent. It is null while
     * no service is running.
     */
    private static ServiceController<ExoService> service;

    /** Starts the stand-in once a JVM and points Constant.BASE_URL at it; call before MainActivity starts. */
    public static synchronized RadioApiServer api() throws Exception {
        // The server is started only once per JVM and later tests reuse it, so its request log is
        // cleared in start() rather than here.
        if (api == null) {
            api = RadioApiServer.start(Paths.get("stubs/stations.tsv"));
            // This property has to be set before the activity's code reads the base URL.
            System.setProperty("radio.api.url", api.baseUrl());
        }
        return api;
    }

    /** Starts MainActivity as a fresh process would: statics of an earlier test are reset first. */
    public static MainActivity start() throws Exception {
        // Calling api() here also makes sure the server is up. Clearing the log keeps an earlier
        // test's paths out of `requested.contains` checks.
        api().requested.clear();
        // Drops the previous test's controller so run() builds a new service for this test.
        service = null;
        // an earlier test's player is left behind: Robolectric has stopped its playback looper
        reset(ExoService.class, "exoPlayer");
        // These classes keep a static `instance` that outlives a test in the same JVM. Each is set
        // to null so the next use starts from nothing.
        for (Class<?> c : new Class<?>[]{ExoService.class, FavouritePreference.class, MyStations_Preference.class, MyPreference.class, AdPreference.class}) {
            reset(c, "instance");
        }
        // Static flags and strings also outlive a test, so they go back to the values a fresh
        // process starts with.
        Constant.playpause_mess = Constant.isrecording = Constant.time = false;
        Constant.ALBUM = Constant.ARTIST = Constant.STATION_TITLE = "";
        MainActivity.SLIDER_VALUE = 0;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void reset(Class<?> c, String field) throws ReflectiveOperationException {
        // If a class renames the field, this throws and start() fails instead of leaking state
        // between tests.
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lets ms of time pass: delivers started and stopped ExoService intents, runs the main looper, draws panel and drawer frames. */
    public static void run(long ms) {
        Application app = RuntimeEnvironment.getApplication();
        // Time passes in 20 ms steps, and a remainder rounds up: run(50) runs three steps, which
        // is 60 ms. An ms of 0 or less does nothing.
        for (long t = 0; t < ms; t += 20) {
            Intent intent;
            // All pending start intents go to the one service instance, which is created only for
            // the first of them.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(ExoService.class, intent).create();
                }
                // Every command is delivered with startId 1.
                service.withIntent(intent).startCommand(0, 1);
            }
            // At most one stop is taken per step. A stop with no service built is dropped.
            if (shadowOf(app).getNextStoppedService() != null && service != null) {
                service.destroy();
                service = null;
            }
            // Advances the looper clock by 20 ms and runs the tasks that fall due.
            ShadowLooper.idleMainLooper(20, MILLISECONDS);
            if (MainActivity.inst != null) {
                // The panel slide and the drawer settle only move when computeScroll is called, so
                // each step drives them one frame.
                MainActivity.slidingUpPanelLayout.computeScroll();
                MainActivity.inst.findViewById(R.id.my_drawer_layout).computeScroll();
            }
        }
    }

    /** Starts the app and taps the station at the position of the Popular tab. */
    public static MainActivity play(int position) throws Exception {
        MainActivity activity = start();
        // 15 is the size of Popular's first page.
        RecyclerView stations = tab(activity, 0);
        items(stations, 15);
        click(stations, position);
        return activity;
    }

    /** Shows tab n of the main screen and returns its list. */
    public static RecyclerView tab(MainActivity activity, int n) {
        ((ViewPager2) activity.findViewById(R.id.container)).setCurrentItem(n, false);
        run(100);
        // ViewPager2 tags its fragments "f" plus the item id, and with default ids that is the
        // position. The fragment must already be created, hence run(100).
        return activity.getSupportFragmentManager().findFragmentByTag("f" + n).requireView().findViewById(R.id.recycler_pager);
    }

    /** The view of the fragment that MainActivity.CreateFragment shows over the tabs. */
    public static View top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
    }

    /** Waits until the list holds n items; returns what it holds. */
    public static int items(RecyclerView list, int n) throws InterruptedException {
        // If the count never reaches n, the actual count is returned so the caller's assertEquals
        // shows it.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n, 10000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the list's row at the position. */
    public static void click(RecyclerView list, int position) {
        // Scrolling first binds the row; otherwise the view holder is null.
        list.scrollToPosition(position);
        run(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        run(100);
    }

    /** The text of the row at the position (R.id.tv_station_name). */
    public static String name(RecyclerView list, int position) {
        list.scrollToPosition(position);
        run(100);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_station_name)).getText().toString();
    }

    /** How many Volley network threads are alive: each request queue starts its own. */
    public static long requestThreads() {
        // Tests compare this count before and after loading to check that no new request queue was
        // made.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Runs until the condition holds or the wall-clock timeout passes (network answers arrive on other threads). */
    public static boolean await(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // This uses the wall clock, because Volley answers arrive on real threads that looper time
        // does not move.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            run(20);
            // Each pass gives network threads 10 ms of real time and the looper 20 ms.
            Thread.sleep(10);
        }
        return true;
    }
}
