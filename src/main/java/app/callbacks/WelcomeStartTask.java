/*
 * Chooses the welcome screen's next step from the signinSuccess flag in the appName preferences.
 * When the flag is false or absent and a connection exists, it starts the request chain with
 * getPlayTraining; without a connection it shows a toast. When the flag is true, it marks the user
 * unverified and opens SPinActivity with a pin-reset extra of 300 and the stored phone number,
 * then finishes.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.SPinActivity;
import com.kalyanprime.app.activityclass.WelcomeActivity;
import com.kalyanprime.app.shareprefclass.YourService;

import api.ApiClient;
import utils.AppPrefs;

public final class WelcomeStartTask implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeStartTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("signinSuccess", false)) {
            if (YourService.isConnected(activity)) {
                // PlayTrainingCallback hides it again.
                activity.progressView.setVisibility(View.VISIBLE);
                ApiClient.getApi().getPlayTraining("").enqueue(new PlayTrainingCallback(activity, activity));
                return;
            }
            // Without a connection only this toast appears, and nothing here retries.
            Toast.makeText(activity, activity.getString(R.string.check_your_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println(activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("signinSuccess", false));
        AppPrefs.setVerified(activity, false);
        Intent intent = new Intent(activity, SPinActivity.class);
        // The extra keys come from string resources, so the receiving screen must read them with
        // the same resources.
        intent.putExtra(activity.getString(R.string.pin_reset), 300);
        intent.putExtra(activity.getString(R.string.phone_number), AppPrefs.getUserInfo(activity, "phoneNumber"));
        activity.startActivity(intent);
        activity.finish();
    }
}
