/*
 * Click handler for the add-coin screen that writes a fixed preset amount into the amount field,
 * chosen by the index given at construction, or goes back otherwise.
 */
package app.callbacks;

import android.view.View;

import com.kalyanprime.app.activityclass.AddCoinActivity;

public final class CoinPresetBackListener implements View.OnClickListener {
    public final AddCoinActivity activity;
    public final int presetIndex;


    public  CoinPresetBackListener(AddCoinActivity addCoinActivity, int index) {
        presetIndex = index;
        activity = addCoinActivity;
    }

    @Override
    public void onClick(View view) {
        // Index 0, 1 and 2 write "1000", "5000" and "20000"; any other index, such as 3 or -1,
        // calls back handling and leaves the field as it is.
        switch (presetIndex) {
            case 0:
                activity.amountInput.setText("1000");
                return;
            case 1:
                activity.amountInput.setText("5000");
                return;
            case 2:
                activity.amountInput.setText("20000");
                return;
            default:
                activity.onBackPressed();
        }
    }
}
