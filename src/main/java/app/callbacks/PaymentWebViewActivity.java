/*
 * Screen that loads a payment page in a WebView and turns the URLs of the finished pages into an
 * activity result. The URL, amount and order id come as intent extras from PaymentLauncher. A
 * success URL returns RESULT_OK with the amount and order id. A cancel or failure URL returns
 * RESULT_CANCELED. Without a URL the screen closes at once.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.kalyanprime.app.R;

public final class PaymentWebViewActivity extends androidx.appcompat.app.AppCompatActivity {
    public WebView paymentWebView;

    /**
     * The amount and order id are kept in fields so that the WebViewClient can send them back in
     * the result.
     */
    public String paymentAmount;
    public String orderId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        paymentWebView = findViewById(R.id.paymentWebView);

        String paymentUrl = getIntent().getStringExtra("payment_url");
        paymentAmount = getIntent().getStringExtra("payment_amount");
        orderId = getIntent().getStringExtra("order_id");

        if (paymentUrl != null) {
            // JavaScript is enabled before loading so the payment page's scripts can run.
            paymentWebView.getSettings().setJavaScriptEnabled(true);

            // the payment result is read from the URL of each loaded page
            paymentWebView.setWebViewClient(new WebViewClient() {
                @Override
                public final void onPageFinished(WebView view, String url) {
                    // Substring test on the whole URL; "success" is checked first, so a URL
                    // containing both "success" and "failed" counts as a success.
                    if (url.contains("success")) {
                        Toast.makeText(PaymentWebViewActivity.this, "Payment Successful", Toast.LENGTH_SHORT).show();

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("payment_success_amount", paymentAmount);
                        resultIntent.putExtra("order_id", orderId);

                        // The caller receives the amount string and order id exactly as they were
                        // passed in.
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else if (url.contains("cancel") || url.contains("failed")) {
                            Toast.makeText(PaymentWebViewActivity.this, "Payment Cancelled or Failed", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_CANCELED);
                            finish();
                    }
                }
            });

            paymentWebView.loadUrl(paymentUrl);
        } else {
            Toast.makeText(this, "No payment URL received", Toast.LENGTH_LONG).show();
            // No result is set here, so the caller sees the default RESULT_CANCELED with no data.
            finish();
        }
    }
}
