/*
 * Runnable that hides AddCoinActivity's progress bar and opens PaymentWebViewActivity for a
 * prepared payment. It passes the payment URL, the amount and the order id as extras. It must run
 * on the main thread.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.kalyanprime.app.activityclass.AddCoinActivity;

public final class PaymentLauncher implements Runnable {
    public final int amount;
    public final AddCoinActivity activity;
    public final String orderId;
    public final String paymentUrl;

    public PaymentLauncher(AddCoinActivity activity, String paymentUrl, int amount, String orderId) {
        this.activity = activity;
        this.paymentUrl = paymentUrl;
        this.amount = amount;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(activity, PaymentWebViewActivity.class);
        intent.putExtra("payment_url", paymentUrl);
        // The amount is sent as a String because PaymentWebViewActivity reads it with
        // getStringExtra.
        intent.putExtra("payment_amount", String.valueOf(amount));
        intent.putExtra("order_id", orderId);
        // AddCoinActivity's result handling must check this same request code to pick up the
        // payment outcome.
        activity.startActivityForResult(intent, 2025);
    }
}
