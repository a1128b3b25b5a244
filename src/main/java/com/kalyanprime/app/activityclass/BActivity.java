/*
 * Edits the bank account details. Each field is filled from AppPrefs under its own key when the
 * screen opens; submit trims all five values, shows the progress bar and sends them with the
 * stored token to update_bank, handing the same values to BankDetailsCallback as well.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.BankDetailsCallback;
import app.callbacks.ClickDispatcher;
import api.ApiClient;
import utils.AppPrefs;

/** The bank account that withdrawals are paid to. */
public class BActivity extends AppCompatActivity {
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        progressBar = findViewById(R.id.progressBar);
        EditText nameInput = input(R.id.nameInput, "bUserName");
        EditText accountInput = input(R.id.accountInput, "bAccountNumber");
        EditText ifscInput = input(R.id.ifscInput, "bIfscCode");
        EditText bankInput = input(R.id.bankInput, "bName");
        EditText branchInput = input(R.id.branchInput, "branchAddress");
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(0, this));
        findViewById(R.id.submit).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            String account = accountInput.getText().toString().trim();
            String ifsc = ifscInput.getText().toString().trim();
            String bank = bankInput.getText().toString().trim();
            String branch = branchInput.getText().toString().trim();
            // Values are sent as typed after trimming; no field is checked first, so blank fields
            // go out as empty strings.
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApi().updateBank(AppPrefs.getToken(this), name, account, ifsc, bank, branch)
                    .enqueue(new BankDetailsCallback(this, this, name, account, ifsc, bank, branch));
        });
    }

    /**
     * Looks up the field and prefills it with the stored value for key; for example nameInput
     * shows what AppPrefs holds under "bUserName".
     */
    private EditText input(int id, String key) {
        EditText input = findViewById(id);
        input.setText(AppPrefs.getString(this, key));
        return input;
    }
}
