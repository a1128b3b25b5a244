/*
 * Handles the reply to a withdrawal request on the take-out screen. A code of "505" clears the
 * session and opens sign-in. A success status subtracts the requested amount from the stored
 * balance, shows the result as a styled toolbar title, saves it back and asks the screen to reload
 * its data. Every reply path then shows a message and hides the progress bar.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.TakeOutActivity;
import com.kalyanprime.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class WithdrawCallback implements Callback<DataMain> {
    public final TakeOutActivity context;
    public final TakeOutActivity activity;

    /**
     * Withdrawn amount as text; it is parsed as an int when the reply succeeds.
     */
    public final String amount;


    public WithdrawCallback(TakeOutActivity activity, TakeOutActivity context, String amount) {
        this.activity = activity;
        this.context = context;
        this.amount = amount;
    }

    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // No return follows, so the success branch below may still update a finishing
            // activity.
            if (dataMain.getCode().equalsIgnoreCase("505")){
                AppPrefs.clearSession(context);
                Toast.makeText(context,dataMain.getMessage(),Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }
            // Compared ignoring case against the R.string.success resource.
            if (dataMain.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                // Stored balance minus withdrawn amount, for example "1500" less "200" gives 1300;
                // both strings must be plain integers or parseInt throws NumberFormatException.
                activity.balance = Integer.parseInt(AppPrefs.getBalance(context)) - Integer.parseInt(amount);
                activity.toolbar.setTitle(String.valueOf(activity.balance));
                SpannableString spanStr = new SpannableString(String.valueOf(activity.balance));
                // Each span covers the whole text, from 0 to its length.
                spanStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanStr.length(), 0);
                spanStr.setSpan(new RelativeSizeSpan(1.5f), 0, spanStr.length(), 0);
                spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, spanStr.length(), 0);
                // This replaces the plain title set just above: white, 1.5 times the size, and bold.
                activity.toolbar.setTitle(spanStr);
                // Saved so the next withdrawal subtracts from the new figure instead of the old
                // one.
                AppPrefs.saveBalance(activity, String.valueOf(activity.balance));
                // Reloads the screen's data after the local balance update.
                activity.refreshData(context);
            }
            message = dataMain.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        // Called when no reply was obtained; the balance is left unchanged.
        System.out.println("withdrawPoints Error " + t);
        Toast.makeText(context, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
