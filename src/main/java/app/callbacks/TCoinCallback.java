/*
 * Handles the coin transfer reply for TCoinActivity and always hides the activity's progress bar
 * at the end, whether the request returned or failed. Code "505" clears the stored session and
 * sends the user to SignInActivity, finishing this screen; a success status closes the screen
 * through onBackPressed. In every returned case the server message, or a generic error for an HTTP
 * failure, is shown.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.TCoinActivity;
import com.kalyanprime.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

/**
 * Handles the coin transfer reply for TCoinActivity, which closes after a success.
 */
public final class TCoinCallback implements Callback<DataMain> {
    /**
     * Both fields hold a TCoinActivity; activity drives navigation and the progress bar, while
     * context is used for toasts and the session store.
     */
    public final TCoinActivity activity;
    public final TCoinActivity context;

    public TCoinCallback(TCoinActivity activity, TCoinActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(context);
                Toast.makeText(context, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }
            // The status is compared case-insensitively with the app's success string.
            if (dataMain.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                activity.onBackPressed();
            }
            message = dataMain.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable th) {
        activity.progressBar.setVisibility(View.GONE);
        System.out.println("transferCoins error " + th);
        Toast.makeText(context, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }
}
