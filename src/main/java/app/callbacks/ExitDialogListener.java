package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.SignInActivity;

import utils.AppPrefs;

/**
 * Handles the positive button of the dialog shown on DashboardActivity.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public ExitDialogListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DashboardActivity dashboardActivity = this.activity;
        // With "developerMode" set, finishAffinity closes every activity in the task. Otherwise
        // sign-in opens and the logged-in flag is cleared, and the dashboard stays in the back
        // stack.
        if (dashboardActivity.getSharedPreferences("appName", 0).getBoolean("developerMode", false)) {
            dashboardActivity.finishAffinity();
        } else {
            dashboardActivity.startActivity(new Intent(dashboardActivity, SignInActivity.class));
            AppPrefs.setLoggedIn(dashboardActivity, false);
        }
    }
}
