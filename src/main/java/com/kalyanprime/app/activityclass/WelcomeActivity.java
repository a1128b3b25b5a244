/*
 * Launcher screen; the first real step is posted to the main looper.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.WelcomeStartTask;

/** The launcher: WelcomeStartTask picks the first screen. */
public class WelcomeActivity extends AppCompatActivity {
    public ProgressBar progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        progressView = findViewById(R.id.progressView);
        // Posting defers WelcomeStartTask until after onCreate returns, still on the main thread.
        new Handler(Looper.getMainLooper()).post(new WelcomeStartTask(this));
    }
}
