/*
 * Withdrawal screen. refreshData fetches the balance and shows it as the toolbar title, and it
 * runs on start and on each swipe through RefreshListener. A submit sends the typed points to
 * withdraw, and the amount is also given to WithdrawCallback.
 */
package com.kalyanprime.app.activityclass;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kalyanprime.app.R;

import app.callbacks.BackClickListener;
import app.callbacks.BalanceCallback;
import app.callbacks.RefreshListener;
import app.callbacks.WithdrawCallback;
import api.ApiClient;
import utils.AppPrefs;

/** Withdraws points; the balance shows as the toolbar's title. */
public class TakeOutActivity extends AppCompatActivity {
    /**
     * Set only inside the balance callback, so it stays 0 until the first fetch completes.
     */
    public int balance;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        EditText pointsInput = findViewById(R.id.pointsInput);
        findViewById(R.id.submit).setOnClickListener(v -> {
            String points = pointsInput.getText().toString().trim();
            // The points are sent without a numeric or empty check; the server response decides
            // the outcome.
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApi().withdraw(AppPrefs.getToken(this), points).enqueue(new WithdrawCallback(this, this, points));
        });
        // Loads the balance once at start; later loads come from the swipe listener.
        refreshData(this);
    }

    public void refreshData(Context context) {
        // The runnable reads the balance back from preferences rather than from the response, so
        // BalanceCallback must have stored it before calling it. parseInt throws on a value such
        // as "12.5", and the refresh spinner is stopped only when parsing succeeds.
        ApiClient.getApi().getBalance(AppPrefs.getToken(context)).enqueue(new BalanceCallback(context, () -> {
            balance = Integer.parseInt(AppPrefs.getBalance(context));
            toolbar.setTitle(String.valueOf(balance));
            swipeRefresh.setRefreshing(false);
        }));
    }
}
