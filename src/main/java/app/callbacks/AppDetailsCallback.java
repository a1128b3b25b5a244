/*
 * Handles the app-details response for the registration screen. On a success status it copies the
 * banner marquee text, the contact entries and three banner images into AppPrefs. On any other
 * status it shows the server message as a toast, and on an HTTP error it shows a generic one. A
 * server code of 505 clears the session and opens sign-in. Each response and each transport
 * failure ends by hiding the activity's progress bar.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.RegistrationActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.responseclass.DataApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class AppDetailsCallback implements Callback<DataApp> {
    /**
     * The same screen is passed twice. This reference is used for navigation, string lookups and
     * the progress bar, while context is used for preferences and toasts.
     */
    public final RegistrationActivity activity;
    public final RegistrationActivity context;

    public AppDetailsCallback(RegistrationActivity activity, RegistrationActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<DataApp> call, Response<DataApp> response) {
        String str;
        if (response.isSuccessful()) {
            DataApp dataApp = response.body();
            // Code 505: clear the stored session and return to sign-in
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(this.context);
                Toast.makeText(this.context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.context, SignInActivity.class));
                this.activity.finish();
            }
            // The status is compared case-insensitively against the R.string.success resource, not
            // against a literal.
            if (dataApp.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                AppPrefs.saveString(this.context, "marTxt", dataApp.getData().getBanner_marquee());
                // The mobile and WhatsApp numbers get a +91 prefix, so a mobile_no_1 of 9876543210
                // is saved as +919876543210. The telegram channel link is stored under
                // phoneNumber2 unchanged.
                AppPrefs.saveContact(this.context, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                AppPrefs.saveContact(this.context, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.saveContact(this.context, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                AppPrefs.saveContact(this.context, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                // Each banner image value goes to its own key, posterImages1 to posterImages3.
                AppPrefs.saveImage(this.context, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                AppPrefs.saveImage(this.context, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                AppPrefs.saveImage(this.context, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
            } else {
                str = dataApp.getMessage();
                Toast.makeText(this.context, str, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the HTTP response is not successful; the body is not read on this path.
            str = this.activity.getString(R.string.response_error);
            Toast.makeText(this.context, str, Toast.LENGTH_SHORT).show();
        }
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataApp> call, Throwable th) {
        this.activity.progressBar.setVisibility(View.GONE);
        // Written to standard output, not to the Android log.
        System.out.println("getAppDetails error " + th);
        Toast.makeText(this.context, this.activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }
}
