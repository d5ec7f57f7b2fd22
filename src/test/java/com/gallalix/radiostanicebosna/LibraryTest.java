/*
 * Checks favourites, recording, the recordings tab and the user's own stations by driving
 * MainActivity through Host against the local RadioApiServer. Each test begins with Host.start or
 * Host.play, which reset the app's static singletons and Constant flags, so what a test sees comes
 * from stored preferences and files rather than from objects left over from an earlier test. The
 * tests tap views, move time forward with Host.run, or wait on other threads with Host.await. They
 * then check selection states, toasts, dialogs, preference contents and the files written to the
 * app's music folder.
 */
package com.gallalix.radiostanicebosna;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalix.radiostanicebosna.Preferences.MyStations_Preference;
import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Favourites, recording, the recordings tab and my stations. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Casts to TextView, so the id must name a TextView inside root or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The folder that recording writes into and the recordings tab lists: a named subfolder of the
     * app's external music directory.
     */
    private static File recordings(MainActivity activity) {
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Radio Stanice Bosna");
    }

    /**
     * Lets the confirmation dialog appear, presses its positive button, then lets the removal run;
     * the latest dialog must be an androidx AlertDialog or the cast fails.
     */
    private static void confirmDelete() {
        Host.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
    }

    @Test
    public void theHeartAddsAndRemovesTheStationFromTheFavouritesTab() throws Exception {
        // Popular position 2 is expected to be Antena Sarajevo, the name checked in the favourites
        // tab below.
        MainActivity activity = Host.play(2);
        View heart = activity.findViewById(R.id.iv_fav);
        heart.performClick();
        assertTrue(heart.isSelected());
        RecyclerView favourites = Host.tab(activity, 3);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("Antena Sarajevo", Host.name(favourites, 0));

        // Playing the station again from the favourites tab must still show the heart as selected.
        Host.click(favourites, 0);
        assertTrue(heart.isSelected());
        heart.performClick();
        assertFalse(heart.isSelected());
        // A fresh start reads favourites back from storage, so the empty view proves the removal
        // was stored and not only shown; getParent reaches the layout holding both the list and
        // the empty message.
        View empty = (View) Host.tab(Host.start(), 3).getParent();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.relative).getVisibility());
        assertEquals("No favorites yet", text(empty, R.id.tv_no_connection));
    }

    @Test
    public void recordingWritesThePlayingStreamToAFileUntilPressedAgain() throws Exception {
        MainActivity activity = Host.start();
        View record = activity.findViewById(R.id.iv_record);
        record.performClick();
        // With nothing playing, the record button only shows this toast.
        assertEquals("Play a station to record it", ShadowToast.getTextOfLatestToast());

        // The media audio permission is granted before the second attempt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        RecyclerView stations = Host.tab(activity, 0);
        Host.items(stations, 15);
        Host.click(stations, 0);
        // Waits up to 15 s of wall time for the stream's title to reach Constant.ALBUM, because
        // the recording file is named after it.
        assertTrue(Host.await(() -> Constant.ALBUM.equals("Kad zamirišu jorgovani"), 15000));
        record.performClick();
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chronometer).getVisibility());
        // A real sleep lets stream bytes arrive on other threads while recording runs.
        Thread.sleep(1500);

        record.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.chronometer).getVisibility());
        assertTrue(Host.await(() -> "Recording saved".equals(ShadowToast.getTextOfLatestToast()), 5000));
        File[] files = recordings(activity).listFiles();
        assertEquals(1, files.length);
        // Name is the title followed by four digits and .mp3.
        assertTrue(files[0].getName().matches("Kad zamirišu jorgovani\\d{4}\\.mp3"));
        byte[] mp3 = Files.readAllBytes(files[0].toPath());
        // The file must exceed 1668 bytes (417 × 4) and begin with 0xFF 0xFB.
        assertTrue(mp3.length > 417 * 4);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFB}, Arrays.copyOf(mp3, 2));
        // Once saved, the file must stop growing: its length 300 ms later equals the size read
        // here.
        long size = mp3.length;
        Thread.sleep(300);
        assertEquals(size, files[0].length());

        // A fresh start plays a one-item list built by hand with SetList for stream id 0,
        // bypassing the tabs.
        MainActivity again = Host.start();
        CurrentPlayListBean offline = new CurrentPlayListBean();
        offline.setTitle("Radio Offline");
        offline.setLink(Host.api.streamUrl("0"));
        again.SetList(new ArrayList<>(List.of(offline)), 0);
        record = again.findViewById(R.id.iv_record);
        record.performClick();
        // Waits until the latest toast is no longer the started message; a second press must still
        // leave the chronometer hidden.
        assertTrue(Host.await(() -> !"Recording started".equals(ShadowToast.getTextOfLatestToast()), 5000));
        record.performClick();
        assertEquals(View.GONE, again.findViewById(R.id.chronometer).getVisibility());
    }

    @Test
    public void theRecordingsTabListsPlaysAndDeletesRecordings() throws Exception {
        MainActivity activity = Host.start();
        // Writes a four-byte file straight into the recordings folder, so the tab lists it without
        // any recording; mkdirs creates the folder if it is missing.
        File recording = new File(recordings(activity), "Miljacka2048.mp3");
        recording.getParentFile().mkdirs();
        Files.write(recording.toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x44});
        RecyclerView list = Host.tab(activity, 4);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Miljacka2048.mp3", Host.name(list, 0));

        // Tapping a recording plays it: its file name becomes the panel title and playpause_mess
        // turns true.
        Host.click(list, 0);
        assertEquals("Miljacka2048.mp3", text(activity.getWindow().getDecorView(), R.id.tv_radiostationname));
        assertTrue(Constant.playpause_mess);

        // The row's delete icon opens a confirmation, and only the positive button removes both
        // the file and the row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        confirmDelete();
        assertFalse(recording.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void myStationsAddsOnlyWithNameAndUrlPlaysAndDeletes() throws Exception {
        MainActivity activity = Host.start();
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // The drawer item is selected directly, without opening the drawer, and shows the
        // my-stations screen over the tabs.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.menu_add));
        Host.run(100);
        View screen = Host.top(activity);
        RecyclerView list = screen.findViewById(R.id.recycler_pager);
        // With no stations saved, the empty message is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative).getVisibility());

        screen.findViewById(R.id.iv_add).performClick();
        Host.run(100);
        // Saving with only a name keeps the dialog open and stores nothing; getStations returns
        // null while nothing was ever saved.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_station_name)).setText("Moj Radio");
        dialog.findViewById(R.id.tv_save).performClick();
        assertTrue(dialog.isShowing());
        assertNull(MyStations_Preference.getInstance(activity).getStations(activity));

        ((EditText) dialog.findViewById(R.id.et_stream_url)).setText(Host.api.streamUrl("3"));
        dialog.findViewById(R.id.tv_save).performClick();
        Host.run(100);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.relative).getVisibility());
        list = screen.findViewById(R.id.recycler_pager);
        assertEquals("Moj Radio", Host.name(list, 0));

        Host.click(list, 0);
        assertEquals("Moj Radio", text(activity.getWindow().getDecorView(), R.id.tv_radiostationname));
        // The tap must reach /stream/3 on the local server, the URL entered above.
        assertTrue(Host.await(() -> Host.api.requested.contains("/stream/3"), 5000));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        confirmDelete();
        assertEquals(0, list.getAdapter().getItemCount());
        // After the delete, the stored list is empty rather than null.
        assertTrue(MyStations_Preference.getInstance(activity).getStations(activity).isEmpty());
    }
}
