/*
 * Retrofit callback for profile updates from UserInfoActivity. A "505" code clears the session and
 * opens sign-in. On success it locks the form and writes the new name into static views on the
 * dashboard and home screens. It then stores the username and email returned by the server. The
 * server message or an error is always toasted, and the progress bar is hidden.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.UserInfoActivity;
import com.kalyanprime.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import screens.HomeScreen;
import utils.AppPrefs;

public final class UserProfileUpdateCallback implements Callback<DataLogIN> {
    public final UserInfoActivity activity;
    public final String userName;
    public final UserInfoActivity context;

    public UserProfileUpdateCallback(UserInfoActivity activity, UserInfoActivity context, String userName) {
        this.activity = activity;
        this.context = context;
        this.userName = userName;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        String message;
        if (response.isSuccessful()) {
            DataLogIN logIN = response.body();
            // "505" marks an ended session: the session is cleared and the sign-in screen is
            // opened.
            if (logIN.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(context);
                Toast.makeText(context, logIN.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }
            if (logIN.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                // Hiding the button and disabling both inputs leaves the form read-only after a
                // successful save.
                activity.updateButton.setVisibility(View.GONE);
                activity.nameInput.setEnabled(false);
                activity.emailInput.setEnabled(false);
                // These static views must already be set, which requires DashboardActivity and
                // HomeScreen to have been created.
                DashboardActivity.userNameView.setText(userName);
                HomeScreen.greetingView.setText("Hello, " + userName);
                // The stored name comes from the server reply, while the labels above show the
                // name that was typed.
                AppPrefs.saveUserString(context, "userName", logIN.getData().getUsername());
                AppPrefs.saveString(context, "ClientMail", logIN.getData().getEmail());
            }
            message = logIN.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable th) {
        activity.progressBar.setVisibility(View.GONE);
        System.out.println("updateProfile error " + th);
        Toast.makeText(context, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }
}
