/*
 * Runnable that ends a coin top-up whose request threw. It hides the progress bar and toasts the
 * exception text. It must run on the main thread.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.activityclass.AddCoinActivity;

/**
 * Hides the progress view and reports a failed request.
 */
public final class AddCoinFailureRunnable implements Runnable {
    public final AddCoinActivity activity;
    public final Exception error;

    public AddCoinFailureRunnable(AddCoinActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        // getMessage() may return null, which string concatenation prints as "null".
        Toast.makeText(activity, "Failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
