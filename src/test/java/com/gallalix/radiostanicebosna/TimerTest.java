/*
 * Drives the sleep timer through the app's screens under Robolectric and checks what it does to
 * playback. Each test gets a MainActivity from Host and reaches TimerActivity, either through the
 * activity a click started or by building it directly. It then presses tv_save to start or stop
 * the timer, calls Host.run, and reads Constant.playpause_mess, Constant.time and the selected
 * state of iv_playpause. The next helper turns the intent an activity started last into a running
 * activity, which is how the settings test walks from the drawer to SettingsActivity and on to
 * TimerActivity.
 */
package com.gallalix.radiostanicebosna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.activitis.SettingsActivity;
import com.gallalix.radiostanicebosna.activitis.TimerActivity;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sleep timer and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    /** Starts the activity that the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent it returns, so repeated calls of next take started
        // activities in order; with none started the intent is null and getComponent fails before
        // the assertion runs.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the caller's intent hands the new activity any extras put on it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aOneMinuteTimerPausesThePlayingStationAndAStoppedTimerDoesNot() throws Exception {
        MainActivity activity = Host.play(0);
        activity.findViewById(R.id.iv_sleep).performClick();
        TimerActivity timer = next(activity, TimerActivity.class);
        TextView button = timer.findViewById(R.id.tv_save);

        button.performClick();
        assertEquals("Sleep timer started", ShadowToast.getTextOfLatestToast());
        assertEquals("Stop", button.getText().toString());
        // 59 000 and then 2 000 more fall on either side of the one-minute mark, so the station
        // must still play just before it and be paused just after.
        Host.run(59_000);
        assertTrue(Constant.playpause_mess);
        Host.run(2_000);
        assertFalse(Constant.playpause_mess);
        assertTrue(activity.findViewById(R.id.iv_playpause).isSelected());
        assertFalse(Constant.time);

        // Playback is resumed first so that playpause_mess still being true after another 61 000
        // shows the stopped timer paused nothing.
        activity.findViewById(R.id.iv_playpause).performClick();
        // The first click starts a fresh timer and the second stops it, leaving the label at
        // Start.
        button.performClick();
        button.performClick();
        assertEquals("Sleep timer stopped", ShadowToast.getTextOfLatestToast());
        assertEquals("Start", button.getText().toString());
        Host.run(61_000);
        assertTrue(Constant.playpause_mess);
    }

    @Test
    public void aTimerElapsingWhileNothingPlaysStartsNothing() throws Exception {
        MainActivity activity = Host.start();
        // Built with no intent, since this test needs no screen to open it.
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class).setup().get();
        timer.findViewById(R.id.tv_save).performClick();
        Host.run(61_000);
        assertFalse(Constant.playpause_mess);
        assertFalse(Constant.time);
        assertFalse(activity.findViewById(R.id.iv_playpause).isSelected());
    }

    @Test
    public void settingsOpensTheSleepTimerAndGoesBack() throws Exception {
        MainActivity activity = Host.start();
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // The menu item is handed straight to the listener method instead of being clicked, so it
        // has to come from the NavigationView's own menu.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.menu_settings));
        SettingsActivity settings = next(activity, SettingsActivity.class);
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());

        settings.findViewById(R.id.tv_sleep_timer).performClick();
        TimerActivity timer = next(settings, TimerActivity.class);
        assertEquals("Sleep timer", ((TextView) timer.findViewById(R.id.tv_title)).getText().toString());
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
