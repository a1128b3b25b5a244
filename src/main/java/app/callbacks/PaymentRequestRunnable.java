package app.callbacks;

import com.kalyanprime.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

import connection.HttpCall;
import http.FormParams;
import http.HttpBody;
import http.HttpClient;
import http.HttpRequest;
import prefs.SessionPrefs;

/**
 * Requests a payment link for the given amount. run() blocks on the network and touches the UI
 * only through runOnUiThread.
 */
public final class PaymentRequestRunnable implements Runnable {
    public final AddCoinActivity activity;
    public final int amount;
    
    public PaymentRequestRunnable(AddCoinActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }
    
    @Override
    public void run() {
        int amount = this.amount;
        String str = AddCoinActivity.tag;
        activity.getClass();
        try {
            HttpClient client = new HttpClient();
            // The order id is "GW" followed by the current epoch milliseconds, so it is unique
            // only to the millisecond.
            String orderId = "GW" + System.currentTimeMillis();
            
            FormParams.Builder builder = new FormParams.Builder();
            builder.add("customer_mobile", SessionPrefs.getString(activity, "phoneNumber"));
            builder.add("user_token", AddCoinActivity.userToken);
            builder.add("amount", String.valueOf(amount));
            builder.add("order_id", orderId);
            builder.add("redirect_url", AddCoinActivity.redirectUrl);
            builder.add("remark1", "add_coin");
            builder.add("remark2", "android");
            builder.add("route", "1");

            FormParams formBody = new FormParams(builder.names, builder.values);
            HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
            requestBuilder.url(AddCoinActivity.apiUrl);
            requestBuilder.method("POST", formBody);
            HttpRequest request = requestBuilder.build();
            
            HttpCall call = new HttpCall(client, request, false);
            HttpBody body = call.execute().body;
            
            // A missing body becomes "", which makes JSONObject throw and sends control to the
            // failure path.
            String responseData = body != null ? body.asString() : "";
            JSONObject json = new JSONObject(responseData);
            
            // A missing or non-boolean "status" reads as false and takes the error path.
            if (json.optBoolean("status")) {
                String paymentUrl = json.getJSONObject("result")
                    .getString("payment_url");
                activity.runOnUiThread(new PaymentLauncher(activity, paymentUrl, amount, orderId));
            } else {
                activity.runOnUiThread(new AddCoinErrorRunnable(activity, json));
            }
            
        } catch (Exception e) {
            // Any exception, including a missing "result" or "payment_url", is reported on the UI
            // thread.
            activity.runOnUiThread(new AddCoinFailureRunnable(activity, e));
        }
    }
}
