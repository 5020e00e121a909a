/*
 * A dialog button listener that finishes the MainActivity it was built with, ignoring which dialog
 * and which button fired it.
 */
package listeners;

import android.content.DialogInterface;

import com.pelrenia.accountandinventorybooklite.MainActivity;

/**
 * The exit dialog's Yes: closes the main screen.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
