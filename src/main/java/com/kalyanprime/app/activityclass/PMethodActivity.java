/*
 * Builds the three UPI choice buttons; each one opens UPIDActivity with its own upiType.
 */
package com.kalyanprime.app.activityclass;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.PMethodBackListener;

/** The three UPI apps; each opens UPIDActivity for its id (upiType 1 Paytm, 2 PhonePe, 3 GPay). */
public class PMethodActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmethod);
        int[] buttons = {R.id.paytmButton, R.id.phonepeButton, R.id.gpayButton};
        for (int i = 0; i < buttons.length; i++) {
            // A copy of the index is made per iteration because the lambda cannot capture the
            // changing i. The order of the buttons array gives upiType 1 to 3, which must match
            // the order of KEYS in UPIDActivity.
            int upiType = i + 1;
            findViewById(buttons[i]).setOnClickListener(v -> startActivity(new Intent(this, UPIDActivity.class).putExtra("upiType", upiType)));
        }
        findViewById(R.id.back).setOnClickListener(new PMethodBackListener(this));
    }
}
