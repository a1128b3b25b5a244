/*
 * Handles a button of the dashboard's exit dialog. When the developerMode flag in the appName
 * preferences is set, it closes the whole task; otherwise it opens sign-in and marks the user as
 * logged out.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.SignInActivity;

import utils.AppPrefs;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public ExitDialogListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag defaults to false when absent, so the sign-in branch runs by default.
        if (activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("developerMode", false)) {
            activity.finishAffinity();
        } else {
            // The dashboard itself is not finished on this branch.
            activity.startActivity(new Intent(activity, SignInActivity.class));
            AppPrefs.setLoggedIn(activity, false);
        }
    }
}
