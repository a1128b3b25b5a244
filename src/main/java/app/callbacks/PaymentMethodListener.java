/*
 * Records which payment option the user picked in the add-coin radio group by storing a number in
 * the activity's paymentMethod field.
 */
package app.callbacks;

import android.widget.RadioGroup;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.AddCoinActivity;

public final class PaymentMethodListener implements RadioGroup.OnCheckedChangeListener {
    public final AddCoinActivity activity;


    public PaymentMethodListener(AddCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // R.id.GPay maps to 4, R.id.payTmBtn to 5 and R.id.phone_pe_btn to 6; any other id,
        // including -1 when the group's check is cleared, maps to 1.
        if (checkedId != R.id.GPay) {
            if (checkedId != R.id.payTmBtn) {
                if (checkedId != R.id.phone_pe_btn) {
                    activity.paymentMethod = 1;
                } else {
                    activity.paymentMethod = 6;
                }
            } else {
                activity.paymentMethod = 5;
            }
        } else {
            activity.paymentMethod = 4;
        }
    }
}
