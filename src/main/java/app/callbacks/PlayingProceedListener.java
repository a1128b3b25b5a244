/*
 * Click listener that passes the clicked view on to PlayingActivity.proceedBtn, which does the
 * actual proceed handling.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.PlayingActivity;

public final class PlayingProceedListener implements View.OnClickListener {
    public final PlayingActivity activity;

    public PlayingProceedListener(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override 
    public final void onClick(View view) {
        this.activity.proceedBtn(view);
    }
}
