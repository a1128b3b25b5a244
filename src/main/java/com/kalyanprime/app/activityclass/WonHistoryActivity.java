/*
 * Loads bid or win history for markets or disawar over the 30 days up to today. historyType comes
 * from the intent; the date range is fixed once in onCreate. The refresh listener then calls
 * loadHistory or loadDisawarHistory, which both go through load and its single bidHistory call.
 * Results go to BidHistoryCallback with the public list, recycler and empty view within its reach.
 */
package com.kalyanprime.app.activityclass;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kalyanprime.app.R;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import app.callbacks.BidHistoryCallback;
import app.callbacks.WonHistoryBackListener;
import app.callbacks.WonHistoryRefreshListener;
import api.ApiClient;
import utils.AppPrefs;

/**
 * Bid (100) and win (200) history of the markets, and of disawar (300 and 400), over the last 30
 * days.
 */
public class WonHistoryActivity extends AppCompatActivity {
    public int historyType;
    public String fromDate;
    public String toDate;
    public List<Map<String, String>> historyList;
    public RecyclerView recyclerView;
    public View emptyView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Sent as a string; a missing or non-numeric extra makes parseInt throw.
        historyType = Integer.parseInt(getIntent().getStringExtra("historyType"));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        // ISO dates; for example, a today of 2024-03-31 gives a range from 2024-03-01 to
        // 2024-03-31, both computed once per screen.
        toDate = LocalDate.now().toString();
        fromDate = LocalDate.now().minusDays(30).toString();
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        WonHistoryRefreshListener refreshListener = new WonHistoryRefreshListener(this);
        swipeRefresh.setOnRefreshListener(refreshListener);
        findViewById(R.id.back).setOnClickListener(new WonHistoryBackListener(this));
        // The first load goes through the same listener a swipe uses, so both take one path.
        refreshListener.onRefresh();
    }

    public void loadHistory(Context context, String from, String to) {
        // Only 200 requests wins; 100 or any other value requests bids.
        load(context, "market", historyType == 200, from, to);
    }

    public void loadDisawarHistory(Context context, String from, String to) {
        // Only 400 requests disawar wins; any other value requests disawar bids.
        load(context, "disawar", historyType == 400, from, to);
    }

    private void load(Context context, String kind, boolean wins, String from, String to) {
        // The spinner is started before the call; stopping it is left to the callback.
        swipeRefresh.setRefreshing(true);
        ApiClient.getApi().bidHistory(AppPrefs.getToken(context), kind, wins ? "win" : "bid", from, to)
                .enqueue(new BidHistoryCallback(this, this));
    }
}
