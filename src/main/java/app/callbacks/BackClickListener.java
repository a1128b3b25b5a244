/*
 * Click handler that passes any tap on its view to the take-out screen's back handling, so the
 * view acts like the system back key.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.TakeOutActivity;

public final class BackClickListener implements View.OnClickListener {
    public final TakeOutActivity activity;


    public BackClickListener(TakeOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
