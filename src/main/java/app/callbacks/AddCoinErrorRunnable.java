/*
 * Runnable that ends a coin top-up whose API reply reported an error. It hides the activity's
 * progress bar and toasts the reply's "message" field. It touches views, so it must be run on the
 * main thread.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

/**
 * Hides the progress view and shows the error message of an API response.
 */
public final class AddCoinErrorRunnable implements Runnable {
    public final AddCoinActivity activity;
    public final JSONObject errorJson;

    public AddCoinErrorRunnable(AddCoinActivity activity, JSONObject errorJson) {
        this.activity = activity;
        this.errorJson = errorJson;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        // optString gives an empty string when "message" is absent, so the toast still appears.
        Toast.makeText(activity, "Error: " + errorJson.optString("message"), Toast.LENGTH_SHORT).show();
    }
}
