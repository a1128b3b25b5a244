/*
 * Makes a clicked view act like the back key on an SLTurnamentActivity by calling its
 * onBackPressed.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.SLTurnamentActivity;

public final class SLTurnamentBackListener implements View.OnClickListener {
    public final SLTurnamentActivity activity;

    public SLTurnamentBackListener(SLTurnamentActivity sLTurnamentActivity) {
        this.activity = sLTurnamentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
