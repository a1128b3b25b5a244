/*
 * Retrofit callback for saving the user's bank details. The five submitted values are captured in
 * the constructor. Only when the server reports success are they written to AppPrefs, and then the
 * screen is closed. A reply code of "505" clears the stored session and sends the user to
 * SignInActivity. Every outcome hides the activity's progress bar and, except for a saved success,
 * shows a toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.BActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class BankDetailsCallback implements Callback<DataMain> {
    /**
     * These values are the ones the user submitted, not values from the reply.
     */
    public final String accountNumber;
    public final String bankName;
    public final String branchAddress;
    public final String ifscCode;
    public final BActivity activity;
    public final BActivity context;
    public final String userName;

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // "505" is handled as an ended session: the session is cleared, the message is shown
            // and the sign-in screen is opened.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(context);
                Toast.makeText(context, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }
            // The status is compared case-insensitively with the app's success string resource.
            if (dataMain.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                // Saving happens only after the server accepted the change, so the stored details
                // match what the server holds.
                AppPrefs.saveBankString(context, "bUserName", userName);
                AppPrefs.saveBankString(context, "bAccountNumber", accountNumber);
                AppPrefs.saveBankString(context, "bIfscCode", ifscCode);
                AppPrefs.saveBankString(context, "bName", bankName);
                AppPrefs.saveBankString(context, "branchAddress", branchAddress);
                // Leaving the screen is the only feedback on success; no toast is shown on this
                // branch.
                activity.onBackPressed();
            } else {
                Toast.makeText(context, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
            }
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        // Reached for non-2xx HTTP responses; a generic error string is shown instead of a server
        // message.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(context, activity.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable th) {
        // Network or conversion failures end up here and are printed to stdout for debugging.
        activity.progressBar.setVisibility(View.GONE);
        System.out.println("updateBankDetails error " + th);
        Toast.makeText(context, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }

    /**
     * activity and context are kept as separate parameters, and both are typed BActivity.
     */
    public BankDetailsCallback(BActivity activity, BActivity context, String userName, String accountNumber, String ifscCode, String bankName, String branchAddress) {
        this.activity = activity;
        this.context = context;
        this.userName = userName;
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
        this.bankName = bankName;
        this.branchAddress = branchAddress;
    }
}
