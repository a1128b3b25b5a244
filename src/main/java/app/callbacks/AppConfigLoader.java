package app.callbacks;

import android.util.Log;

import com.kalyanprime.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

public final class AppConfigLoader implements Runnable {
        @Override
        public final void run() {
            try {
                final r5.u_2 clientConfig = new r5.u_2();
                final r5.w_2.a_2 requestBuilder = new r5.w_2.a_2();
                requestBuilder.e("https://app-config.example/application/get/get-app-config.php");
                r5.w_2 httpRequest = requestBuilder.a();
                v5.e_2 httpExecutor = new v5.e_2(clientConfig, httpRequest, false);
                final r5.a0_2 httpResult = httpExecutor.f();
                if (!httpResult.d()) {
                    return;
                }

                r5.b0_2 response = httpResult.g;
                if (response == null) {
                    return;
                }

                JSONObject root = new JSONObject(response.s());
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
