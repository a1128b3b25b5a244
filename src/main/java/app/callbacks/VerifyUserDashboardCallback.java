/*
 * Handles the verification reply on the OTP screen for the path that goes straight to the
 * dashboard. On a "success" status it saves the token, marks the user as logged in and opens the
 * dashboard with a new back stack. Every outcome then shows a message and hides the progress bar.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.OTPActivity;
import com.kalyanprime.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class VerifyUserDashboardCallback implements Callback<DataLogIN>{
    public final OTPActivity activity;
    /**
     * Same activity type as the field above; used for preferences, intents and toasts.
     */
    public final OTPActivity context;


    public VerifyUserDashboardCallback(OTPActivity activity, OTPActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        String message;
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            // Case-sensitive status check; other statuses keep the user on the OTP screen.
            if (dataLogIN.getStatus().equals("success")) {
                AppPrefs.saveToken(context, dataLogIN.getData().getToken());
                // Sets the logged-in flag as well as the token, which the other OTP callback does
                // not.
                AppPrefs.setLoggedIn(context,true);
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            // The server's message is shown whether or not the status was success.
            message = dataLogIN.getMessage();
        } else {
            // A non-2xx reply shows a local error string instead of body text.
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataLogIN> call, Throwable t) {
        System.out.println("verifyUser " + t);
        Toast.makeText(context, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
