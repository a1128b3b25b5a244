/*
 * Reloads the won-history screen on a pull to refresh, using the activity's historyType and its
 * current fromDate and toDate range.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kalyanprime.app.activityclass.WonHistoryActivity;

public final class WonHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WonHistoryActivity activity;

    public WonHistoryRefreshListener(WonHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int historyType = activity.historyType;
        // Types 100 and 200 use loadHistory; any type outside 100 to 400 calls neither loader.
        if (historyType == 100 || historyType == 200) {
            activity.loadHistory(activity, activity.fromDate, activity.toDate);
        }
        // The two groups do not overlap, so at most one loader runs. For example, 300 skips the
        // first check and calls loadDisawarHistory.
        if (historyType == 300 || historyType == 400) {
            activity.loadDisawarHistory(activity, activity.fromDate, activity.toDate);
        }
    }
}
