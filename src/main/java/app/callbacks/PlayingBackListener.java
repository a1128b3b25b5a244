/*
 * Click listener that forwards every click to PlayingActivity's onBackPressed, so the view acts
 * like the system back key.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.PlayingActivity;

public final class PlayingBackListener implements View.OnClickListener {
    public final PlayingActivity activity;
    public PlayingBackListener(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
