/*
 * Submits the entered OTP for the phone number carried by the intent. The extras decide which
 * callback handles the single verifyOtp call.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;
import com.kalyanprime.app.responseclass.DataLogIN;

import app.callbacks.VerifyUserCallback;
import app.callbacks.VerifyUserDashboardCallback;
import retrofit2.Call;
import api.ApiClient;

/** Checks the OTP; after sign-up (verification 200) the password comes next, else the dashboard. */
public class OTPActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public int verification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        progressBar = findViewById(R.id.progressBar);
        // A missing extra gives 0, which takes the dashboard branch below.
        verification = getIntent().getIntExtra(getString(R.string.verification), 0);
        // This is null when the starter sends no number, and it is passed to the API call as it
        // is.
        String phone = getIntent().getStringExtra(getString(R.string.phone_number));
        EditText otpInput = findViewById(R.id.otpInput);
        findViewById(R.id.submit).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            String otp = otpInput.getText().toString().trim();
            // The request is the same in both branches; only the callback that handles its result
            // differs.
            Call<DataLogIN> call = ApiClient.getApi().verifyOtp(phone, otp);
            if (verification == 200) {
                // The phone number goes to the callback along with the activity, which the
                // dashboard branch does not pass on.
                call.enqueue(new VerifyUserCallback(this, this, phone));
            } else {
                call.enqueue(new VerifyUserDashboardCallback(this, this));
            }
        });
    }
}
