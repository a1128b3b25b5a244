/*
 * A dialog button listener that does nothing, so the dialog's default dismissal is the only
 * effect.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
