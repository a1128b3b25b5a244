package app.callbacks;

import android.util.Log;

import com.kalyanprime.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

public final class AppConfigLoader implements Runnable {
        @Override
        public final void run() {
            try {
                final okhttp3.OkHttpClient clientConfig = new okhttp3.OkHttpClient();
                final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url(api.ApiClient.baseUrl() + "application/get/get-app-config.php");
                okhttp3.Request httpRequest = requestBuilder.build();
                okhttp3.Call httpExecutor = clientConfig.newCall(httpRequest);
                final okhttp3.Response httpResult = httpExecutor.execute();
                if (!httpResult.isSuccessful()) {
                    httpResult.close();
                    return;
                }

                okhttp3.ResponseBody response = httpResult.body();
                if (response == null) {
                    return;
                }

                JSONObject root = new JSONObject(response.string());
                JSONObject data = root.optJSONObject("data");
                if (data == null) {
                    return;
                }

                AddCoinActivity.razorpayKey = data.optString("razorpay_key");

                AddCoinActivity.upiUserToken = data.optString("upi_user_token");
                AddCoinActivity.upiCreateUrl = data.optString("upi_create_url");
                AddCoinActivity.upiRedirectUrl = data.optString("upi_redirect_url");


            } catch (Exception e) {
                Log.e("APP_CONFIG", e.toString());
            }
        }
}
