package app.ledger;

import android.content.DialogInterface;

import com.pelrenia.accountandinventorybooklite.Home.Add5;

/**
 * Closes the dialog and does nothing else, whichever button it is bound to.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Dismisses the dialog when its button is clicked
     */

    public DismissDialogListener(Add5 activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.dismiss();
    }
}
