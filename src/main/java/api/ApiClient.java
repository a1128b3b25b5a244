/*
 * Hands out one shared Retrofit service and rebuilds it whenever the app.api.url property differs
 * from the URL it was last built with. Every call goes through the single OkHttpClient, and
 * replies are posted to the main looper, so callbacks may touch views directly.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the backend. Its address is the setting "app.api.url" (a system
 * property), by default this machine; callbacks run on the main thread.
 */
public final class ApiClient {
    public static final OkHttpClient client = new OkHttpClient();
    private static String url;
    private static ApiService api;

    private ApiClient() {
    }

    public static String baseUrl() {
        return System.getProperty("app.api.url", "http://127.0.0.1:8080/");
    }

    /**
     * Synchronized so two threads cannot build the service at once or read it while url and api
     * are being replaced.
     */
    public static synchronized ApiService getApi() {
        if (api == null || !baseUrl().equals(url)) {
            url = baseUrl();
            Handler main = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder().baseUrl(url).client(client).callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        }
        return api;
    }
}
