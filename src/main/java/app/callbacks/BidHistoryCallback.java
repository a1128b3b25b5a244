/*
 * Handles the won-history response for WonHistoryActivity. On a success status it stores the
 * returned list on the activity, binds it to the recycler view through a new HistoryAdapter and
 * hides the empty view. On any other status it shows the empty view instead. Any successful HTTP
 * response ends with a toast of the server message, and an HTTP error toasts a generic message. A
 * code of 505 clears the session and opens sign-in, and both response and failure stop the
 * swipe-refresh spinner.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.WonHistoryActivity;
import com.kalyanprime.app.responseclass.DataDisawarWin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import adapters.HistoryAdapter;
import utils.AppPrefs;

public final class BidHistoryCallback implements Callback<DataDisawarWin> {
    public final WonHistoryActivity activity;
    public final WonHistoryActivity context;

    public BidHistoryCallback(WonHistoryActivity activity, WonHistoryActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<DataDisawarWin> call, Response<DataDisawarWin> response) {
        String string;
        if (response.isSuccessful()) {
            DataDisawarWin dataDisawarWin = response.body();
            // Code 505: clear the stored session and return to sign-in
            if (dataDisawarWin.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(this.context);
                Toast.makeText(this.context, dataDisawarWin.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.context, SignInActivity.class));
                this.activity.finish();
            }
            if (dataDisawarWin.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                // A new layout manager and adapter are created on each successful response,
                // replacing the earlier ones rather than updating them.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
                // The adapter is built from the activity's historyList field, so the field must be
                // assigned before the adapter is created.
                this.activity.historyList = dataDisawarWin.getData();
                this.activity.recyclerView.setLayoutManager(linearLayoutManager);
                HistoryAdapter historyAdapter = new HistoryAdapter(this.context, this.activity.historyList);
                this.activity.recyclerView.setAdapter(historyAdapter);
                this.activity.recyclerView.setVisibility(View.VISIBLE);
                this.activity.emptyView.setVisibility(View.GONE);
            } else {
                // A non-success status swaps the list for the empty view but leaves the old
                // adapter attached.
                this.activity.recyclerView.setVisibility(View.GONE);
                this.activity.emptyView.setVisibility(View.VISIBLE);
            }
            // The server message is shown for both success and non-success statuses.
            string = dataDisawarWin.getMessage();
        } else {
            string = this.activity.getString(R.string.response_error);
        }
        Toast.makeText(this.context, string, Toast.LENGTH_SHORT).show();
        this.activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call<DataDisawarWin> call, Throwable th) {
        this.activity.swipeRefresh.setRefreshing(false);
        System.out.println("bidHistory error " + th);
        Toast.makeText(this.context, this.activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }
}
