/*
 * Retrofit callback for saving a UPI id from UPIDActivity. A "505" code clears the session, opens
 * sign-in and stops. On success the id is stored under a pref key chosen by the activity's
 * upiType, and the screen is closed. Every other path hides the progress bar and toasts the server
 * message or an error string.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.UPIDActivity;
import com.kalyanprime.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class UpiUpdateCallback implements Callback<DataMain> {
    public final UPIDActivity activity;

    @Override
    public final void onFailure(Call<DataMain> call, Throwable th) {
        this.activity.progressBar.setVisibility(View.GONE);
        System.out.println("UPI Update Error " + th);
        Toast.makeText(this.activity, this.activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // "505" marks an ended session; returning here skips the progress bar and toast
            // handling below.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(this.activity);
                Toast.makeText(this.activity, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.activity, SignInActivity.class));
                this.activity.finish();
                return;
            }
            if (dataMain.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                this.activity.progressBar.setVisibility(View.GONE);
                // The id is read from the input field when the reply arrives, not taken from the
                // request that was sent.
                String upiId = this.activity.upiIdInput.getText().toString();
                int upiType = this.activity.upiType;
                // 1, 2 and 3 select which UPI app's id is stored
                if (upiType != 1) {
                    if (upiType != 2) {
                        if (upiType == 3) {
                            AppPrefs.saveString(this.activity, "gPayUPIId", upiId);
                        }
                    } else {
                        AppPrefs.saveString(this.activity, "ppUPIId", upiId);
                    }
                } else {
                    AppPrefs.saveString(this.activity, "pUPIId", upiId);
                }
                this.activity.onBackPressed();
            }
            // The server message is toasted on both the success and the rejected status.
            message = dataMain.getMessage();
        } else {
            message = this.activity.getString(R.string.response_error);
        }
        this.activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }

    public UpiUpdateCallback(UPIDActivity uPIDActivity) {
        this.activity = uPIDActivity;
    }
}
