/*
 * Retrofit callback for registration. On a "success" status it starts the app details request,
 * saves the entered name and phone number, and opens OTPActivity. The verification flag and the
 * phone number are passed as extras to OTPActivity. Any other outcome toasts the server message, a
 * generic error or a failure notice, and hides the progress bar.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.OTPActivity;
import com.kalyanprime.app.activityclass.RegistrationActivity;
import com.kalyanprime.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import api.ApiClient;
import utils.AppPrefs;

public final class SignUpCallback implements Callback<DataMain> {
    public final String phoneNumber;
    public final String userName;
    public final RegistrationActivity context;
    public final RegistrationActivity activity;

    public SignUpCallback(RegistrationActivity activity, RegistrationActivity context, String userName, String phoneNumber) {
        this.activity = activity;
        this.context = context;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // The comparison is exact and case-sensitive.
            if (dataMain.getStatus().equals("success")) {
                activity.progressBar.setVisibility(View.VISIBLE);
                // This request is started in parallel; the OTP screen opens without waiting for
                // its reply.
                ApiClient.getApi().getAppDetails("").enqueue(new AppDetailsCallback(activity, context));
                Intent intent = new Intent(activity, OTPActivity.class);
                // The name and phone number typed at sign-up are stored before OTP verification is
                // done.
                AppPrefs.saveUserString(activity, "userName", userName);
                AppPrefs.saveUserString(activity, "phoneNumber", phoneNumber);
                // The extra keys come from string resources, so OTPActivity must read them with
                // the same resources.
                intent.putExtra(activity.getString(R.string.verification), 200);
                intent.putExtra(activity.getString(R.string.phone_number), phoneNumber);
                activity.startActivity(intent);
                activity.progressBar.setVisibility(View.GONE);
                // Returning here skips the toast, so a successful sign-up shows no message.
                return;
            }
            message = dataMain.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable th) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.on_api_failure), Toast.LENGTH_LONG).show();
        System.out.println("getSignUp OnFailure " + th);
        activity.progressBar.setVisibility(View.GONE);
    }
}
