/*
 * Entry screen that routes by phone number. It sends no verification extra, so both the password
 * and OTP screens take their non-sign-up branch.
 */
package com.kalyanprime.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.SendOtpCallback;
import api.ApiClient;

/** Mobile number -> password screen, or an OTP sent to that number; links to registration and to the password reset. */
public class SignInActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        EditText phoneInput = findViewById(R.id.phoneInput);
        // The number is not checked here; it is passed on trimmed, possibly empty.
        findViewById(R.id.submit).setOnClickListener(v -> {
            Intent intent = new Intent(this, VerifyingActivity.class);
            intent.putExtra(getString(R.string.phone_number), phoneInput.getText().toString().trim());
            startActivity(intent);
        });
        findViewById(R.id.otpLink).setOnClickListener(v -> {
            String phone = phoneInput.getText().toString().trim();
            // The OTP screen is not opened directly; its intent is given to SendOtpCallback
            // together with the request.
            ApiClient.getApi().sendOtp(phone).enqueue(new SendOtpCallback(this,
                    new Intent(this, OTPActivity.class).putExtra(getString(R.string.phone_number), phone)));
        });
        findViewById(R.id.registerLink).setOnClickListener(v -> startActivity(new Intent(this, RegistrationActivity.class)));
        // The mode goes as the string "2" because NewPassActivity parses it with Integer.parseInt.
        findViewById(R.id.forgotLink).setOnClickListener(v -> startActivity(new Intent(this, NewPassActivity.class).putExtra("mode", "2")));
    }
}
