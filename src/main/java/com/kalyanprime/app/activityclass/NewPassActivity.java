/*
 * Collects a mobile number, an OTP and a new password, then sends the reset request. The number
 * field is prefilled from stored preferences. "Send OTP" and "Submit" each enqueue an asynchronous
 * call whose callback receives this activity. mode is read before any listener is set, and it
 * stays in a public field so that code holding the activity can read it.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.ForgotPasswordCallback;
import app.callbacks.SendOtpCallback;
import api.ApiClient;
import utils.AppPrefs;

/** Mobile number, OTP and new password -> reset. Mode 1 comes from the drawer, 2 from sign-in. */
public class NewPassActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass);
        progressBar = findViewById(R.id.progressBar);
        // The extra must hold a numeric string, because a missing or non-numeric value makes
        // parseInt throw before the screen is built; sign-in passes "2".
        mode = Integer.parseInt(getIntent().getStringExtra("mode"));
        EditText phoneInput = findViewById(R.id.phoneInput);
        EditText otpInput = findViewById(R.id.otpInput);
        EditText passwordInput = findViewById(R.id.passwordInput);
        phoneInput.setText(AppPrefs.getString(this, "phoneNumber"));
        // Passes null where SignInActivity passes an intent for the OTP screen, so no next screen
        // is handed to the callback.
        findViewById(R.id.sendOtp).setOnClickListener(v ->
                ApiClient.getApi().sendOtp(phoneInput.getText().toString().trim()).enqueue(new SendOtpCallback(this, null)));
        findViewById(R.id.submit).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // Phone and OTP are trimmed but the password is sent exactly as typed, so spaces in it
            // are kept.
            ApiClient.getApi().forgotPassword(phoneInput.getText().toString().trim(), otpInput.getText().toString().trim(),
                    passwordInput.getText().toString()).enqueue(new ForgotPasswordCallback(this));
        });
    }
}
