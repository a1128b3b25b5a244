/*
 * Makes a clicked view act like the back key on an SLBPActivity by calling its onBackPressed.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.SLBPActivity;

public final class SLBPBackListener implements View.OnClickListener {
    public final SLBPActivity activity;

    public SLBPBackListener(SLBPActivity sLBPActivity) {
        this.activity = sLBPActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
