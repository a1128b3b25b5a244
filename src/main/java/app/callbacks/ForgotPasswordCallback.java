/*
 * Handles the server reply to a password request from the new-password screen and sends the user
 * on according to the screen's mode. A "success" reply with code "505" clears the stored session
 * and opens sign-in. Any other success saves the returned token, then mode 1 opens the dashboard
 * and mode 2 opens sign-in, each replacing the back stack. Apart from that 505 path, which returns
 * early, every path of onResponse and onFailure ends by hiding the screen's progress bar.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.NewPassActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class ForgotPasswordCallback implements Callback<DataLogIN> {
    public final NewPassActivity activity;


    public ForgotPasswordCallback(NewPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        DataLogIN dataLogIN = response.body();
        String message;

        if (response.isSuccessful()) {
            // Status is compared case-sensitively, so "Success" takes the non-success path and
            // only shows the message.
            if (dataLogIN.getStatus().equals("success")) {
                // Checked before the mode, so a 505 reply never saves a token; the return also
                // skips the shared toast and the progress-bar hide below.
                if (dataLogIN.getCode().equalsIgnoreCase("505")){
                    AppPrefs.clearSession(activity);
                    Toast.makeText(activity,dataLogIN.getMessage(),Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                    activity.finish();
                    return;
                }
                // Two separate ifs rather than else-if, but a mode can match only one; any mode
                // other than 1 or 2 stays on this screen and just shows the message.
                if (activity.mode == 1) {
                    AppPrefs.saveToken(activity, dataLogIN.getData().getToken());
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    // NEW_TASK | CLEAR_TASK replaces the whole back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }

                if (activity.mode == 2) {
                    AppPrefs.saveToken(activity, dataLogIN.getData().getToken());
                    Intent intent = new Intent(activity, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
            // Reached for success and non-success bodies alike, so the server's message is shown
            // even while the next screen is starting.
            message = dataLogIN.getMessage();
        } else {
            // A non-2xx HTTP reply shows a local string instead of any body text.
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataLogIN> call, Throwable t) {
        // Called when no reply was obtained, such as a network error; logs to standard output and
        // shows a fixed text.
        System.out.println("forgotPasswordVerify " + t);
        Toast.makeText(activity, "An error has occurred", Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
