/*
 * Click listener that forwards every click to UserInfoActivity's onBackPressed, so the view acts
 * like the system back key.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.UserInfoActivity;

public final class UserInfoBackListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public UserInfoBackListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override 
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
