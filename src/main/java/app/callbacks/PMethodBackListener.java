/*
 * Click listener that forwards every click to PMethodActivity's onBackPressed, so the view behaves
 * like the system back key.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.PMethodActivity;

public final class PMethodBackListener implements View.OnClickListener {
    public final PMethodActivity activity;
    public PMethodBackListener(PMethodActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
