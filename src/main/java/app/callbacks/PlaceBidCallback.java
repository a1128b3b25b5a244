/*
 * Handles the result of placing bids from SLBPActivity. On the status success it saves the toolbar
 * title as the game name, empties the bid list and its adapter, hides the bid layout and shows a
 * success dialog. A code of 505 clears the session and opens sign-in. Each response then shows a
 * toast and hides the progress view, and a transport failure does the same with a long toast.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.SLBPActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class PlaceBidCallback implements Callback<DataMain> {
    public final SLBPActivity activity;
    public final SLBPActivity context;

    public PlaceBidCallback(SLBPActivity activity, SLBPActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String string;
        // The server message is shown whatever the status; R.string.response_error is used only
        // when response.isSuccessful() is false.
        if (response.isSuccessful()) {
            DataMain dataMain = response.body();
            // Code 505: clear the stored session and return to sign-in
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(this.context);
                Toast.makeText(this.context, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.context, SignInActivity.class));
                this.activity.finish();
            }
            // Unlike the other callbacks here, the status must equal the literal success, compared
            // case-sensitively.
            if (dataMain.getStatus().equals("success")) {
                // The title is saved before anything is cleared, so the name stored is whatever
                // the toolbar shows at this point.
                AppPrefs.saveGameName(this.activity, this.activity.toolbar.getTitle().toString());
                this.activity.bidList.clear();
                // clear() changes the list behind the adapter, so the adapter must be told or it
                // keeps drawing stale rows.
                this.activity.bidAdapter.notifyDataSetChanged();
                this.activity.bidLayout.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setView(LayoutInflater.from(this.activity).inflate(R.layout.d_b_layout, null));
                // The dialog is stored in the activity's successDialog field, replacing any
                // earlier dialog reference.
                this.activity.successDialog = builder.create();
                this.activity.successDialog.show();
                // The rounded white drawable replaces the dialog window's default background.
                this.activity.successDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_white);
                // Sized after show(): 700 pixels wide and as tall as its content.
                this.activity.successDialog.getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            string = dataMain.getMessage();
        } else {
            string = this.activity.getString(R.string.response_error);
        }
        Toast.makeText(this.activity, string, Toast.LENGTH_SHORT).show();
        this.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataMain> call, Throwable th) {
        // Failure uses the long toast on the application context.
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.on_api_failure), Toast.LENGTH_LONG).show();
        System.out.println("starlinePlaceBid OnFailure " + th);
        this.activity.progressView.setVisibility(View.GONE);
    }
}
