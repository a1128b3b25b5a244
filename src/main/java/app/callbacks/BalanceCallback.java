/*
 * Handles the balance reply: a successful status saves the reply's data through AppPrefs, and the
 * given Runnable then runs on every outcome, including a non-success status and a network failure.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.responseclass.DataPlayTraining;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

/**
 * Stores the wallet balance from the balance response, then runs the screen's own update.
 */
public final class BalanceCallback implements Callback<DataPlayTraining> {
    public final Context context;
    public final Runnable update;

    public BalanceCallback(Context context, Runnable update) {
        this.context = context;
        this.update = update;
    }

    @Override
    public void onResponse(Call<DataPlayTraining> call, Response<DataPlayTraining> response) {
        // The status is compared case-insensitively with the app's success string; any other
        // status leaves the stored balance as it was.
        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase(context.getString(R.string.success))) {
            AppPrefs.saveBalance(context, response.body().getData());
        }
        // Running update here means the screen redraws from whatever balance AppPrefs now holds,
        // fresh or old.
        update.run();
    }

    @Override
    public void onFailure(Call<DataPlayTraining> call, Throwable t) {
        System.out.println("getBalance error " + t);
        Toast.makeText(context, context.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        update.run();
    }
}
