/*
 * Makes a clicked view act like the back key on a WonHistoryActivity by calling its onBackPressed.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.WonHistoryActivity;

public final class WonHistoryBackListener implements View.OnClickListener {
    public final WonHistoryActivity activity;

    public WonHistoryBackListener(WonHistoryActivity wonHistoryActivity) {
        this.activity = wonHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
