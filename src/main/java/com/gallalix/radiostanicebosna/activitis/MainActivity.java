/*
 * Hosts the radio app's main screen: a six-tab pager of station lists, drawer and toolbar
 * navigation, a sliding-up player panel, banner and interstitial ads, and stream recording.
 * Playback itself runs in ExoService, which the activity drives by starting it with action
 * intents. The shared static flag Constant.playpause_mess is true while a station plays. Click
 * handlers, notification receivers, the call, headphone and audio-focus listeners all read and
 * flip that flag. SetList must load a playlist and position before next, previous, favourite or
 * record can work, because each of them indexes that list. onDestroy unregisters everything
 * registered in onCreate and then ends the process.
 */
package com.gallalix.radiostanicebosna.activitis;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.gallalix.radiostanicebosna.Preferences.AdPreference;
import com.gallalix.radiostanicebosna.Preferences.FavouritePreference;
import com.gallalix.radiostanicebosna.Preferences.MyPreference;
import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.fragments.Fragment_Country;
import com.gallalix.radiostanicebosna.fragments.Fragment_Favourite;
import com.gallalix.radiostanicebosna.fragments.Fragment_Popular;
import com.gallalix.radiostanicebosna.fragments.Fragment_Recent;
import com.gallalix.radiostanicebosna.fragments.Fragment_Recordings;
import com.gallalix.radiostanicebosna.fragments.Fragment_genre;
import com.gallalix.radiostanicebosna.fragments.MyStationsFragments;
import com.gallalix.radiostanicebosna.fragments.SearchStationsFragment;
import com.gallalix.radiostanicebosna.utils.Constant;
import com.gallalix.radiostanicebosna.utils.CurrentPlayListBean;
import com.gallalix.radiostanicebosna.utils.ExoService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener {

    /**
     * Returned by the adapter's getItemCount, so it must equal the length of labels and the number
     * of cases in createFragment. If it grew past 6, the tab mediator would read labels[6] and
     * throw.
     */
    static int tab_size = 6;
    /**
     * Static and assigned in onCreate; the back-press callback reads it to collapse the panel.
     */
    public static SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Set to 1 only when the panel's slide offset reaches exactly 1 (fully expanded) and to 0 at
     * exactly 0, so the back handler knows whether to collapse the panel first.
     */
    public static int SLIDER_VALUE = 0;
    ViewPagerFragmentAdapter adapter;
    /**
     * Both streams are opened by RecordingTask on its background thread and closed either there,
     * by the stop-recording click or by onDestroy. Closing them from the main thread is what ends
     * a read that is blocked in the task.
     */
    FileOutputStream fileOutputStream;
    InputStream inputStream;
    public static int count = 1;
    /**
     * Refreshed in every onStart, so it points at the latest started instance.
     */
    public static MainActivity inst;
    public ImageView iv_playpause_small, iv_station, btnForward, btnBackward, iv_playpause, iv_fav, iv_uparrow, iv_share, iv_sleep, iv_record, iv_background;
    public static Chronometer chronometer;
    FrameLayout relative;
    /**
     * Index into list of the station now playing. SetList stores it; PlayNext and PlayPrevious
     * move it by one before reloading.
     */
    public int position;
    /**
     * Link of the current station, set in SetList; RecordingTask opens its own connection to this
     * same URL.
     */
    private String url;
    /**
     * Current playlist, replaced wholesale by SetList. Until SetList runs it is empty, so any
     * list.get(position) on it would throw.
     */
    private ArrayList<CurrentPlayListBean> list = new ArrayList<>();
    private AudioManager audioManager;
    private SeekBar seekBarSound;
    PlayPause_Receiver receiver_playpause;
    Forward_Receiver receiver_forward;
    Previous_Receiver receiver_previous;
    Cross_Receiver reciever_cross;
    TextView tv_title, tv_title_small, tv_start_time, tv_finish_time, tv_radio_station_name;
    private DrawerLayout drawerLayout;
    Toolbar toolbar;
    private String[] labels;
    ActionBarDrawerToggle drawerToggle;
    RelativeLayout linearLayout, relative_chronometer, relative_duration;
    FrameLayout fragment_container;
    private FrameLayout adContainerView, adContainerView2, adContainerView3;
    public static InterstitialAd interstitial;
    /**
     * These three flags cache the last permission check. chekPermission, requestPermission and
     * onActivityResult each overwrite them.
     */
    private boolean isStoragePermissionGranted = false;
    private boolean isAudioPermissionGranted = false;
    private boolean isAudio13PermissionGranted = false;
    File file = null;
    private long prevTime = 0;
    /**
     * Set when a focus loss paused playback, so that a later AUDIOFOCUS_GAIN resumes only in that
     * case and not after a user pause.
     */
    private boolean isPausedByFocusLoss = false;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Results arrive in onActivityResult(Map) as a map from
     * permission name to grant.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onActivityResult);
    /**
     * Second handle to the audio service, used only for requesting and abandoning audio focus.
     */
    AudioManager mAudioManager;

    /**
     * Publishes this instance through the static inst each time the activity becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        inst = this;
    }

    /**
     * Binds views, then wires listeners, tabs, volume, panel, broadcast receivers, ads, audio
     * focus and back handling. The receivers and focus request made here are undone one for one in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.my_drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        relative = findViewById(R.id.relative);
        // These views live inside the player panel container relative, so they are looked up
        // through it.
        tv_title = relative.findViewById(R.id.tv_title);
        // A TextView only scrolls a marquee ellipsis while selected, so this lets a long title
        // scroll.
        tv_title.setSelected(true);

        iv_playpause = relative.findViewById(R.id.iv_playpause);
        iv_playpause_small = findViewById(R.id.iv_playpause_small);
        tv_title_small = findViewById(R.id.tv_title_small);
        iv_station = relative.findViewById(R.id.iv_songimage);
        btnForward = relative.findViewById(R.id.btnForward);
        btnBackward = relative.findViewById(R.id.btnBackward);
        iv_fav = relative.findViewById(R.id.iv_fav);
        linearLayout = findViewById(R.id.linear);
        iv_uparrow = findViewById(R.id.iv_up_arrow);
        iv_share = findViewById(R.id.iv_share);
        iv_sleep = findViewById(R.id.iv_sleep);
        iv_record = findViewById(R.id.iv_record);
        chronometer = findViewById(R.id.chronometer);
        iv_background = findViewById(R.id.iv_background);
        tv_start_time = relative.findViewById(R.id.tv_current_time);
        tv_finish_time = relative.findViewById(R.id.tv_total_time);
        seekBarSound = relative.findViewById(R.id.seekbar);
        fragment_container = findViewById(R.id.fragment_container);
        slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        relative_chronometer = findViewById(R.id.relative_chronometer);
        relative_duration = findViewById(R.id.relative_duration);
        tv_radio_station_name = relative.findViewById(R.id.tv_radiostationname);

        // The panel starts hidden and this class never shows it again on its own; the panel slide
        // listener only reacts once another caller moves it.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        iv_fav.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_sleep.setOnClickListener(this);
        iv_record.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnBackward.setOnClickListener(this);

        iv_playpause.setOnClickListener(this);
        iv_playpause_small.setOnClickListener(this);

        NavigationView mNavigationView = drawerLayout.findViewById(R.id.navigation_view);
        // A null tint list keeps the drawer menu icons in their own colours instead of a single
        // tint.
        mNavigationView.setItemIconTintList(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        drawerToggle = setupDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        mNavigationView.setNavigationItemSelectedListener(this);

        TabLayout tabLayout = findViewById(R.id.tabs);

        ViewPager2 viewPager2 = findViewById(R.id.container);
        adapter = new ViewPagerFragmentAdapter(this);
        viewPager2.setAdapter(adapter);
        getSupportActionBar().setElevation(0);

        // Order must match the createFragment switch: index 0 labels the popular fragment, 5 the
        // genre fragment, and so on.
        labels = new String[]{
                getString(R.string.radio_all),
                getString(R.string.radio_recent),
                getString(R.string.radio_cities),
                getString(R.string.radio_favorites),
                getString(R.string.radio_recorde),
                getString(R.string.radio_genres)
        };
        // The mediator names each tab from labels by its position and keeps tab selection and
        // pager page in step; nothing is linked until attach is called.
        new TabLayoutMediator(tabLayout, viewPager2,
                (tab, position) -> tab.setText(labels[position])
        ).attach();

        // setVolumeControlStream makes the hardware keys adjust the music stream while this screen
        // is in front. The seek bar range is the stream's own range, for example 0 to 15. Any
        // exception is only printed, which leaves the bar unbound.
        try {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            seekBarSound.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            seekBarSound.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            seekBarSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also fires for programmatic setProgress calls, so the volume-key handler in
                    // onKeyDown changes the stream through this path too. Flag 0 shows no system
                    // volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Exact float comparisons mean only the fully open (1) and fully closed (0)
                // positions change state; offsets in between leave the arrow, SLIDER_VALUE and the
                // small play button unchanged.
                if (slideOffset == 1) {
                    iv_uparrow.setImageResource(R.drawable.ic_arrow_down);
                    SLIDER_VALUE = 1;
                    iv_playpause_small.setVisibility(View.GONE);
                }
                if (slideOffset == 0) {
                    iv_uparrow.setImageResource(R.drawable.ic_up_arrow);
                    SLIDER_VALUE = 0;
                    iv_playpause_small.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });

        reciever_cross = new Cross_Receiver();
        receiver_playpause = new PlayPause_Receiver();
        receiver_forward = new Forward_Receiver();
        receiver_previous = new Previous_Receiver();

        // The four notification receivers are registered not exported, so they accept only
        // broadcasts from this app. Each is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, reciever_cross, new IntentFilter(Constant.RECEIVER_NOTI_CROSS), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver_playpause, new IntentFilter(Constant.RECIEVER_NOTI_PLAYPAUSE1), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver_forward, new IntentFilter(Constant.RECIEVER_NOTI_FORWARD1), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver_previous, new IntentFilter(Constant.RECEIVER_NOTI_PREVIOUS1), ContextCompat.RECEIVER_NOT_EXPORTED);

        adContainerView = findViewById(R.id.ad_view_container);
        // post defers loading until after layout, so the container's width is known when getAdSize
        // reads it; before layout the width is 0 and the screen width is used instead.
        adContainerView.post(this::loadBanner);

        adContainerView2 = findViewById(R.id.ad_view_container2);
        adContainerView2.post(this::loadBanner2);

        adContainerView3 = findViewById(R.id.ad_view_container3);
        adContainerView3.post(this::loadBanner3);

        // Preloads the interstitial into the static field interstitial so it can be shown later
        // without waiting.
        loadAd();

        // Pauses on incoming or active calls and on headphone unplug; both receivers are
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, onCallIncome, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);

        ContextCompat.registerReceiver(this, onHeadPhoneDetect, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_NOT_EXPORTED);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // Focus is requested once here for the music stream. The listener then pauses on loss
            // and resumes on gain.
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }


        // Tied to this activity's lifecycle; it replaces the default back behaviour with the
        // panel, back-stack and home-screen logic defined at the end.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Returns whether recording may write its file. On Android 13 and later only READ_MEDIA_AUDIO
     * counts. Below that, either storage permission is enough because of the OR: with read granted
     * and write denied it still returns true.
     */
    private boolean chekPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //for android 13
            isAudio13PermissionGranted = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.READ_MEDIA_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;


            return isAudio13PermissionGranted;
        } else {
            //for below android 13
            isStoragePermissionGranted = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;

            isAudioPermissionGranted = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;

            return isStoragePermissionGranted || isAudioPermissionGranted;
        }
    }

    /**
     * Checks the same permissions as chekPermission but collects only the missing ones. The
     * launcher runs only when at least one is missing, so nothing happens when all are granted.
     */
    private void requestPermission() {
        List<String> permissionsNeeded = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //for android 13

            isAudio13PermissionGranted = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;


            if (!isAudio13PermissionGranted) {
                permissionsNeeded.add(Manifest.permission.READ_MEDIA_AUDIO);
            }

        } else {
            //for below android 13
            isStoragePermissionGranted = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;

            isAudioPermissionGranted = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;

            if (!isStoragePermissionGranted) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!isAudioPermissionGranted) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }


        if (!permissionsNeeded.isEmpty()) {
            requestPermissionLauncher.launch(permissionsNeeded.toArray(new String[0]));
        }

    }

    /**
     * The map holds only the permissions that were requested, so a null entry means "not asked"
     * and that flag keeps its earlier value. Recording is not started from here; the user has to
     * tap record again.
     */
    private void onActivityResult(Map<String, Boolean> permissionsMap) {
        if (permissionsMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) != null) {
            isStoragePermissionGranted = Boolean.TRUE.equals(permissionsMap.get(Manifest.permission.READ_EXTERNAL_STORAGE));
        }

        if (permissionsMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null) {
            isAudioPermissionGranted = Boolean.TRUE.equals(permissionsMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }

        if (permissionsMap.get(Manifest.permission.READ_MEDIA_AUDIO) != null) {
            isAudio13PermissionGranted = Boolean.TRUE.equals(permissionsMap.get(Manifest.permission.READ_MEDIA_AUDIO));
        }

        // && binds tighter than ||, so this reads (write and read both asked) or media-audio
        // asked. For example, if only WRITE_EXTERNAL_STORAGE was missing, the map lacks READ and
        // the directory is not created here. The directory is created even when the answer was a
        // denial.
        if (permissionsMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null
                && permissionsMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) != null
                || permissionsMap.get(Manifest.permission.READ_MEDIA_AUDIO) != null) {
            // The Handler is created on the main thread, and the directory is made one second
            // later there. Any failure is swallowed, and RecordingTask repeats the same creation
            // anyway.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                try {
                    // From Android 10 the app-specific music folder is used, with the app name as
                    // subfolder; earlier versions build the path from Constant.DOWNLOAD_PATH.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String destPath = getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.app_name);
                        file = new File(destPath);
                    } else {
                        file = new File(Constant.DOWNLOAD_PATH + getResources().getString(R.string.app_name));
                    }
                    if (!file.exists()) {
                        // mkdir creates only the last path segment, so the parent folder must
                        // already exist.
                        file.mkdir(); //directory is created;
                    }
                } catch (Exception ignored) {

                }
            }, 1000);


        }
    }

    //Checking Call
    BroadcastReceiver onCallIncome = new BroadcastReceiver() {
        // Acts only while playing. A ringing or off-hook state sends the pause action to
        // ExoService, while IDLE and a missing state are ignored, so playback does not resume by
        // itself after the call.
        @Override
        public void onReceive(Context context, Intent intent) {
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (Constant.playpause_mess) {

                if (phoneState != null && (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING))) {

                    Intent intentNoti = new Intent(context, ExoService.class);
                    intentNoti.setAction(Constant.ACTION_PAUSE_STICKING);
                    startService(intentNoti);
                }
            }

        }
    };

    //Headphone Detect
    BroadcastReceiver onHeadPhoneDetect = new BroadcastReceiver() {
        // Sent when audio output becomes noisy, such as when headphones are unplugged. play()
        // toggles, so calling it while playing pauses.
        @Override
        public void onReceive(Context context, Intent intent1) {
            if (Constant.playpause_mess) {
                play();
            }
        }
    };


    /**
     * Uses the toggling play() to pause on focus loss and to resume on gain. isPausedByFocusLoss
     * records which pauses came from focus.
     */
    AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            switch (i) {
                // A duck request is handled like a full loss: playback pauses rather than lowering
                // its volume.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (Constant.playpause_mess) {
                        play();
                        isPausedByFocusLoss = true;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (Constant.playpause_mess) {
                        play();
                        isPausedByFocusLoss = true;
                        Log.d("AudioFocusManager", "toggle play pause");
                    }
                    break;
                // Resumes only when playback is still paused and that pause came from focus loss.
                // The flag is cleared on every gain, so one loss leads to at most one resume.
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (!Constant.playpause_mess && isPausedByFocusLoss) {
                        play();
                    }
                    isPausedByFocusLoss = false;
                    break;
            }
        }
    };

    /**
     * Toggles playback based on Constant.playpause_mess. When playing, it clears the flag, pauses
     * the player directly and asks the service to refresh its notification. When paused, it sets
     * the flag and sends the play action. The flag changes before the service is started, so
     * receivers that run next see the new state. It does not touch the play/pause icons.
     */
    public void play() {
        if (Constant.playpause_mess) {
            Constant.playpause_mess = false;
            ExoService.getInstance().pause();
            Intent intentPause = new Intent(this, ExoService.class);
            intentPause.setAction(Constant.ACTION_UPDATE_NOTIFICATION);
            startService(intentPause);

        } else {
            Constant.playpause_mess = true;
            Intent i = new Intent(this, ExoService.class);
            i.setAction(Constant.ACTION_PLAY_STICKING);
            startService(i);

        }
    }

    /**
     * Moves to the next station and persists its title, link and image through MyPreference as the
     * last played. SetList then restarts playback and sets buttons, favourite state and titles
     * again. Callers keep position below list.size() - 1: the forward button is disabled at the
     * end and Forward_Receiver checks the bound.
     */
    public void PlayNext() {
        position = position + 1;
        iv_playpause.setSelected(false);
        iv_playpause_small.setSelected(false);
        tv_title.setText(list.get(position).getTitle());
        tv_radio_station_name.setText(list.get(position).getTitle());
        tv_title_small.setText(list.get(position).getTitle());
        MyPreference.getInstance(getApplicationContext()).setLastAlbumURLTitle(list.get(position).getTitle());
        MyPreference.getInstance(getApplicationContext()).setLastAlbumURL(list.get(position).getLink());
        MyPreference.getInstance(getApplicationContext()).setLastAlbumURLImage(list.get(position).getImage());
        SetList(list, position);
        if (position == list.size() - 1) {
            btnForward.setEnabled(false);
        }
        // Clearing the drawable first keeps the old artwork from showing while Glide loads; the
        // grey placeholder shows until the image arrives. With an empty image link this block does
        // nothing.
        if (list.get(position).getImage().length() > 0) {
            iv_station.setImageDrawable(null);
            Glide.with(this).load(list.get(position).getImage()).placeholder(R.drawable.app_icon_grey).into(iv_station);
            iv_background.setBackgroundResource(R.drawable.background_player);
            Constant.IMAGE = list.get(position).getImage();

        }
        btnBackward.setEnabled(true);
    }

    /**
     * Mirror of PlayNext one step back. Unlike PlayNext, an empty image link clears the bitmap and
     * shows the music icon as background. Callers keep position above 0.
     */
    public void PlayPrevious() {

        position = position - 1;
        iv_playpause.setSelected(false);
        iv_playpause_small.setSelected(false);
        tv_radio_station_name.setText(list.get(position).getTitle());
        tv_title_small.setText(list.get(position).getTitle());
        tv_title.setText(list.get(position).getTitle());
        MyPreference.getInstance(getApplicationContext()).setLastAlbumURLTitle(list.get(position).getTitle());
        MyPreference.getInstance(getApplicationContext()).setLastAlbumURL(list.get(position).getLink());
        MyPreference.getInstance(getApplicationContext()).setLastAlbumURLImage(list.get(position).getImage());
        SetList(list, position);
        if (position == 0) {
            btnBackward.setEnabled(false);
        }
        if (list.get(position).getImage().length() > 0) {
            iv_station.setImageDrawable(null);

            Glide.with(this).load(list.get(position).getImage()).placeholder(R.drawable.app_icon_grey).into(iv_station);
            iv_background.setBackgroundResource(R.drawable.background_player);
            Constant.IMAGE = list.get(position).getImage();
        } else {
            iv_station.setImageBitmap(null);
            iv_station.setBackgroundResource(R.drawable.music_icon);
        }
        btnForward.setEnabled(true);
    }

    /**
     * Main entry for starting a station. It stores the list and index, reinitialises ExoService
     * with the station link and sends the play action. It then refreshes artwork, navigation
     * buttons, the favourite mark and the three title views. A null list is ignored entirely. The
     * position must be a valid index, since the first get would throw otherwise.
     */
    public void SetList(ArrayList<CurrentPlayListBean> list, int position) {
        if (list != null) {
            this.list = list;
            this.position = position;
            url = list.get(position).getLink();
            Log.e("url==", url);

            // The service must be initialised with the new URL before the play action is sent, or
            // the play would use the previous source.
            ExoService.initialize(getApplicationContext(), url);
            Constant.playpause_mess = true;
            Intent i = new Intent(getApplicationContext(), ExoService.class);
            i.setAction(Constant.ACTION_PLAY_STICKING);
            startService(i);


            // Unselected icons mean "playing" here; the click handler selects them when it pauses.
            iv_playpause.setSelected(false);
            iv_playpause_small.setSelected(false);
            Glide.with(this).load(list.get(position).getImage()).placeholder(R.drawable.app_icon_grey).into(iv_station);

            iv_background.setBackgroundResource(R.drawable.background_player);
            Constant.IMAGE = list.get(position).getImage();
            // For example, with 3 stations: position 0 disables only back, position 2 disables
            // only forward, and position 1 enables both. A single-station list disables both.
            if (list.size() == 1) {
                btnForward.setEnabled(false);
                btnBackward.setEnabled(false);
            } else if (position == 0) {
                btnBackward.setEnabled(false);
                btnForward.setEnabled(true);
            } else if (position == list.size() - 1) {
                btnForward.setEnabled(false);
                btnBackward.setEnabled(true);
            } else {
                btnBackward.setEnabled(true);
                btnForward.setEnabled(true);
            }

            iv_fav.setSelected(FavouritePreference.getInstance(this).isFavorite(list.get(position)));
            Constant.STATION_TITLE = list.get(position).getTitle();
            tv_title.setText(list.get(position).getTitle());
            tv_radio_station_name.setText(list.get(position).getTitle());
            tv_title_small.setText(list.get(position).getTitle());

        }

    }

    /**
     * Dispatches every button registered in onCreate by view id. The favourite and navigation
     * cases index list, so SetList must have run first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnForward:
                PlayNext();
                break;
            case R.id.btnBackward:
                PlayPrevious();
                break;
            case R.id.iv_fav:
                // Toggles favourite membership of the current station and mirrors it in the heart
                // icon's selected state.
                if (FavouritePreference.getInstance(this).isFavorite(list.get(position))) {
                    FavouritePreference.getInstance(this).removeFavourite(this, list.get(position));

                    iv_fav.setSelected(false);
                } else {
                    FavouritePreference.getInstance(this).addToFavourite(this, list.get(position));

                    iv_fav.setSelected(true);

                }
                break;
            case R.id.iv_playpause:
            case R.id.iv_playpause_small:

                // Both play/pause buttons share one case. Selected (true) marks the paused look
                // set just before pausing; play() then does the actual toggle.
                if (Constant.playpause_mess) {
                    iv_playpause.setSelected(true);
                    iv_playpause_small.setSelected(true);
                    play();
                } else {
                    iv_playpause.setSelected(false);
                    iv_playpause_small.setSelected(false);
                    play();
                }
                break;
            case R.id.iv_record:
                // The Rec_Status string resource switches the feature off when it equals "false"
                // in any letter case.
                if (getResources().getString(R.string.Rec_Status).equalsIgnoreCase("false")) {
                    Toast.makeText(this, "Recording not available in current version!", Toast.LENGTH_LONG).show();
                } else {
                    // Recording is only offered while a station plays. A second tap stops it:
                    // isrecording goes false so the task loop ends, and closing the streams
                    // unblocks a pending read. Otherwise recording starts when permission is
                    // present, or permission is requested and the user must tap again.
                    if (Constant.playpause_mess) {
                        if (Constant.isrecording) {
                            iv_record.setImageResource(R.drawable.rec_play);
                            chronometer.setVisibility(View.GONE);
                            chronometer.stop();
                            Constant.isrecording = false;
                            try {
                                if (fileOutputStream != null) {
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (chekPermission()) {
                                Recording();
                            } else {
                                requestPermission();
                            }
                        }

                    } else {
                        if (!Constant.playpause_mess) {
                            Toast.makeText(this, getResources().getString(R.string.recording_not_playing), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            case R.id.iv_share:

                // Builds the share text from the displayed title and station name and appends a
                // store link for this app's package.
                String stationname = tv_radio_station_name.getText().toString();
                String musictitle = tv_title.getText().toString();
                String packagename = getPackageName();
                String end_message = ".You too can listen by using this app: https://play.google.com/store/apps/details?id=" + packagename;
                String start_message = " I am Listening to " + musictitle + " on " + stationname;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, start_message + end_message);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share via"));

                break;
            case R.id.iv_sleep:
                // Opens the sleep timer screen.
                Intent i = new Intent(this, TimerActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * isrecording is set to true before the task starts because the task's copy loop checks it
     * before every read. The chronometer base of "now" makes it count up from zero.
     */
    private void Recording() {
        Toast.makeText(this, getResources().getString(R.string.recording_started), Toast.LENGTH_SHORT).show();
        iv_record.setImageResource(R.drawable.stop);
        Constant.isrecording = true;
        chronometer.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        new RecordingTask().execute();

    }


    /**
     * OK runs requestPermission again; NOT NOW only closes the dialog.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Needed");
        builder.setMessage("Granting storage permissions will allow you to interact with app.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission();

            }
        });
        builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Mirrors the hardware volume keys on the seek bar, clamped to 0..max: at max 15 and progress
     * 15, volume up stays 15. The progress change also sets the stream volume through the seek bar
     * listener. The key is still passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            seekBarSound.setProgress((seekBarSound.getProgress() + 1) > seekBarSound.getMax() ? seekBarSound.getMax() : (seekBarSound.getProgress() + 1));
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            seekBarSound.setProgress((seekBarSound.getProgress() - 1) < 0 ? 0 : (seekBarSound.getProgress() - 1));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a fragment over the tabs in fragment_container and adds it to the back stack, so the
     * back callback can pop it.
     */
    public void CreateFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_transition, R.anim.enter_transition);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same as loadBanner for the third container and the same ad unit. removeAllViews keeps a
     * repeated load from stacking views.
     */
    private void loadBanner3() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.SMART_BANNER_ads));
        adContainerView3.removeAllViews();
        adContainerView3.addView(adView);
        AdSize adSize = getAdSize3();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for an adaptive banner, falling back to the
     * screen width when the container has no width yet. Example: 1080 px at density 2.75 gives
     * (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize3() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView3.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads the second banner into its own container using the shared ad unit id.
     */
    private void loadBanner2() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.SMART_BANNER_ads));
        adContainerView2.removeAllViews();
        adContainerView2.addView(adView);
        AdSize adSize = getAdSize2();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Same width calculation as getAdSize3, measured on the second container.
     */
    private AdSize getAdSize2() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView2.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Builds a banner view and replaces the container's content with it. The size is set before
     * loadAd because the request needs a size.
     */
    private void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.SMART_BANNER_ads));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Same width calculation, measured on the first container.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads an interstitial into the static field. After a dismissal the field is cleared and
     * another is loaded. After a show failure it is only cleared, so none is loaded until loadAd
     * is called again. A load failure leaves the field null. The show time is saved through
     * AdPreference.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitial = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitial = null;
                        loadAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitial = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                        prevTime = System.currentTimeMillis();
                        AdPreference.getInstance(getApplicationContext()).save_prev_time(prevTime);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                interstitial = null;
            }
        });


    }

    /**
     * Teardown matching onCreate. It closes the recording streams if a recording is running, stops
     * the service, and unregisters all six receivers registered in onCreate. It then gives up
     * audio focus, cancels the notification and kills the process. Each unregister pairs with
     * exactly one registration, and a second unregister of the same receiver would throw.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Constant.isrecording && fileOutputStream != null) {
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent i = new Intent(getApplicationContext(), ExoService.class);
        i.setAction(Constant.ACTION_PAUSE_STICKING);
        stopService(i);
        unregisterReceiver(receiver_playpause);
        unregisterReceiver(receiver_forward);
        unregisterReceiver(receiver_previous);
        unregisterReceiver(reciever_cross);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        unregisterReceiver(onCallIncome);
        unregisterReceiver(onHeadPhoneDetect);
        clearNotification();

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Cancels the notification posted with id 1.
     */
    public void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }

    /**
     * Stores trimmed stream metadata in Constant, shows it as "album - artist" and asks the
     * service to redraw its notification. Constant.ALBUM also becomes the prefix of recording file
     * names. A null argument would throw on trim.
     */
    public void AlbumArtParsing(String artist, String album) throws UnsupportedEncodingException {
        Constant.ARTIST = artist.trim();
        Constant.ALBUM = album.trim();
        tv_title.setText(Constant.ALBUM + " - " + Constant.ARTIST);
        Intent intentPause = new Intent(getApplicationContext(), ExoService.class);
        intentPause.setAction(Constant.ACTION_UPDATE_NOTIFICATION);
        startService(intentPause);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The toolbar search action opens the search fragment on the back stack; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            CreateFragment(SearchStationsFragment.newInstance());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each item closes the drawer first. Returning false tells NavigationView not to mark the
     * tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_home:
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.menu_add:
                drawerLayout.closeDrawer(GravityCompat.START);
                CreateFragment(new MyStationsFragments());
                break;
            case R.id.menu_rate:
                drawerLayout.closeDrawer(GravityCompat.START);
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
                Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the link as a separate document task that is not kept in
                // history. If no app handles it, the catch retries with a plain VIEW intent
                // without flags.
                gotoPlaystore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(gotoPlaystore);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }

                break;
            case R.id.menu_more_apps:
                drawerLayout.closeDrawer(GravityCompat.START);

                Uri uri1 = Uri.parse(getResources().getString(R.string.developer_play));
                Intent gotoPlaystore1 = new Intent(Intent.ACTION_VIEW, uri1);
                gotoPlaystore1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(gotoPlaystore1);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getResources().getString(R.string.developer_play))));
                }
                break;
            case R.id.menu_privacy:
                drawerLayout.closeDrawer(GravityCompat.START);

                Uri uri2 = Uri.parse(getResources().getString(R.string.privacy_policy));
                Intent gotoPlaystore2 = new Intent(Intent.ACTION_VIEW, uri2);
                gotoPlaystore2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                try {
                    startActivity(gotoPlaystore2);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getResources().getString(R.string.privacy_policy))));
                }
                break;
            case R.id.menu_settings:
                drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                break;


        }
        return false;
    }

    /**
     * Links the toolbar's navigation icon to opening and closing the drawer; the two strings
     * describe those actions for accessibility.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * syncState after restoration makes the toggle icon match whether the drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Forwards configuration changes so the toggle can update its icon.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Static so it holds no reference to the activity. Positions 0 to 5 map to the tabs in label
     * order, and any other value falls back to the popular list.
     */
    private static class ViewPagerFragmentAdapter extends FragmentStateAdapter {

        public ViewPagerFragmentAdapter(FragmentActivity fa) {
            super(fa);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new Fragment_Popular();
                case 1:
                    return new Fragment_Recent();
                case 2:
                    return new Fragment_Country();
                case 3:
                    return new Fragment_Favourite();
                case 4:
                    return new Fragment_Recordings();
                case 5:
                    return new Fragment_genre();
                default:
                    return new Fragment_Popular();
            }

        }

        @Override
        public int getItemCount() {
            return tab_size;
        }


    }

    /**
     * Handles the notification's play/pause button. It toggles like play() but also updates both
     * icons, because the user may not be on this screen to tap them.
     */
    private class PlayPause_Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (Constant.playpause_mess) {
                ExoService.getInstance().pause();
                Constant.playpause_mess = false;
                iv_playpause.setSelected(true);
                iv_playpause_small.setSelected(true);
                Intent intent1 = new Intent(getApplicationContext(), ExoService.class);
                intent1.setAction(Constant.ACTION_UPDATE_NOTIFICATION);
                startService(intent1);

            } else {
                iv_playpause.setSelected(false);
                iv_playpause_small.setSelected(false);
                Constant.playpause_mess = true;
                Intent i = new Intent(getApplicationContext(), ExoService.class);
                i.setAction(Constant.ACTION_PLAY_STICKING);
                startService(i);
            }
        }
    }

    /**
     * The bound check keeps the notification's next button from stepping past the last station,
     * since PlayNext does no check itself.
     */
    private class Forward_Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (position < list.size() - 1) {
                PlayNext();
            }
        }
    }

    /**
     * Steps back only when a previous station exists, because PlayPrevious does no check itself.
     */
    private class Previous_Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (position > 0) {
                PlayPrevious();
            }
        }
    }

    /**
     * Handles the notification close button. It stops the service and always leaves the UI in the
     * paused state; the player is paused directly only if it was playing.
     */
    public class Cross_Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent arg1) {
            System.out.println("----cross Event-----");
            Intent i1 = new Intent(getApplicationContext(), ExoService.class);
            i1.setAction(Constant.ACTION_PAUSE_STICKING);
            stopService(i1);
            if (Constant.playpause_mess) {
                Constant.playpause_mess = false;
                ExoService.getInstance().pause();
                iv_playpause.setSelected(true);
                iv_playpause_small.setSelected(true);

            } else {
                Constant.playpause_mess = false;
                iv_playpause.setSelected(true);
                iv_playpause_small.setSelected(true);
            }
        }
    }

    /**
     * Copies the live station stream into a file until recording stops or the stream ends. The
     * returned builder holds the file path, and an empty builder signals failure to onPostExecute.
     */
    class RecordingTask extends AsyncTask<Void, Void, StringBuilder> {

        @Override
        protected StringBuilder doInBackground(Void... params) {
            StringBuilder result = new StringBuilder();
            try {
                // Same folder choice as onActivityResult, repeated so recording works even when
                // that delayed creation never ran.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String destPath = getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.app_name);
                    file = new File(destPath);


                } else {
                    file = new File(Constant.DOWNLOAD_PATH + getResources().getString(R.string.app_name));

                }
                if (!file.exists()) {
                    file.mkdir(); //directory is created;
                }

                String directory = String.valueOf(file);

                // nextInt(1048) returns 0..1047, so the suffix i lies in 2048..3095. Example:
                // album "Rock/Pop" with i = 2500 gives "Rock_Pop2500.mp3". The slash is replaced
                // so the title is not read as a subfolder.
                Random random = new Random();
                int max = 3096;
                int min = 2048;
                int i = random.nextInt(max - min) + min;

                final String fileName = Constant.ALBUM.replace("/", "_") + i + ".mp3";
                String filePath = directory + ("/" + fileName);
                result.append(filePath);
                // A connection separate from the player is opened, and the bytes are written
                // unchanged under the .mp3 name.
                URL url1 = new URL(url);

                inputStream = url1.openStream();
                Log.d("TAG_ofcurrentdata", "url.openStream()");
                fileOutputStream = new FileOutputStream(filePath);
                Log.d("TAG_ofcurrentdata", "FileOutputStream: " + filePath);

                // Runs until recording stops or the stream ends
                byte[] buffer = new byte[256];
                Log.d("buffer.print", "" + buffer);
                int bufferLength;
                // isrecording is checked before each 256-byte read, so a stop takes effect after
                // the read in progress returns data or fails on the closed stream.
                while (Constant.isrecording && (bufferLength = inputStream.read(buffer)) != -1) {
                    Log.d("TAG_ofcurrentdata", "in while" + buffer);
                    Log.d("TAG_ofcurrentdata", "in while" + bufferLength);
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                // Normal end of the stream or a stop between reads: both streams are closed here
                // and the path is returned.
                fileOutputStream.close();
                inputStream.close();
                return result;

            } catch (Exception e) {
                Log.d("TAG_ofcurrentdata", "in catch" + e);
                // stopping closes the streams and ends here too; an error while still recording fails
                return Constant.isrecording ? new StringBuilder() : result;
            }

        }

        /**
         * Runs on the main thread. Any non-empty result is reported as done, and then a media
         * scanner broadcast is sent for the path.
         */
        @Override
        protected void onPostExecute(StringBuilder result) {
            super.onPostExecute(result);
            String message = result.length() > 0 ? getResources().getString(R.string.recording_done) : "Recording failed";
            Toast.makeText(MainActivity.this, "" + message, Toast.LENGTH_LONG).show();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(result)))));

        }
    }

    /**
     * Back first collapses an expanded player panel, then pops a fragment opened by
     * CreateFragment. Otherwise it shows the home screen instead of finishing, so the activity
     * keeps running and onDestroy's teardown is not triggered.
     */
    OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (SLIDER_VALUE == 1) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                SLIDER_VALUE = 0;

            } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
            }
        }
    };
}
