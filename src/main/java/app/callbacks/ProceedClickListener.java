/*
 * Forwards a click to SLBPActivity.proceed along with the clicked view, so the behaviour lives in
 * the activity.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.SLBPActivity;

public final class ProceedClickListener implements View.OnClickListener {
    public final SLBPActivity activity;

    public ProceedClickListener(SLBPActivity sLBPActivity) {
        this.activity = sLBPActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.proceed(view);
    }
}
