/*
 * Shows four stored contact values as one multi-line text and sets the back button.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.ClickDispatcher;
import utils.AppPrefs;

/** The contact details stored from the app-details response. */
public class UserHelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        ((TextView) findViewById(R.id.contactText)).setText("Mobile: " + AppPrefs.getString(this, "phoneNumber1")
                + "\nTelegram: " + AppPrefs.getString(this, "phoneNumber2")
                + "\nWhatsApp: " + AppPrefs.getString(this, "whtappNumber")
                + "\nEmail: " + AppPrefs.getString(this, "reachusEmail"));
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(3, this));
    }
}
