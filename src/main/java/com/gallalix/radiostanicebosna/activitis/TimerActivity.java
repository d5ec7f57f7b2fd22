/*
 * Sleep timer screen: the user picks a minute count from a spinner, and the save label starts or
 * cancels a single pending pause. The timer state lives in static fields and Constant.time, so a
 * timer started here keeps running after the screen closes and shows as running when the screen is
 * reopened. When the posted runnable fires, it clears Constant.time itself.
 */
package com.gallalix.radiostanicebosna.activitis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gallalix.radiostanicebosna.R;
import com.gallalix.radiostanicebosna.utils.Constant;

public class TimerActivity extends AppCompatActivity {

    /**
     * Spinner choices in minutes; the selected Integer is turned into milliseconds when the timer
     * starts.
     */
    private static final Integer[] MINUTES = {1, 5, 10, 15, 30, 45, 60, 90, 120};
    //the timer outlives this screen
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable sleep;

    ImageView iv_back;
    TextView tv_title, tv_save;
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_save = findViewById(R.id.tv_save);
        spinner = findViewById(R.id.spinner);

        tv_title.setText(R.string.sleep_timer);
        iv_back.setOnClickListener(v -> finish());
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MINUTES));
        // The label shows Stop if a timer from an earlier visit is still pending.
        tv_save.setText(Constant.time ? R.string.timer_stop : R.string.timer_start);
        tv_save.setOnClickListener(v -> {
            if (Constant.time) {
                StopTimer();
            } else {
                StartTimer();
            }
        });
    }

    private void StartTimer() {
        // The runnable captures the application context rather than the activity, so the delayed
        // task does not hold this screen after it finishes.
        Context context = getApplicationContext();
        //pauses the way the notification's play/pause does, only if a station plays
        sleep = () -> {
            Constant.time = false;
            if (Constant.playpause_mess) {
                context.sendBroadcast(new Intent(Constant.RECIEVER_NOTI_PLAYPAUSE1).setPackage(context.getPackageName()));
            }
        };
        // Converts minutes to milliseconds as a long, so choosing 15 posts the runnable 900000 ms
        // later.
        handler.postDelayed(sleep, (Integer) spinner.getSelectedItem() * 60000L);
        Constant.time = true;
        tv_save.setText(R.string.timer_stop);
        Toast.makeText(this, getString(R.string.timer_started), Toast.LENGTH_SHORT).show();
    }

    private void StopTimer() {
        // Cancels only the runnable stored in sleep, which is the one the latest StartTimer
        // posted.
        handler.removeCallbacks(sleep);
        Constant.time = false;
        tv_save.setText(R.string.timer_start);
        Toast.makeText(this, getString(R.string.timer_stopped), Toast.LENGTH_SHORT).show();
    }
}
