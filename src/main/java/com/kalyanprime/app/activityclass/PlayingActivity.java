/*
 * Lets the user build a list of digit and points bids for one game of a market and send them in
 * one placeBid call. onCreate reads gameType, market and name from the intent, wires the shared
 * list to an ItemAdapter and sets the listeners. addBid grows bidList and bidsJson turns it into
 * the request body. The static helpers are shared with SLBPActivity, which calls them with its own
 * list, adapter and layout.
 */
package com.kalyanprime.app.activityclass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kalyanprime.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.PlacedBidCallback;
import app.callbacks.PlayingBackListener;
import app.callbacks.PlayingProceedListener;
import app.callbacks.PlayingRadioListener;
import adapters.ItemAdapter;
import api.ApiClient;
import utils.AppPrefs;

/** Digit and points entry for one game of a market; the bids go to the server together. */
public class PlayingActivity extends AppCompatActivity {
    public int gameType;
    public String market;
    public Toolbar toolbar;
    public RadioGroup sessionGroup;
    public EditText digitInput;
    public EditText pointsInput;
    /**
     * This same list instance is handed to the adapter, so adding to it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    public List<Map<String, String>> bidList = new ArrayList<>();
    public ItemAdapter bidAdapter;
    public View bidListLayout;
    public AlertDialog successDialog;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        // gameType arrives as a string; a missing or non-numeric extra makes parseInt throw.
        gameType = Integer.parseInt(getIntent().getStringExtra("gameType"));
        market = getIntent().getStringExtra("market");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(market + " " + getIntent().getStringExtra("name"));
        sessionGroup = findViewById(R.id.sessionGroup);
        digitInput = findViewById(R.id.digitInput);
        pointsInput = findViewById(R.id.pointsInput);
        bidListLayout = findViewById(R.id.bidListLayout);
        progressBar = findViewById(R.id.progressBar);
        // Null is given where showGames passes a target activity class.
        bidAdapter = new ItemAdapter(this, bidList, null);
        showBids(this, bidAdapter);
        sessionGroup.setOnCheckedChangeListener(new PlayingRadioListener(this));
        // Called once here so that the hint matches the radio button checked at start, before any
        // change event fires.
        refreshSelection();
        findViewById(R.id.addBid).setOnClickListener(v -> addBid(digitInput, pointsInput, bidList, bidAdapter, bidListLayout));
        findViewById(R.id.proceed).setOnClickListener(new PlayingProceedListener(this));
        findViewById(R.id.back).setOnClickListener(new PlayingBackListener(this));
    }

    /** Half sangam (game type 6) takes an open digit and close panna, or the other way round. */
    public void refreshSelection() {
        if (gameType == 6) {
            // For example, with openRadio checked the hint reads "Open digit - close panna"; any
            // other checked id gives the reverse.
            digitInput.setHint(sessionGroup.getCheckedRadioButtonId() == R.id.openRadio ? "Open digit - close panna" : "Open panna - close digit");
        }
    }

    public void proceedBtn(View view) {
        // An empty list never reaches the server, and the progress bar stays hidden.
        if (bidList.isEmpty()) {
            Toast.makeText(this, "Add a bid first", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Any checked id other than openRadio, including -1 when nothing is checked, is sent as
        // "close".
        String session = sessionGroup.getCheckedRadioButtonId() == R.id.openRadio ? "open" : "close";
        ApiClient.getApi().placeBid(AppPrefs.getToken(this), market, String.valueOf(gameType), session, bidsJson(bidList))
                .enqueue(new PlacedBidCallback(this, this));
    }

    static void showBids(AppCompatActivity activity, ItemAdapter adapter) {
        RecyclerView recyclerView = activity.findViewById(R.id.bidRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /** Adds the entered digit and points to the list, which then shows. */
    static void addBid(EditText digitInput, EditText pointsInput, List<Map<String, String>> bids, ItemAdapter adapter, View layout) {
        String digit = digitInput.getText().toString().trim();
        String points = pointsInput.getText().toString().trim();
        if (digit.isEmpty() || points.isEmpty()) {
            Toast.makeText(digitInput.getContext(), "Enter digit and points", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> bid = new HashMap<>();
        bid.put("name", digit);
        bid.put("info", points);
        bids.add(bid);
        adapter.notifyDataSetChanged();
        // The list layout is made visible on the first accepted bid and stays visible afterwards.
        layout.setVisibility(View.VISIBLE);
        digitInput.setText("");
        pointsInput.setText("");
    }

    /**
     * Renames each bid's name and info keys to digit and points and keeps the list order. Two bids
     * give, for example, [{"digit":"5","points":"100"},{"digit":"7","points":"50"}]. An empty list
     * gives "[]".
     */
    static String bidsJson(List<Map<String, String>> bids) {
        JSONArray array = new JSONArray();
        for (Map<String, String> bid : bids) {
            Map<String, String> json = new HashMap<>();
            json.put("digit", bid.get("name"));
            json.put("points", bid.get("info"));
            array.put(new JSONObject(json));
        }
        return array.toString();
    }
}
