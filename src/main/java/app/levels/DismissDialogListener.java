/*
 * Dialog button handler that dismisses whichever dialog it is attached to, keeping no state of its
 * own.
 */
package app.levels;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
