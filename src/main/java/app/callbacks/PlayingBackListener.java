package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.PlayingActivity;

public final class PlayingBackListener implements View.OnClickListener {
    public final PlayingActivity activity;
    public PlayingBackListener(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
