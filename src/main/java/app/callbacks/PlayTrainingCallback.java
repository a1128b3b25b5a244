/*
 * Handles the first request in the welcome-screen startup chain, which WelcomeStartTask enqueues.
 * A code of 100 marks the user unverified and opens registration. Any other code saves the
 * returned data, marks the user verified and chains a getAppDetails request handled by
 * WelcomeAppDetailsCallback. The progress view stays visible across that chained request.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.RegistrationActivity;
import com.kalyanprime.app.activityclass.WelcomeActivity;
import com.kalyanprime.app.responseclass.DataPlayTraining;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import api.ApiClient;
import utils.AppPrefs;

public final class PlayTrainingCallback implements Callback<DataPlayTraining> {
    public final WelcomeActivity activity;
    public final WelcomeActivity context;

    public PlayTrainingCallback(WelcomeActivity activity, WelcomeActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<DataPlayTraining> call, Response<DataPlayTraining> response) {
        if (response.isSuccessful()) {
            DataPlayTraining dataPlayTraining = response.body();
            // Logs the raw code to standard output before the branch uses it.
            System.out.println(dataPlayTraining.getCode());
            // The comparison is exact and case-sensitive: 100 goes to registration, and any other
            // value, such as 200, continues the chain.
            if (dataPlayTraining.getCode().equals("100")) {
                AppPrefs.setVerified(this.context, false);
                this.activity.startActivity(new Intent(this.activity, RegistrationActivity.class));
                this.activity.finish();
            } else {
                AppPrefs.savePlayTraining(this.context, dataPlayTraining.getData());
                AppPrefs.setVerified(this.context, true);
                // Set visible again so it stays up through the chained request.
                this.activity.progressView.setVisibility(View.VISIBLE);
                // Returning here skips the hide below, and WelcomeAppDetailsCallback hides the
                // view when its request ends.
                ApiClient.getApi().getAppDetails("").enqueue(new WelcomeAppDetailsCallback(this.activity, this.activity));
                return;
            }
        }
        // Runs on every path but the chained request's, whose callback hides it. When response.isSuccessful()
        // is false, nothing besides this happens.
        this.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DataPlayTraining> call, Throwable th) {
        Toast.makeText(this.context, this.activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        this.activity.progressView.setVisibility(View.GONE);
    }
}
