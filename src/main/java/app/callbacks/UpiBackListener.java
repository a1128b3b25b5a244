/*
 * Click handler that sends a tapped view's click to the held activity's back handling.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.UPIDActivity;

public final class UpiBackListener implements View.OnClickListener {
    public final UPIDActivity activity;

    public UpiBackListener(UPIDActivity uPIDActivity) {
        this.activity = uPIDActivity;
    }

    @Override 
    public final void onClick(View view) {
        // Uses the activity's own back behaviour, including any override it defines.
        this.activity.onBackPressed();
    }
}
