/*
 * Refreshes the dashboard on a swipe. With a connection it resets the views, reloads markets,
 * starline, wallet and notices, shows the progress view and requests user details.
 * UserDetailsCallback hides that view again when the request ends. Without a connection it only
 * shows a toast.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.shareprefclass.YourService;

import adapters.ItemAdapter;
import adapters.ItemClickAdapter;
import adapters.NavigationAdapter;
import api.ApiClient;
import utils.AppPrefs;

public final class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener, NavigationAdapter.NavigationListener, ItemClickAdapter.ItemClickListener, ItemAdapter.ItemListener {
    /**
     * This must be a DashboardActivity, because onRefresh casts it without checking.
     */
    public final Context context;

    public DashboardRefreshListener(Context context) {
        this.context = context;
    }

    @Override
    public void onRefresh() {
        DashboardActivity dashboardActivity = (DashboardActivity) this.context;
        if (YourService.isConnected(dashboardActivity)) {
            // Views are reset before the loaders start, so the fresh results are not cleared
            // afterwards.
            dashboardActivity.resetViews();
            dashboardActivity.loadMarkets(dashboardActivity);
            dashboardActivity.loadStarline(dashboardActivity);
            dashboardActivity.loadWallet(dashboardActivity);
            dashboardActivity.loadNotices(dashboardActivity);
            dashboardActivity.progressView.setVisibility(View.VISIBLE);
            // The same activity is passed as both arguments; the token is read from AppPrefs.
            ApiClient.getApi().getUserDetails(AppPrefs.getToken(dashboardActivity), "").enqueue(new UserDetailsCallback(dashboardActivity, dashboardActivity));
            return;
        }
        Toast.makeText(dashboardActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
