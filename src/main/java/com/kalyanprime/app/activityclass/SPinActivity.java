/*
 * PIN screen with two modes; both open the dashboard and close this screen once the PIN is
 * accepted.
 */
package com.kalyanprime.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import utils.AppPrefs;

/**
 * PIN screen. Without pin_reset it stores the entered PIN; with pin_reset 300 the PIN must match the
 * stored one. Either way the dashboard opens next.
 */
public class SPinActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        boolean check = getIntent().getIntExtra(getString(R.string.pin_reset), 0) == 300;
        EditText pinInput = findViewById(R.id.pinInput);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // The PIN is not trimmed and only its length is checked, so any four characters are
            // accepted.
            String pin = pinInput.getText().toString();
            if (pin.length() != 4) {
                Toast.makeText(this, "Enter a 4 digit PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            // Compared against the PIN stored under "pin" only in check mode.
            if (check && !pin.equals(AppPrefs.getString(this, "pin"))) {
                Toast.makeText(this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            // Check mode only marks the user verified; setup mode only stores the PIN, overwriting
            // any earlier one.
            if (check) {
                AppPrefs.setVerified(this, true);
            } else {
                AppPrefs.saveString(this, "pin", pin);
            }
            startActivity(new Intent(this, DashboardActivity.class));
            // Finishing removes the PIN screen, so Back from the dashboard does not return to it.
            finish();
        });
    }
}
