/*
 * Loads the how-to-play text into the game-values screen and hides its progress bar when the call
 * ends. A reply code of "505" clears the stored session and opens sign-in, and a success status
 * puts the returned data into the text view whole. HTTP errors and call failures show a local
 * message instead.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.GameValuesActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.responseclass.DataPlayTraining;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class HowToPlayCallback implements Callback<DataPlayTraining> {
    public final GameValuesActivity activity;
    /**
     * Same activity type as the field above; used for toasts, preferences and intents.
     */
    public final GameValuesActivity context;

    public HowToPlayCallback( GameValuesActivity activity, GameValuesActivity context) {
        this.activity = activity;
        this.context = context;

    }

    @Override
    public void onResponse(Call<DataPlayTraining> call, Response<DataPlayTraining> response) {
        if (response.isSuccessful()) {
            DataPlayTraining dataPlayTraining = response.body();
            // No return follows, so the status check below still runs even after sign-in has been
            // started.
            if (dataPlayTraining.getCode().equalsIgnoreCase("505")){
                AppPrefs.clearSession(context);
                Toast.makeText(context,dataPlayTraining.getMessage(),Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }
            // Status must equal the R.string.success resource exactly, case included; any other
            // status leaves the text as it was.
            if (dataPlayTraining.getStatus().equals(activity.getString(R.string.success))) {
                activity.howToPlayText.setText(dataPlayTraining.getData());
            }

        } else {
            // A non-2xx reply shows the local response error and leaves the text unchanged.
            Toast.makeText(context, activity.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataPlayTraining> call, Throwable t) {
        System.out.println("howToPlay Error " + t);
        Toast.makeText(context, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
