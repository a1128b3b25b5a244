/*
 * Radio group listener that refreshes PlayingActivity's selection only when its game type is 6.
 * Changes under any other game type are ignored.
 */
package app.callbacks;

import android.widget.RadioGroup;

import com.kalyanprime.app.activityclass.PlayingActivity;

public final class PlayingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PlayingActivity activity;
    public PlayingRadioListener(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (activity.gameType == 6) {
            activity.refreshSelection();
        }
    }
}
