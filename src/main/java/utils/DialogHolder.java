/*
 * Pairs a dialog with an untyped target so that one object can be handed to button handlers; both
 * fields are final and set only in the constructor.
 */
package utils;

import android.app.Dialog;

/**
 * A dialog together with the object its buttons act on.
 */
public final class DialogHolder {
    public final Dialog dialog;
    public final Object target;

    public DialogHolder(Dialog dialog, Object target) {
        this.dialog = dialog;
        this.target = target;
    }
}
