package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kalyanprime.app.activityclass.WonHistoryActivity;

public final class WonHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WonHistoryActivity activity;

    public WonHistoryRefreshListener(WonHistoryActivity wonHistoryActivity) {
        this.activity = wonHistoryActivity;
    }

    @Override
    public final void onRefresh() {
        WonHistoryActivity wonHistoryActivity = this.activity;
        int i = wonHistoryActivity.historyType;
        // A historyType of 100 or 200 calls loadHistory, and 300 or 400 calls loadDisawarHistory,
        // both with the stored date range. Any other value refreshes nothing.
        if (i == 100 || i == 200) {
            wonHistoryActivity.loadHistory(wonHistoryActivity, wonHistoryActivity.fromDate, wonHistoryActivity.toDate);
        }
        int i1 = wonHistoryActivity.historyType;
        if (i1 == 300 || i1 == 400) {
            wonHistoryActivity.loadDisawarHistory(wonHistoryActivity, wonHistoryActivity.fromDate, wonHistoryActivity.toDate);
        }
    }
}
