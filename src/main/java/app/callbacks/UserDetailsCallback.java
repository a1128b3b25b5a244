/*
 * Handles user-detail responses for the dashboard, including the request that
 * DashboardRefreshListener enqueues. On a success status it saves the profile, bank details and
 * three payment IDs into AppPrefs, and it writes the user name and mobile into static views on
 * HomeScreen and DashboardActivity. On any other status it shows the server message, and on an
 * HTTP error a generic one. A code of 505 clears the session and opens sign-in, and each response
 * ends by hiding the progress view and calling HomeScreen.updateViews.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import screens.HomeScreen;
import utils.AppPrefs;

public final class UserDetailsCallback implements Callback<DataLogIN> {
    public final DashboardActivity activity;
    public final DashboardActivity context;

    public UserDetailsCallback(DashboardActivity activity, DashboardActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        String string;
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            // Code 505: clear the stored session and return to sign-in
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(this.context);
                Toast.makeText(this.context, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.context, SignInActivity.class));
                this.activity.finish();
            }
            if (dataLogIN.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                // Keys are split across AppPrefs helpers: name and phone use saveUserInfo, bank
                // fields use saveBankDetail, and email and payment IDs use saveString.
                AppPrefs.saveUserInfo(this.context, "userName", dataLogIN.getData().getUsername());
                AppPrefs.saveUserInfo(this.context, "phoneNumber", dataLogIN.getData().getMobile());
                AppPrefs.saveString(this.context, "ClientMail", dataLogIN.getData().getEmail());
                AppPrefs.saveBankDetail(this.context, "bUserName", dataLogIN.getData().getAccount_holder_name());
                AppPrefs.saveBankDetail(this.context, "bAccountNumber", dataLogIN.getData().getBank_account_no());
                AppPrefs.saveBankDetail(this.context, "bIfscCode", dataLogIN.getData().getIfsc_code());
                AppPrefs.saveBankDetail(this.context, "bName", dataLogIN.getData().getBank_name());
                AppPrefs.saveBankDetail(this.context, "branchAddress", dataLogIN.getData().getBranch_address());
                // The three payment keys are filled from the response's three *_mobile_no fields.
                AppPrefs.saveString(this.context, "pUPIId", dataLogIN.getData().getPaytm_mobile_no());
                AppPrefs.saveString(this.context, "ppUPIId", dataLogIN.getData().getPhonepe_mobile_no());
                AppPrefs.saveString(this.context, "gPayUPIId", dataLogIN.getData().getGpay_mobile_no());
                // greetingView, userNameView and mobileView are static, so they are written
                // through their classes rather than an instance. The greeting is Hello, then two
                // spaces, then the name.
                HomeScreen.greetingView.setText("Hello,  " + dataLogIN.getData().getUsername());
                DashboardActivity.userNameView.setText(dataLogIN.getData().getUsername());
                DashboardActivity.mobileView.setText(dataLogIN.getData().getMobile());
            } else {
                string = dataLogIN.getMessage();
                Toast.makeText(this.context, string, Toast.LENGTH_SHORT).show();
            }
        } else {
            string = this.activity.getString(R.string.response_error);
            Toast.makeText(this.context, string, Toast.LENGTH_SHORT).show();
        }
        this.activity.progressView.setVisibility(View.GONE);
        // Called on each response path, including non-success and HTTP error, even when nothing
        // was saved above.
        HomeScreen.updateViews();
    }

    @Override
    public final void onFailure(Call<DataLogIN> call, Throwable th) {
        // A transport failure hides the view and shows a toast, but does not call updateViews.
        this.activity.progressView.setVisibility(View.GONE);
        System.out.println("getUserDetails error " + th);
        Toast.makeText(this.context, this.activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }
}
