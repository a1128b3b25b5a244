/*
 * Sign-up form that checks the name and number locally before enqueuing the signUp call.
 */
package com.kalyanprime.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.SignUpCallback;
import api.ApiClient;

/** Name and mobile number -> sign-up; SignUpCallback goes on to the OTP. */
public class RegistrationActivity extends AppCompatActivity {
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        progressBar = findViewById(R.id.progressBar);
        EditText nameInput = findViewById(R.id.nameInput);
        EditText phoneInput = findViewById(R.id.phoneInput);
        findViewById(R.id.submit).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            String phone = phoneInput.getText().toString().trim();
            // The number must be exactly 10 characters after trimming; its characters are not
            // checked to be digits, so "12345abcde" passes.
            if (name.isEmpty() || phone.length() != 10) {
                Toast.makeText(this, "Enter your name and 10 digit mobile number", Toast.LENGTH_SHORT).show();
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            // The entered name and phone go to the callback so that the next step can use them.
            ApiClient.getApi().signUp(name, phone).enqueue(new SignUpCallback(this, this, name, phone));
        });
        // Sign-in opens on top of this screen, which is not finished, so Back returns here.
        findViewById(R.id.signInLink).setOnClickListener(v -> startActivity(new Intent(this, SignInActivity.class)));
    }
}
