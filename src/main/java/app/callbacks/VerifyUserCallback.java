/*
 * Handles the server reply to the user verification sent from the OTP screen. On a "success"
 * status it saves the returned token and opens the verifying screen, passing on the activity's
 * verification value and the phone number, and replaces the back stack. It then shows the server's
 * message, or a local error for non-2xx replies or failed calls, and hides the progress bar.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.OTPActivity;
import com.kalyanprime.app.activityclass.VerifyingActivity;
import com.kalyanprime.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class VerifyUserCallback implements Callback<DataLogIN> {
    public final OTPActivity activity;
    /**
     * Same activity type as the field above; used for preferences, intents and toasts.
     */
    public final OTPActivity context;
    /**
     * Phone number given by the caller and forwarded as an intent extra.
     */
    public final String phone;


    public VerifyUserCallback(OTPActivity activity, OTPActivity context, String phone) {
        this.activity = activity;
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        String message;
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            // Case-sensitive comparison; any other status stays on the OTP screen and only shows
            // the message.
            if (dataLogIN.getStatus().equals("success")) {
                AppPrefs.saveToken(context, dataLogIN.getData().getToken());
                Intent intent = new Intent(context, VerifyingActivity.class);
                // The extras are keyed by string resources, so the verifying screen must read them
                // with the same resource keys.
                intent.putExtra(activity.getString(R.string.verification), activity.verification);
                intent.putExtra(activity.getString(R.string.phone_number), phone);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            // Also reached after navigation starts, so the message toast appears over the next
            // screen.
            message = dataLogIN.getMessage();
        } else {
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
