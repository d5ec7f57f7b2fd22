/*
 * Settings screen whose only option opens the sleep timer; the back arrow finishes this activity
 * and returns to whichever screen started it.
 */
package com.gallalix.radiostanicebosna.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallalix.radiostanicebosna.R;

public class SettingsActivity extends AppCompatActivity {

    ImageView iv_back;
    TextView tv_title, tv_sleep_timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_sleep_timer = findViewById(R.id.tv_sleep_timer);

        tv_title.setText(R.string.menu_settings);
        iv_back.setOnClickListener(v -> finish());
        // Opens TimerActivity on top of this screen, so the timer's back arrow comes back here.
        tv_sleep_timer.setOnClickListener(v -> startActivity(new Intent(SettingsActivity.this, TimerActivity.class)));
    }
}
