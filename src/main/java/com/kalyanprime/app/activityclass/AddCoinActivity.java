/*
 * onCreate starts AppConfigLoader on its own thread, shows the stored balance and wires the preset
 * buttons, the payment method group and the submit button. Submit checks that an amount was
 * entered, shows the progress bar and runs PaymentRequestRunnable on another thread with the
 * amount as an int. When a result arrives with request code 2025 and RESULT_OK, the added amount
 * is shown and the balance is fetched again before the label is redrawn.
 */
package com.kalyanprime.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.AppConfigLoader;
import app.callbacks.BalanceCallback;
import app.callbacks.CoinPresetBackListener;
import app.callbacks.CoinPresetClickListener;
import app.callbacks.PaymentMethodListener;
import app.callbacks.PaymentRequestRunnable;
import api.ApiClient;
import utils.AppPrefs;

/**
 * Adds coins through the payment gateway: the gateway's settings load on a thread, the payment
 * request runs on another, and the payment page's result comes back as request 2025.
 */
public class AddCoinActivity extends AppCompatActivity {
    /**
     * Static, so these values are shared by every instance of this screen and kept after it
     * closes.
     */
    public static String razorpayKey;
    public static String upiUserToken;
    public static String upiCreateUrl;
    public static String upiRedirectUrl;
    public ProgressBar progressBar;
    public EditText amountInput;
    public TextView balanceView;
    /**
     * Starts at 1 before any choice is made in the payment group.
     */
    public int paymentMethod = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coin);
        new Thread(new AppConfigLoader()).start();
        progressBar = findViewById(R.id.progressBar);
        amountInput = findViewById(R.id.amountInput);
        balanceView = findViewById(R.id.balanceView);
        showBalance();
        // The preset buttons are split between two listener classes, each given an index; index 3
        // of CoinPresetBackListener belongs to the back button.
        findViewById(R.id.preset500).setOnClickListener(new CoinPresetClickListener(this, 0));
        findViewById(R.id.preset2000).setOnClickListener(new CoinPresetClickListener(this, 1));
        findViewById(R.id.preset10000).setOnClickListener(new CoinPresetClickListener(this, 2));
        findViewById(R.id.preset1000).setOnClickListener(new CoinPresetBackListener(this, 0));
        findViewById(R.id.preset5000).setOnClickListener(new CoinPresetBackListener(this, 1));
        findViewById(R.id.preset20000).setOnClickListener(new CoinPresetBackListener(this, 2));
        findViewById(R.id.back).setOnClickListener(new CoinPresetBackListener(this, 3));
        ((RadioGroup) findViewById(R.id.payGroup)).setOnCheckedChangeListener(new PaymentMethodListener(this));
        findViewById(R.id.submit).setOnClickListener(v -> {
            String amount = amountInput.getText().toString().trim();
            // An empty field stops here before the progress bar shows, so no request starts.
            if (amount.isEmpty()) {
                Toast.makeText(this, "Enter an amount", Toast.LENGTH_SHORT).show();
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new PaymentRequestRunnable(this, Integer.parseInt(amount))).start();
        });
    }

    private void showBalance() {
        balanceView.setText("Balance: " + AppPrefs.getBalance(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2025 && resultCode == RESULT_OK) {
            Toast.makeText(this, data.getStringExtra("payment_success_amount") + " coins added", Toast.LENGTH_SHORT).show();
            // BalanceCallback runs showBalance whether the fetch succeeds or fails, so the label
            // is redrawn from the stored balance either way.
            ApiClient.getApi().getBalance(AppPrefs.getToken(this)).enqueue(new BalanceCallback(this, this::showBalance));
        }
    }
}
