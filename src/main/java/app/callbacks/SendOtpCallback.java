/*
 * Handles the reply to an OTP request. An HTTP success always shows the server's message; the next
 * screen starts only when the status is exactly "success" and an Intent was supplied, so a null
 * next leaves the caller on its own screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the reply to an OTP request and, once the OTP is sent, opens the next screen if there is one. */
public final class SendOtpCallback implements Callback<DataMain> {
    public final Activity activity;
    public final Intent next;

    public SendOtpCallback(Activity activity, Intent next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;
        if (response.isSuccessful()) {
            DataMain temp = response.body();
            // The match is case-sensitive against the literal "success", unlike callbacks that
            // compare with the success string resource.
            if (temp.getStatus().equals("success") && next != null) {
                activity.startActivity(next);
            }
            message = temp.getMessage();
        } else {
            // An HTTP error status shows the generic response error text instead of anything from
            // the body.
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        System.out.println("sendOtp " + t);
        Toast.makeText(activity, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }
}
