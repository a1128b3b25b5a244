/*
 * Completes a sign-in on VerifyingActivity from a DataLogIN reply. A status of exactly "success"
 * stores the returned token, marks the user as logged in and opens DashboardActivity as the root
 * of a new task; the message is shown and the progress bar hidden on every returned reply, and a
 * network failure shows the generic failure text.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.VerifyingActivity;
import com.kalyanprime.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class VerifyPasswordDashboardCallback implements Callback<DataLogIN> {
    public final VerifyingActivity activity;

    public VerifyPasswordDashboardCallback(VerifyingActivity verifyingActivity) {
        this.activity = verifyingActivity;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        String message;
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            // Token and logged-in flag are saved before the dashboard starts, since the
            // dashboard's load calls read the token from AppPrefs.
            if (dataLogIN.getStatus().equals("success")) {
                AppPrefs.saveToken(activity, dataLogIN.getData().getToken());
                AppPrefs.setLoggedIn(activity, true);
                Intent intent = new Intent(activity, DashboardActivity.class);
                // Clearing the task removes the sign-in screens, so Back from the dashboard cannot
                // return to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            message = dataLogIN.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable th) {
        System.out.println("verifyUser " + th);
        Toast.makeText(activity, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
