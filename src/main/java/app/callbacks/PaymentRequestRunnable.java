/*
 * Creates a payment order over HTTP for the add-coin screen and hands the result back to the UI
 * thread. It posts a form with the stored phone number, the static token, the amount, a new order
 * id and the static redirect URL to the static create URL, then parses the reply as JSON. A true
 * "status" starts PaymentLauncher with "result.payment_url", the amount and the order id; any
 * other status passes the whole JSON to AddCoinErrorRunnable. Any exception from sending or
 * parsing goes to AddCoinFailureRunnable, and each outcome is posted with runOnUiThread.
 */
package app.callbacks;

import com.kalyanprime.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import utils.AppPrefs;

public final class PaymentRequestRunnable implements Runnable {
    public final AddCoinActivity activity;
    public final int amount;
    
    public PaymentRequestRunnable(AddCoinActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }
    
    @Override
    public void run() {
        try {
            // call.execute below blocks until the reply arrives, so run must be started off the
            // main thread.
            OkHttpClient client = new OkHttpClient();
            // "GW" plus the current epoch milliseconds, for example "GW" + 1234567890123; the same
            // id is passed to PaymentLauncher so the launched payment matches this order.
            String orderId = "GW" + System.currentTimeMillis();
            
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("customer_mobile", AppPrefs.getString(activity, "phoneNumber"));
            builder.add("user_token", AddCoinActivity.upiUserToken);
            builder.add("amount", String.valueOf(amount));
            builder.add("order_id", orderId);
            builder.add("redirect_url", AddCoinActivity.upiRedirectUrl);
            builder.add("remark1", "add_coin");
            builder.add("remark2", "android");
            builder.add("route", "1");

            FormBody formBody = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(AddCoinActivity.upiCreateUrl);
            requestBuilder.method("POST", formBody);
            Request request = requestBuilder.build();
            
            Call call = client.newCall(request);
            ResponseBody body = call.execute().body();
            
            // A missing body becomes "", which JSONObject cannot parse, so that case ends in the
            // catch below.
            String responseData = body != null ? body.string() : "";
            JSONObject json = new JSONObject(responseData);
            
            // optBoolean yields false when "status" is missing or not a boolean, so such replies
            // take the error path.
            if (json.optBoolean("status")) {
                // getJSONObject and getString throw when "result" or "payment_url" is missing,
                // which sends that case to the failure runnable.
                String paymentUrl = json.getJSONObject("result")
                    .getString("payment_url");
                activity.runOnUiThread(new PaymentLauncher(activity, paymentUrl, amount, orderId));
            } else {
                activity.runOnUiThread(new AddCoinErrorRunnable(activity, json));
            }
            
        } catch (Exception e) {
            // Catches network, I/O and JSON errors alike; it runs on the worker thread, so the UI
            // work is posted.
            activity.runOnUiThread(new AddCoinFailureRunnable(activity, e));
        }
    }
}
