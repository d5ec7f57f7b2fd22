/*
 * Plays stations from the Popular tab and checks the player panel, the media notification, and how
 * playback reacts to notification actions, unplugged headphones, calls, audio focus, volume keys
 * and sharing. The play helper starts a fresh activity through Host.play and lets 500 ms pass, so
 * Host.run has delivered ExoService's start intent. The notification and actions helpers read
 * notification id 1 and join its action titles, which show both the playing state and whether
 * Previous and Next are offered. Constant.playpause_mess serves as the playing flag throughout.
 */
package com.gallalix.radiostanicebosna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a station, the player controls and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Set by play, which each test calls first.
     */
    private MainActivity activity;

    private void play(int position) throws Exception {
        activity = Host.play(position);
        Host.run(500);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Notification notification() {
        // Null once the notification has been cancelled, as the close case expects.
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /**
     * Titles joined by single spaces, e.g. "Previous Pause Next Close" for a station in the middle
     * of the list that is playing.
     */
    private String actions() {
        StringBuilder titles = new StringBuilder();
        for (Notification.Action action : notification().actions) {
            titles.append(action.title).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void tappingAStationStreamsItAndShowsItsStreamTitle() throws Exception {
        // Popular position 1 is Radio Stari Grad, which the server streams at /stream/2.
        play(1);
        assertEquals(PanelState.COLLAPSED, MainActivity.slidingUpPanelLayout.getPanelState());
        assertEquals("Radio Stari Grad", text(R.id.tv_radiostationname));
        assertEquals("Radio Stari Grad", text(R.id.tv_title_small));
        assertTrue(Host.await(() -> Host.api.requested.contains("/stream/2"), 5000));
        assertEquals("Radio Stari Grad", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Previous Pause Next Close", actions());

        // The stream title arrives from stream metadata on other threads, so a wall-clock wait
        // comes before the notification text is compared.
        assertTrue(Host.await(() -> text(R.id.tv_title).equals("Miljacka - Halid Bešlić"), 15000));
        Host.run(100);
        assertEquals("Miljacka - Halid Bešlić", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void playPauseTogglesAndNextPreviousStopAtTheListEnds() throws Exception {
        // At position 0 there is no previous station: the backward button is disabled and Previous
        // is absent from the notification.
        play(0);
        View backward = activity.findViewById(R.id.btnBackward);
        View forward = activity.findViewById(R.id.btnForward);
        assertFalse(backward.isEnabled());
        assertEquals("Pause Next Close", actions());

        // The large and small play/pause buttons share one state: pausing with one selects the
        // other.
        activity.findViewById(R.id.iv_playpause).performClick();
        Host.run(100);
        assertFalse(Constant.playpause_mess);
        assertTrue(activity.findViewById(R.id.iv_playpause_small).isSelected());
        assertEquals("Play Next Close", actions());
        activity.findViewById(R.id.iv_playpause_small).performClick();
        Host.run(100);
        assertTrue(Constant.playpause_mess);
        assertFalse(activity.findViewById(R.id.iv_playpause).isSelected());

        forward.performClick();
        Host.run(100);
        assertEquals("Radio Stari Grad", text(R.id.tv_radiostationname));
        assertTrue(backward.isEnabled());
        backward.performClick();
        Host.run(100);
        assertEquals("Radio Sarajevo", text(R.id.tv_radiostationname));
        assertFalse(backward.isEnabled());

        // Scrolling to row 14, the last of the first page, loads five more stations, giving 20.
        RecyclerView list = Host.tab(activity, 0);
        list.scrollToPosition(14);
        Host.items(list, 20);
        // On the last station, forward is disabled and Next leaves the notification; tapping row 0
        // reverses both.
        Host.click(list, 19);
        assertEquals("Radio Feral", text(R.id.tv_radiostationname));
        assertFalse(forward.isEnabled());
        assertTrue(backward.isEnabled());
        assertEquals("Previous Pause Close", actions());
        Host.click(list, 0);
        assertTrue(forward.isEnabled());
        assertFalse(backward.isEnabled());
    }

    @Test
    public void notificationActionsReachThePlayer() throws Exception {
        play(1);
        // From position 1 the first Previous moves to position 0; the second, sent at the start of
        // the list, stays there.
        PendingIntent previous = notification().actions[0].actionIntent;
        previous.send();
        previous.send();
        Host.run(100);
        assertEquals("Radio Sarajevo", text(R.id.tv_radiostationname));
        // At position 0 the actions are "Pause Next Close", so index 1 is Next and returns to
        // Radio Stari Grad.
        notification().actions[1].actionIntent.send();
        Host.run(100);
        assertEquals("Radio Stari Grad", text(R.id.tv_radiostationname));

        // Back at position 1 the actions are "Previous Pause Next Close", so index 1 is now Pause;
        // it is sent twice, pausing then resuming.
        notification().actions[1].actionIntent.send();
        Host.run(100);
        assertFalse(Constant.playpause_mess);
        assertTrue(activity.findViewById(R.id.iv_playpause).isSelected());
        notification().actions[1].actionIntent.send();
        Host.run(100);
        assertTrue(Constant.playpause_mess);

        // Index 3 is Close: it stops playback and removes the notification.
        notification().actions[3].actionIntent.send();
        Host.run(100);
        assertFalse(Constant.playpause_mess);
        assertNull(notification());
    }

    @Test
    public void headphonesUnpluggedOrACallPauseAndAPauseWhilePausedKeepsItPaused() throws Exception {
        play(0);
        // The noisy broadcast pauses; a second one while paused must not turn playback back on.
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        Host.run(100);
        assertFalse(Constant.playpause_mess);
        assertEquals("Play Next Close", actions());

        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        Host.run(100);
        assertFalse(Constant.playpause_mess);
        assertEquals("Play Next Close", actions());

        // Playback is resumed first so the ringing state has something to pause.
        activity.findViewById(R.id.iv_playpause).performClick();
        Host.run(100);
        activity.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        Host.run(100);
        assertFalse(Constant.playpause_mess);
        assertEquals("Play Next Close", actions());
    }

    @Test
    public void audioFocusLossPausesAndItsReturnResumesOnlyThatPause() throws Exception {
        play(0);
        // The listener from the last audio focus request, called directly to simulate focus
        // changes.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // A gain while already playing leaves playback on.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        Host.run(100);
        assertTrue(Constant.playpause_mess);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        Host.run(100);
        assertFalse(Constant.playpause_mess);
        assertEquals("Play Next Close", actions());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        Host.run(100);
        assertTrue(Constant.playpause_mess);
        assertEquals("Pause Next Close", actions());

        // After a manual pause, a gain must not resume; only a pause caused by focus loss is
        // undone.
        activity.findViewById(R.id.iv_playpause).performClick();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        Host.run(100);
        assertFalse(Constant.playpause_mess);
    }

    @Test
    public void thePanelExpandsAndCollapsesAndVolumeKeysMoveTheSeekBar() throws Exception {
        play(0);
        // Tapping the header toggles the panel; 1000 ms lets the slide finish through Host.run's
        // computeScroll.
        activity.findViewById(R.id.linear).performClick();
        Host.run(1000);
        assertEquals(PanelState.EXPANDED, MainActivity.slidingUpPanelLayout.getPanelState());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_playpause_small).getVisibility());
        activity.findViewById(R.id.linear).performClick();
        Host.run(1000);
        assertEquals(PanelState.COLLAPSED, MainActivity.slidingUpPanelLayout.getPanelState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_playpause_small).getVisibility());

        SeekBar volume = activity.findViewById(R.id.seekbar);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int before = volume.getProgress();
        // onKeyDown is called directly; one press raises both the music stream volume and the seek
        // bar by one step.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(before + 1, volume.getProgress());
        assertEquals(before + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void shareStartsAChooserWithTheStation() throws Exception {
        play(0);
        activity.findViewById(R.id.iv_share).performClick();
        // Sharing starts a chooser that wraps the share intent; its text names the station twice
        // and ends with the app link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(" I am Listening to Radio Sarajevo on Radio Sarajevo.You too can listen by using this app: "
                + "https://play.google.com/store/apps/details?id=com.gallalix.radiostanicebosna", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
