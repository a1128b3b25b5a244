/*
 * Holds the SLBPActivity as a StarlineAdapter.StarlineListener; it adds no methods of its own.
 */
package app.callbacks;

import com.kalyanprime.app.activityclass.SLBPActivity;

import adapters.StarlineAdapter;

public final class SLBPListener implements StarlineAdapter.StarlineListener {
    public final SLBPActivity activity;

    public SLBPListener(SLBPActivity sLBPActivity) {
        this.activity = sLBPActivity;
    }
}
