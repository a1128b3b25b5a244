/*
 * Starline version of the bid screen. It reuses the activity_playing layout and PlayingActivity's
 * static helpers for showing, adding and serialising bids, but it has no session. The slot name
 * and game type come from intent extras that showGames fills, and proceed sends them with the bids
 * JSON to starlineBid. The fields are public so that the listeners and callbacks given this
 * activity can reach them.
 */
package com.kalyanprime.app.activityclass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.kalyanprime.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callbacks.PlaceBidCallback;
import app.callbacks.ProceedClickListener;
import app.callbacks.SLBPBackListener;
import app.callbacks.SLBPListener;
import adapters.StarlineAdapter;
import api.ApiClient;
import utils.AppPrefs;

/** Digit and points entry for one game of a starline slot. */
public class SLBPActivity extends AppCompatActivity {
    public int gameType;
    public String slot;
    public Toolbar toolbar;
    public List<Map<String, String>> bidList = new ArrayList<>();
    public StarlineAdapter bidAdapter;
    public View bidLayout;
    public AlertDialog successDialog;
    public ProgressBar progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout as PlayingActivity, so every id used below must exist in it.
        setContentView(R.layout.activity_playing);
        gameType = Integer.parseInt(getIntent().getStringExtra("gameType"));
        // The slot is read from the "market" extra, the key that showGames writes for both markets
        // and slots.
        slot = getIntent().getStringExtra("market");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(slot + " " + getIntent().getStringExtra("name"));
        // Hiding the session group is why proceed sends no session value.
        findViewById(R.id.sessionGroup).setVisibility(View.GONE);
        EditText digitInput = findViewById(R.id.digitInput);
        EditText pointsInput = findViewById(R.id.pointsInput);
        bidLayout = findViewById(R.id.bidListLayout);
        progressView = findViewById(R.id.progressBar);
        // Unlike PlayingActivity's null, this adapter receives an SLBPListener bound to this
        // activity.
        bidAdapter = new StarlineAdapter(this, bidList, new SLBPListener(this));
        PlayingActivity.showBids(this, bidAdapter);
        // The inputs are local variables here, not fields, so only this lambda can reach them.
        findViewById(R.id.addBid).setOnClickListener(v -> PlayingActivity.addBid(digitInput, pointsInput, bidList, bidAdapter, bidLayout));
        findViewById(R.id.proceed).setOnClickListener(new ProceedClickListener(this));
        findViewById(R.id.back).setOnClickListener(new SLBPBackListener(this));
    }

    /**
     * The request is sent only when the list holds at least one bid; otherwise a toast is shown
     * and the progress view stays hidden.
     */
    public void proceed(View view) {
        if (bidList.isEmpty()) {
            Toast.makeText(this, "Add a bid first", Toast.LENGTH_SHORT).show();
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // Sends the same bid JSON format as PlayingActivity, but without a session argument.
        ApiClient.getApi().starlineBid(AppPrefs.getToken(this), slot, String.valueOf(gameType), PlayingActivity.bidsJson(bidList))
                .enqueue(new PlaceBidCallback(this, this));
    }
}
