/*
 * Handles the last request in the welcome startup chain, the app-details call that
 * PlayTrainingCallback enqueues. On a success status it stores the same marquee, contact and
 * banner entries as AppDetailsCallback, then opens DashboardActivity and finishes the welcome
 * screen. On any other status or an HTTP error it shows a toast and the welcome screen stays open.
 * A code of 505 clears the session and opens sign-in. Each outcome hides the progress view that
 * stayed visible through the chain.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.WelcomeActivity;
import com.kalyanprime.app.responseclass.DataApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPrefs;

public final class WelcomeAppDetailsCallback implements Callback<DataApp> {
    public final WelcomeActivity activity;
    public final WelcomeActivity context;

    public WelcomeAppDetailsCallback(WelcomeActivity activity, WelcomeActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<DataApp> call, Response<DataApp> response) {
        String string;
        if (response.isSuccessful()) {
            DataApp dataApp = response.body();
            // Code 505: clear the stored session and return to sign-in
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(this.context);
                Toast.makeText(this.context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.context, SignInActivity.class));
                this.activity.finish();
            }
            // The status is compared case-insensitively against the R.string.success resource.
            if (dataApp.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                AppPrefs.saveString(this.context, "marTxt", dataApp.getData().getBanner_marquee());
                // Numbers get a +91 prefix, so a whatsapp_no of 9876543210 is stored as
                // +919876543210.
                AppPrefs.saveContact(this.context, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                AppPrefs.saveContact(this.context, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.saveContact(this.context, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                AppPrefs.saveContact(this.context, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                AppPrefs.saveImage(this.context, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                AppPrefs.saveImage(this.context, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                AppPrefs.saveImage(this.context, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
                // The dashboard opens only after all entries are saved.
                this.activity.startActivity(new Intent(this.context, DashboardActivity.class));
                this.activity.finish();
            } else {
                string = dataApp.getMessage();
                Toast.makeText(this.context, string, Toast.LENGTH_SHORT).show();
            }
        } else {
            string = this.activity.getString(R.string.response_error);
            Toast.makeText(this.context, string, Toast.LENGTH_SHORT).show();
        }
        // Runs on the success path too, after finish() has been requested.
        this.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataApp> call, Throwable th) {
        this.activity.progressView.setVisibility(View.GONE);
        System.out.println("getAppDetails error " + th);
        Toast.makeText(this.context, this.activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
    }
}
