/*
 * Offers one static check of whether the device has a connected active network; the private
 * constructor keeps the class from being instantiated.
 */
package com.kalyanprime.app.shareprefclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class YourService {
    private YourService() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, the case the offline test forces,
        // so the check returns false instead of throwing.
        return info != null && info.isConnected();
    }
}
