/*
 * Plays a radio stream from a foreground service. initialize stores the context and URL and
 * prepares a single static ExoPlayer, whose listener splits ICY stream titles into artist and
 * title for MainActivity's album art lookup. A PLAY command starts that player and posts
 * notification 1, and the PAUSE and UPDATE commands rebuild that notification. Its buttons send
 * broadcasts back into this app. initialize must have run once before the first PLAY, because a
 * rebuilt player reuses the stored context and URL.
 */
package com.gallalix.radiostanicebosna.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.activitis.MainActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.io.UnsupportedEncodingException;

public class ExoService extends Service {

    private static ExoService instance;
    /**
     * One player is shared by the static calls and the service instance; onDestroy releases it and
     * sets it to null, after which the next PLAY command builds a new one.
     */
    private static ExoPlayer exoPlayer;
    /**
     * Kept from the last initialize call so a PLAY command can rebuild a released player.
     */
    private static Context context;
    private static String url;

    //prepares the stream; ACTION_PLAY_STICKING starts it
    public static void initialize(Context context, String url) {
        ExoService.context = context;
        ExoService.url = url;
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(context).build();
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onMetadata(Metadata metadata) {
                    for (int i = 0; i < metadata.length(); i++) {
                        if (metadata.get(i) instanceof IcyInfo && ((IcyInfo) metadata.get(i)).title != null) {
                            //StreamTitle='Artist - Title'
                            String[] parts = ((IcyInfo) metadata.get(i)).title.split(" - ", 2);
                            try {
                                MainActivity.inst.AlbumArtParsing(parts.length > 1 ? parts[0] : "", parts[parts.length - 1]);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        // Each call replaces the current stream and prepares it without starting playback.
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        exoPlayer.prepare();
    }

    //the service object exists before Android creates it, so pause() works at once
    public static ExoService getInstance() {
        if (instance == null) {
            instance = new ExoService();
        }
        return instance;
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives an empty action, and a null action fails every equals test, so
        // neither case matches a branch.
        String action = intent == null ? "" : intent.getAction();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Constant.ACTION_PLAY_STICKING.equals(action)) {
            if (exoPlayer == null) {
                initialize(context, url);
            }
            exoPlayer.play();
            // Every branch uses id 1, so the pause and update branches replace this same
            // foreground notification.
            startForeground(1, buildNotification(manager));
        } else if (Constant.ACTION_PAUSE_STICKING.equals(action)) {
            pause();
            // Clearing the flag before rebuilding makes the notification show Play and lets the
            // user swipe it away, since setOngoing follows the flag.
            Constant.playpause_mess = false;
            manager.notify(1, buildNotification(manager));
        } else if (Constant.ACTION_UPDATE_NOTIFICATION.equals(action)) {
            manager.notify(1, buildNotification(manager));
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    private Notification buildNotification(NotificationManager manager) {
        String channel = getString(R.string.default_notification_channel_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset the user's settings for it, so
            // this can run on every rebuild.
            manager.createNotificationChannel(new NotificationChannel(channel, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // The content text reads 'album - artist' and is left out when no album is known.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(Constant.STATION_TITLE)
                .setContentText(Constant.ALBUM.isEmpty() ? null : Constant.ALBUM + " - " + Constant.ARTIST)
                .setOngoing(Constant.playpause_mess)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        //previous and next are offered only where the player's buttons are enabled
        if (MainActivity.inst.btnBackward.isEnabled()) {
            builder.addAction(R.drawable.ic_baseline_skip_previous_24, "Previous", broadcast(Constant.RECEIVER_NOTI_PREVIOUS1));
        }
        builder.addAction(Constant.playpause_mess ? R.drawable.noti_pause_button : R.drawable.play_icon_orange_small,
                Constant.playpause_mess ? "Pause" : "Play", broadcast(Constant.RECIEVER_NOTI_PLAYPAUSE1));
        if (MainActivity.inst.btnForward.isEnabled()) {
            builder.addAction(R.drawable.ic_baseline_skip_next_24, "Next", broadcast(Constant.RECIEVER_NOTI_FORWARD1));
        }
        builder.addAction(R.drawable.noti_close_button, "Close", broadcast(Constant.RECEIVER_NOTI_CROSS));
        return builder.build();
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action).setPackage(getPackageName());
        // Every action uses request code 0, yet each action gets its own PendingIntent because
        // intents with different actions do not match; setPackage limits delivery to this app.
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        // Removes the notification along with the foreground state.
        stopForeground(true);
        instance = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
