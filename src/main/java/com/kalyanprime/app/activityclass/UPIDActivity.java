/*
 * Edits one stored UPI id and sends the update for the type chosen in PMethodActivity.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.UpiBackListener;
import app.callbacks.UpiUpdateCallback;
import api.ApiClient;
import utils.AppPrefs;

/** Updates the UPI id of one app: upiType 1 Paytm, 2 PhonePe, 3 GPay. */
public class UPIDActivity extends AppCompatActivity {
    /**
     * Indexed by upiType - 1, so the order must stay in line with the button order in
     * PMethodActivity.
     */
    private static final String[] KEYS = {"pUPIId", "ppUPIId", "gPayUPIId"};
    public ProgressBar progressBar;
    public EditText upiIdInput;
    public int upiType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upid);
        progressBar = findViewById(R.id.progressBar);
        upiIdInput = findViewById(R.id.upiIdInput);
        // Defaults to 1 when no extra is present; a value outside 1 to 3 makes the KEYS lookup
        // below throw.
        upiType = getIntent().getIntExtra("upiType", 1);
        upiIdInput.setText(AppPrefs.getString(this, KEYS[upiType - 1]));
        findViewById(R.id.back).setOnClickListener(new UpiBackListener(this));
        findViewById(R.id.submit).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The type is sent as a string, for example "2", with the trimmed id.
            ApiClient.getApi().updateUpi(AppPrefs.getToken(this), String.valueOf(upiType), upiIdInput.getText().toString().trim())
                    .enqueue(new UpiUpdateCallback(this));
        });
    }
}
