/*
 * Loads the game rates and the how-to-play text with two requests sent together using one stored
 * token. Both callbacks receive this activity, whose rateViews, howToPlayText and progressBar
 * fields are public so that classes such as these callbacks can reach them, and both share the one
 * progress bar shown before the requests.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import java.util.Arrays;
import java.util.List;

import app.callbacks.ClickDispatcher;
import app.callbacks.GameRateCallback;
import app.callbacks.HowToPlayCallback;
import api.ApiClient;
import utils.AppPrefs;

/** Game rates ("cost-earning") and the how-to-play text. */
public class GameValuesActivity extends AppCompatActivity {
    /**
     * Kept in order, rate1 through rate5.
     */
    public List<View> rateViews;
    public TextView howToPlayText;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_values);
        rateViews = Arrays.asList(findViewById(R.id.rate1), findViewById(R.id.rate2), findViewById(R.id.rate3),
                findViewById(R.id.rate4), findViewById(R.id.rate5));
        howToPlayText = findViewById(R.id.howToPlayText);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(2, this));
        // The bar is shown before either request starts, and the two replies can arrive in either
        // order.
        progressBar.setVisibility(View.VISIBLE);
        String token = AppPrefs.getToken(this);
        ApiClient.getApi().getGameRates(token).enqueue(new GameRateCallback(this, this));
        ApiClient.getApi().getPlayTraining(token).enqueue(new HowToPlayCallback(this, this));
    }
}
