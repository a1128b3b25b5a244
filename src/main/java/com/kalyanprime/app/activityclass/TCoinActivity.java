/*
 * Asks the user to confirm a coin transfer in a dialog built for each submit click. The two inputs
 * are public fields, so TCoinHolder, which receives this activity, can read them. The confirm and
 * cancel buttons share one DialogHolder, which pairs the dialog with that TCoinHolder.
 */
package com.kalyanprime.app.activityclass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.ClickDispatcher;
import app.callbacks.ClickHandler;
import app.callbacks.TCoinHolder;
import utils.DialogHolder;

/** Transfers coins to another user's mobile number after a confirm dialog. */
public class TCoinActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public EditText recipientInput;
    public EditText coinsInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin);
        progressBar = findViewById(R.id.progressBar);
        recipientInput = findViewById(R.id.recipientInput);
        coinsInput = findViewById(R.id.coinsInput);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // A new view and dialog are inflated on every click, with no parent because the dialog
            // hosts the view.
            View view = getLayoutInflater().inflate(R.layout.d_confirm_layout, null);
            ((TextView) view.findViewById(R.id.confirmText)).setText("Transfer " + coinsInput.getText() + " coins to " + recipientInput.getText() + "?");
            AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
            DialogHolder holder = new DialogHolder(dialog, new TCoinHolder(this));
            view.findViewById(R.id.confirmButton).setOnClickListener(new ClickDispatcher(4, holder));
            view.findViewById(R.id.cancelButton).setOnClickListener(new ClickHandler(2, holder));
            dialog.show();
        });
    }
}
