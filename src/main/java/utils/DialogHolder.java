package utils;

import android.app.Dialog;

/**
 * A dialog together with the object its buttons act on.
 */
public final class DialogHolder {
    public final Dialog dialog;
    public final Object targetContext;

    public DialogHolder(Dialog dialog, Object targetContext) {
        this.dialog = dialog;
        this.targetContext = targetContext;
    }
}
