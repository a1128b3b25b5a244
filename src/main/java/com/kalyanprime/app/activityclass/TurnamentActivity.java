/*
 * Lists a market's seven games. showGames does the work and is shared with SLTurnamentActivity.
 * Each row carries the name, gameType and market keys, which PlayingActivity and SLBPActivity read
 * from their intents.
 */
package com.kalyanprime.app.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kalyanprime.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.ClickHandler;
import adapters.ItemAdapter;

/** A market's games; each opens PlayingActivity. */
public class TurnamentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Position gives the type, so Half Sangam is 6, the value refreshSelection tests;
        // reordering this list changes every game type sent.
        showGames(this, PlayingActivity.class, "Single Digit", "Jodi Digit", "Single Panna", "Double Panna", "Triple Panna", "Half Sangam", "Full Sangam");
        findViewById(R.id.back).setOnClickListener(new ClickHandler(1, this));
    }

    /** Lists the games of the market or slot named by the intent; game types count from 1. */
    static void showGames(Activity activity, Class<?> target, String... games) {
        // The content view is set here, so callers may look up views such as back only after this
        // call.
        activity.setContentView(R.layout.activity_list);
        // The intent's "name" becomes the title and each row's "market" value, so a null here is
        // copied into every row.
        String market = activity.getIntent().getStringExtra("name");
        ((TextView) activity.findViewById(R.id.title)).setText(market);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < games.length; i++) {
            Map<String, String> row = new HashMap<>();
            row.put("name", games[i]);
            // The type is stored as a string, which is why the playing screens parse it back with
            // Integer.parseInt.
            row.put("gameType", String.valueOf(i + 1));
            row.put("market", market);
            rows.add(row);
        }
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new ItemAdapter(activity, rows, target));
    }
}
