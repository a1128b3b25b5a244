/*
 * Profile form: the name and email fields are prefilled from preferences, and the update call is
 * enqueued from the button.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.UserInfoBackListener;
import app.callbacks.UserProfileUpdateCallback;
import api.ApiClient;
import utils.AppPrefs;

/** The user's name and email. */
public class UserInfoActivity extends AppCompatActivity {
    public View updateButton;
    public EditText nameInput;
    public EditText emailInput;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        updateButton = findViewById(R.id.updateButton);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        progressBar = findViewById(R.id.progressBar);
        // The two fields read different preference keys, "userName" and "ClientMail".
        nameInput.setText(AppPrefs.getString(this, "userName"));
        emailInput.setText(AppPrefs.getString(this, "ClientMail"));
        findViewById(R.id.back).setOnClickListener(new UserInfoBackListener(this));
        updateButton.setOnClickListener(v -> {
            // The trimmed name is kept so that the same value is sent and handed to the callback.
            String name = nameInput.getText().toString().trim();
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApi().updateProfile(AppPrefs.getToken(this), name, emailInput.getText().toString().trim())
                    .enqueue(new UserProfileUpdateCallback(this, this, name));
        });
    }
}
