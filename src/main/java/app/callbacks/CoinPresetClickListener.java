/*
 * Click handler for the add-coin screen that writes one of three fixed amounts into the amount
 * field, picked by the index given at construction.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.AddCoinActivity;

public final class CoinPresetClickListener implements View.OnClickListener {
    public final AddCoinActivity activity;
    public final int presetIndex;


    public  CoinPresetClickListener(AddCoinActivity addCoinActivity, int index) {
        presetIndex = index;
        activity = addCoinActivity;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 1 have their own cases; any other index, negatives included, falls to the
        // default and writes "10000", so a click always sets some amount.
        switch (presetIndex) {
            case 0:
                activity.amountInput.setText("500");
                return;
            case 1:
                activity.amountInput.setText("2000");
                return;
            default:
                activity.amountInput.setText("10000");
        }
    }
}
