/*
 * One click listener shared by several screens. The int type chooses what a click does, and it
 * also chooses what the Object target is cast to. Types 0 to 3 act as a back button on four
 * activities. Any other type confirms a coin transfer: it reads the inputs from TCoinActivity,
 * sends the transfer request and closes the confirmation dialog.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.BActivity;
import com.kalyanprime.app.activityclass.DisawarActivity;
import com.kalyanprime.app.activityclass.GameValuesActivity;
import com.kalyanprime.app.activityclass.TCoinActivity;
import com.kalyanprime.app.activityclass.UserHelpActivity;

import api.ApiClient;
import utils.AppPrefs;
import utils.DialogHolder;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * 0 BActivity, 1 DisawarActivity, 2 GameValuesActivity, 3 UserHelpActivity; any other value
     * selects the transfer branch.
     */
    public final int type;
    /**
     * Must be an instance matching type, otherwise the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override 
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((BActivity) this.target).onBackPressed();
                return;
            case 1:
                ((DisawarActivity) this.target).onBackPressed();
                return;
            case 2:
                ((GameValuesActivity) this.target).onBackPressed();
                return;
            case 3:
                ((UserHelpActivity) this.target).onBackPressed();
                return;
            default:
                // confirms the coin transfer entered in TCoinActivity
                DialogHolder dialogHolder = (DialogHolder) target;
                // For the transfer branch, the dialog holder's own target must be a TCoinHolder
                // carrying the activity.
                TCoinHolder holder = (TCoinHolder) dialogHolder.target;
                TCoinActivity activity = holder.activity;
                activity.progressBar.setVisibility(View.VISIBLE);
                // The recipient and coin count are sent as the raw text of the inputs;
                // TCoinCallback handles the reply and hides the progress bar.
                ApiClient.getApi().transferCoins(AppPrefs.getToken(activity), activity.recipientInput.getText().toString(), activity.coinsInput.getText().toString()).enqueue(new TCoinCallback(activity, activity));
                // The dialog is dismissed right after the request is queued, without waiting for
                // the reply.
                dialogHolder.dialog.dismiss();
                return;
        }
    }
}
