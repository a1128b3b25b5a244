/*
 * Saves a compound button's checked state as the firebaseAllow boolean in the appName preferences,
 * each time the state changes.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.kalyanprime.app.activityclass.DashboardActivity;

public final class FirebaseAllowListener implements CompoundButton.OnCheckedChangeListener {
    public final DashboardActivity activity;

    public FirebaseAllowListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("appName", Context.MODE_PRIVATE).edit();
        editor.putBoolean("firebaseAllow", isChecked);
        // apply() writes asynchronously, so the change handler does not wait on disk.
        editor.apply();
    }
}
