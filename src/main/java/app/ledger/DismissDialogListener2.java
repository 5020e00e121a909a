/*
 * Dialog button handler whose kind value picks a switch branch. DISMISS_STOCKER (0) and
 * DISMISS_MAIN (1) both end with the dialog dismissed.
 */
package app.ledger;

import android.content.DialogInterface;

public final class DismissDialogListener2
implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 DISMISS_STOCKER = new DismissDialogListener2(0);
    public static final DismissDialogListener2 DISMISS_MAIN = new DismissDialogListener2(1);
    public final int kind;

    public DismissDialogListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 drops out of the switch to the dismiss call below; every other kind dismisses
        // inside default and returns.
        switch (this.kind) {
            default: {
                dialogInterface.dismiss();
                return;
            }
            case 0: 
        }
        dialogInterface.dismiss();
    }
}
