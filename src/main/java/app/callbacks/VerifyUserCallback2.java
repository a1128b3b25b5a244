package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.VerifyingActivity;
import com.kalyanprime.app.responseclass.DataLogIN;

import utils.AppPrefs;

public final class VerifyUserCallback2 implements g6.d<DataLogIN> {
    public final VerifyingActivity activity;

    public VerifyUserCallback2(VerifyingActivity verifyingActivity) {
        this.activity = verifyingActivity;
    }

    @Override
    public final void b(g6.b_2<DataLogIN> call, g6.v_2<DataLogIN> response) {
        String message;
        if (response.a()) {
            DataLogIN dataLogIN = response.b;
            if (dataLogIN.getStatus().equals("success")) {
                AppPrefs.saveToken(activity, dataLogIN.getData().getToken());
                AppPrefs.setLoggedIn(activity, true);
                Intent intent = new Intent(activity, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            message = dataLogIN.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, 0).show();
        activity.progressBar.setVisibility( 8);
    }

    @Override
    public final void a(g6.b_2<DataLogIN> call, Throwable th) {
        androidx.fragment.app.t0_2.m("verifyUser ", th, System.out);
        Toast.makeText(activity, activity.getString(R.string.on_api_failure), 0).show();
        activity.progressBar.setVisibility( 8);
    }
}
