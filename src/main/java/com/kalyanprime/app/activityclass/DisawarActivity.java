/*
 * Shows the disawar market's two games, Single Digit and Jodi Digit, through
 * TurnamentActivity.showGames, each leading to PlayingActivity.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.ClickDispatcher;

/** The disawar market's games; each opens PlayingActivity. */
public class DisawarActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TurnamentActivity.showGames(this, PlayingActivity.class, "Single Digit", "Jodi Digit");
        // The back button is found only after showGames, because findViewById searches whatever
        // layout is on screen at that point.
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(1, this));
    }
}
