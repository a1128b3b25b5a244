/*
 * Swipe-to-refresh handler that reloads the take-out screen's data by calling its refreshData with
 * the activity itself.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kalyanprime.app.activityclass.TakeOutActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TakeOutActivity activity;


    public RefreshListener(TakeOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData(activity);
    }
}
