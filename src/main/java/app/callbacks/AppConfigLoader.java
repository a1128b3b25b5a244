/*
 * Fetches the app configuration with a blocking HTTP call and copies its payment settings into
 * static fields on AddCoinActivity. It must be run off the main thread. A non-2xx status, an empty
 * body or a reply without a "data" object leaves the fields as they were. Any exception, including
 * malformed JSON, is logged under the APP_CONFIG tag and never rethrown.
 */
package app.callbacks;

import android.util.Log;

import com.kalyanprime.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

public final class AppConfigLoader implements Runnable {
        @Override
        public final void run() {
            try {
                final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
                final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url(api.ApiClient.baseUrl() + "application/get/get-app-config.php");
                okhttp3.Request request = requestBuilder.build();
                okhttp3.Call call = client.newCall(request);
                // execute() blocks the calling thread until the reply arrives or the call fails.
                final okhttp3.Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }

                okhttp3.ResponseBody body = response.body();
                if (body == null) {
                    return;
                }

                // string() reads the whole body at once and may only be called once per response.
                JSONObject root = new JSONObject(body.string());
                JSONObject data = root.optJSONObject("data");
                if (data == null) {
                    return;
                }

                // optString writes an empty string for a missing key, replacing whatever value was
                // stored before.
                AddCoinActivity.razorpayKey = data.optString("razorpay_key");

                AddCoinActivity.upiUserToken = data.optString("upi_user_token");
                AddCoinActivity.upiCreateUrl = data.optString("upi_create_url");
                AddCoinActivity.upiRedirectUrl = data.optString("upi_redirect_url");


            } catch (Exception e) {
                Log.e("APP_CONFIG", e.toString());
            }
        }
}
