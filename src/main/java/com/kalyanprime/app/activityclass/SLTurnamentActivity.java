/*
 * Lists a starline slot's four games through TurnamentActivity.showGames and sets its back button.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.SLTurnamentBackListener;

/** A starline slot's games; each opens SLBPActivity. */
public class SLTurnamentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Types are counted by position here, so Single Panna is 2 in this screen but 3 among the
        // market games.
        TurnamentActivity.showGames(this, SLBPActivity.class, "Single Digit", "Single Panna", "Double Panna", "Triple Panna");
        findViewById(R.id.back).setOnClickListener(new SLTurnamentBackListener(this));
    }
}
