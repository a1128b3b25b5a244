/*
 * Runs the main screen after sign-in. onCreate finds the views, builds the drawer rows from MENU
 * and hands them to a NavigationAdapter, then triggers the first load through the same
 * DashboardRefreshListener used for swipe refresh. Each load method sends one request with the
 * stored token and, through RowsCallback, fills a list only when the reply's status matches the
 * success string: markets into this activity's list, starline and wallet rows into the static
 * lists of ChartScreen and WalletScreen, and notices into a text view.
 */
package com.kalyanprime.app.activityclass;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.kalyanprime.app.R;
import com.kalyanprime.app.responseclass.DataDisawarWin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.BalanceCallback;
import app.callbacks.ClickHandler;
import app.callbacks.DashboardRefreshListener;
import app.callbacks.ExitDialogListener;
import app.callbacks.FirebaseAllowListener;
import app.callbacks.NoOpDialogListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import adapters.ItemAdapter;
import adapters.ItemClickAdapter;
import adapters.NavigationAdapter;
import api.ApiClient;
import screens.ChartScreen;
import screens.HomeScreen;
import screens.WalletScreen;
import utils.AppPrefs;

/**
 * Markets, starline, wallet and notices, with a drawer that opens every other screen.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Static, so other classes can reach the user name and mobile labels without an instance; each
     * onCreate replaces them with the newest screen's views.
     */
    public static MaterialTextView userNameView;
    public static MaterialTextView mobileView;
    public DrawerLayout drawerLayout;
    public ProgressBar progressView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView marketList;
    public TextView noticeView;
    public DashboardRefreshListener refreshListener;

    /** Drawer entries: label, screen, then extra name and value pairs. No screen means logout. */
    private static final String[][] MENU = {
            {"Profile", "UserInfoActivity"}, {"Add Coins", "AddCoinActivity"}, {"Withdraw", "TakeOutActivity"},
            {"Transfer Coins", "TCoinActivity"}, {"Bank Details", "BActivity"}, {"Payment Methods", "PMethodActivity"},
            {"Bid History", "WonHistoryActivity", "historyType", "100"},
            {"Win History", "WonHistoryActivity", "historyType", "200"},
            {"Disawar Bid History", "WonHistoryActivity", "historyType", "300"},
            {"Disawar Win History", "WonHistoryActivity", "historyType", "400"},
            {"Game Rates", "GameValuesActivity"}, {"How to Play", "GameValuesActivity"}, {"Help", "UserHelpActivity"},
            {"Change Password", "NewPassActivity", "mode", "1"}, {"Charts", "TableActivity"}, {"Logout", ""}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        userNameView = findViewById(R.id.userNameView);
        mobileView = findViewById(R.id.mobileView);
        drawerLayout = findViewById(R.id.drawerLayout);
        progressView = findViewById(R.id.progressView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        marketList = findViewById(R.id.marketList);
        noticeView = findViewById(R.id.noticeView);
        marketList.setLayoutManager(new LinearLayoutManager(this));
        refreshListener = new DashboardRefreshListener(this);
        swipeRefresh.setOnRefreshListener(refreshListener);
        findViewById(R.id.menuButton).setOnClickListener(new ClickHandler(0, this));
        SwitchCompat notificationSwitch = findViewById(R.id.notificationSwitch);
        // The switch starts from the "firebaseAllow" flag in the "appName" preferences, false when
        // it was never set.
        notificationSwitch.setChecked(getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("firebaseAllow", false));
        notificationSwitch.setOnCheckedChangeListener(new FirebaseAllowListener(this));
        // Each MENU entry becomes one row map; for {"Bid History", "WonHistoryActivity",
        // "historyType", "100"} the row is name=Bid History, screen=WonHistoryActivity,
        // historyType=100, and NavigationAdapter passes all three as extras when it opens the
        // screen.
        List<Map<String, String>> menu = new ArrayList<>();
        for (String[] entry : MENU) {
            Map<String, String> row = new HashMap<>();
            row.put("name", entry[0]);
            row.put("screen", entry[1]);
            // Only entry[2] and entry[3] are read, so an entry carries at most one extra pair.
            if (entry.length > 2) {
                row.put(entry[2], entry[3]);
            }
            menu.add(row);
        }
        RecyclerView navList = findViewById(R.id.navList);
        navList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's context must be this activity, since its logout path casts the context to
        // DashboardActivity.
        navList.setAdapter(new NavigationAdapter(this, menu, refreshListener));
        // Runs the same onRefresh that a swipe triggers, after every view and the drawer are set
        // up.
        refreshListener.onRefresh();
    }

    /** Stops the refresh indicator and clears the notice before the lists load again. */
    public void resetViews() {
        swipeRefresh.setRefreshing(false);
        noticeView.setText("");
    }

    /**
     * Market rows go to an ItemClickAdapter, which picks DisawarActivity or TurnamentActivity per
     * row from its "type".
     */
    public void loadMarkets(Context context) {
        ApiClient.getApi().getMarkets(AppPrefs.getToken(context)).enqueue(new RowsCallback(context) {
            @Override
            void show(List<Map<String, String>> rows) {
                marketList.setAdapter(new ItemClickAdapter(context, rows, refreshListener));
            }
        });
    }

    /**
     * Starline rows fill the static list held by ChartScreen, and each row opens
     * SLTurnamentActivity with the row as extras; that list must already exist when the reply
     * arrives.
     */
    public void loadStarline(Context context) {
        ApiClient.getApi().getStarline(AppPrefs.getToken(context)).enqueue(new RowsCallback(context) {
            @Override
            void show(List<Map<String, String>> rows) {
                ChartScreen.recyclerView.setAdapter(new ItemAdapter(context, rows, SLTurnamentActivity.class));
            }
        });
    }

    /**
     * Two independent requests: the balance reply is stored and then HomeScreen.updateViews runs,
     * while the wallet rows fill WalletScreen's static list without click actions. Either reply
     * may arrive first.
     */
    public void loadWallet(Context context) {
        ApiClient.getApi().getBalance(AppPrefs.getToken(context)).enqueue(new BalanceCallback(context, HomeScreen::updateViews));
        ApiClient.getApi().getWallet(AppPrefs.getToken(context)).enqueue(new RowsCallback(context) {
            @Override
            void show(List<Map<String, String>> rows) {
                WalletScreen.recyclerView.setAdapter(new ItemAdapter(context, rows, null));
            }
        });
    }

    /**
     * Notice names are joined one per line and the trailing newline is trimmed, so rows named "A"
     * and "B" give "A\nB".
     */
    public void loadNotices(Context context) {
        ApiClient.getApi().getNotices(AppPrefs.getToken(context)).enqueue(new RowsCallback(context) {
            @Override
            void show(List<Map<String, String>> rows) {
                StringBuilder text = new StringBuilder();
                for (Map<String, String> row : rows) {
                    text.append(row.get("name")).append('\n');
                }
                noticeView.setText(text.toString().trim());
            }
        });
    }

    /** Asks before logging out: yes goes to ExitDialogListener, no does nothing. */
    public void logout() {
        new AlertDialog.Builder(this).setTitle("Logout").setMessage("Do you want to logout?")
                .setPositiveButton("Yes", new ExitDialogListener(this))
                .setNegativeButton("No", new NoOpDialogListener()).show();
    }

    /** A list response for the dashboard; UserDetailsCallback handles an ended session. */
    abstract class RowsCallback implements Callback<DataDisawarWin> {
        /**
         * The context each list's adapter is built with and failure toasts are shown on.
         */
        final Context context;

        RowsCallback(Context context) {
            this.context = context;
        }

        /**
         * Called only with the data of a reply whose status matched; each implementation replaces
         * its whole list or notice text.
         */
        abstract void show(List<Map<String, String>> rows);

        @Override
        public void onResponse(Call<DataDisawarWin> call, Response<DataDisawarWin> response) {
            DataDisawarWin body = response.body();
            // getString comes from the enclosing DashboardActivity, since this is an inner class;
            // a non-success status or HTTP error leaves the current list as it was, with no
            // message shown.
            if (response.isSuccessful() && body.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                show(body.getData());
            }
        }

        @Override
        public void onFailure(Call<DataDisawarWin> call, Throwable t) {
            // A network failure shows the generic failure text and changes no list.
            Toast.makeText(context, getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        }
    }
}
