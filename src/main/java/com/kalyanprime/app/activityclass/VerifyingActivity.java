/*
 * Logs in with the typed password for the number in the intent, and the verification extra picks
 * the callback.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;
import com.kalyanprime.app.responseclass.DataLogIN;

import app.callbacks.VerifyPasswordDashboardCallback;
import app.callbacks.VerifyUserSpinCallback;
import retrofit2.Call;
import api.ApiClient;

/** Password -> login; after sign-up (verification 200) the PIN is set next, else the dashboard opens. */
public class VerifyingActivity extends AppCompatActivity {
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying);
        progressBar = findViewById(R.id.progressBar);
        // A missing extra gives 0, as it does from SignInActivity, so the dashboard callback is
        // used.
        int verification = getIntent().getIntExtra(getString(R.string.verification), 0);
        String phone = getIntent().getStringExtra(getString(R.string.phone_number));
        EditText passwordInput = findViewById(R.id.passwordInput);
        findViewById(R.id.submit).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The password is sent untrimmed, while the phone may be null if the starter gave
            // none.
            Call<DataLogIN> call = ApiClient.getApi().login(phone, passwordInput.getText().toString());
            if (verification == 200) {
                call.enqueue(new VerifyUserSpinCallback(this));
            } else {
                call.enqueue(new VerifyPasswordDashboardCallback(this));
            }
        });
    }
}
