/*
 * Keeps the TCoinActivity reference that the transfer confirm dialog acts on.
 */
package app.callbacks;

import com.kalyanprime.app.activityclass.TCoinActivity;

/**
 * The TCoinActivity whose transfer the confirm dialog sends.
 */
public final class TCoinHolder {
    public final TCoinActivity activity;

    public TCoinHolder(TCoinActivity activity) {
        this.activity = activity;
    }
}
