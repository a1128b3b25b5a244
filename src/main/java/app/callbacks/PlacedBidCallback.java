/*
 * Retrofit callback for placing bids from PlayingActivity. On a "success" status it saves the
 * toolbar title, empties the bid list and hides it. It then shows a confirmation dialog that it
 * stores on the activity. A "505" code clears the session and opens sign-in. Except on network
 * failure, the server message or a generic error is toasted and the progress bar is hidden.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.PlayingActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class PlacedBidCallback implements Callback<DataMain> {
    public final PlayingActivity context;
    public final PlayingActivity activity;
    public PlacedBidCallback(PlayingActivity activity, PlayingActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // "505" marks an ended session: the session is cleared and the sign-in screen is
            // opened.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(context);
                Toast.makeText(context, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }
            // Unlike the code check, this comparison is exact and case-sensitive.
            if (dataMain.getStatus().equals("success")) {
                AppPrefs.saveGameTitle(activity, activity.toolbar.getTitle().toString());
                // The list and its adapter are cleared together so the RecyclerView or ListView
                // does not show stale rows.
                activity.bidList.clear();
                activity.bidAdapter.notifyDataSetChanged();
                activity.bidListLayout.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(LayoutInflater.from(activity).inflate(R.layout.d_b_layout, null));
                // The dialog is stored in the activity's successDialog field.
                activity.successDialog = builder.create();
                activity.successDialog.show();
                activity.successDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_white);
                // Width 700 pixels and wrapped height, applied after show() so the dialog's window
                // exists when it is resized.
                activity.successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The server message is toasted whether or not the bid succeeded.
            message = dataMain.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable th) {
        // Uses the application context and a long toast for network or parsing failures.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.on_api_failure), Toast.LENGTH_LONG).show();
        System.out.println("Placed Bid OnFailure " + th);
        activity.progressBar.setVisibility(View.GONE);
    }
}
