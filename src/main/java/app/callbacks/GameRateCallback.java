/*
 * Fills the rate rows of the game-values screen from the server's rate list and hides its progress
 * bar once the call ends. Each list entry is shown as "cost-earning" in the view at the same
 * position of the activity's rateViews. A reply code of "505" clears the stored session and opens
 * sign-in.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textview.MaterialTextView;
import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.GameValuesActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.responseclass.DataValue;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class GameRateCallback implements Callback<DataValue> {
    public final GameValuesActivity activity;
    /**
     * Holds the same activity type as the field above; it is used for toasts, preferences and
     * intents, and the other for views and navigation.
     */
    public final GameValuesActivity context;


    public GameRateCallback( GameValuesActivity activity, GameValuesActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(Call<DataValue> call, Response<DataValue> response) {

        if (response.isSuccessful()) {
            DataValue dataValue = response.body();
            // No return follows this branch, so the status check below still runs and may fill
            // rows on an activity that is finishing.
            if (dataValue.getCode().equalsIgnoreCase("505")){
                AppPrefs.clearSession(context);
                Toast.makeText(context,dataValue.getMessage(),Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }
            // Compared ignoring case, unlike the password callback, so "SUCCESS" also fills the
            // rows.
            if (dataValue.getStatus().equalsIgnoreCase("success")){
                List<DataValue.Data> dataList = dataValue.getData();
                // Entry i goes to rateViews at i, so rateViews must hold at least as many views as
                // the list has entries or get(i) throws; for example cost 10 and earning 95 show
                // as "10-95".
                for (int i = 0; i < dataList.size(); i++) {
                    String s = dataList.get(i).getCost_amount() +"-"+ dataList.get(i).getEarning_amount();
                    // The cast requires every used position of rateViews to hold a
                    // MaterialTextView.
                    MaterialTextView materialTextView = (MaterialTextView) activity.rateViews.get(i);
                    materialTextView.setText(s);
                }
            }

        } else {
            Toast.makeText(context, activity.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        // Hidden after both success and HTTP error replies, since both branches reach here.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataValue> call, Throwable t) {
        System.out.println("gameRateList Error " + t);
        Toast.makeText(context, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);

    }
}
