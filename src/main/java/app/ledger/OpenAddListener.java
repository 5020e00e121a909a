package app.ledger;

import android.content.Intent;
import android.view.View;

import com.pelrenia.accountandinventorybooklite.Home.Add1;

/**
 * Click handler that starts Add1 through the host fragment.
 */
public class OpenAddListener implements View.OnClickListener {

    /**
     * Opens the Add1 activity when clicked
     */

    public final StockListFragment hostFragment;

    /**
     * The fragment is held for the listener's lifetime and used on every click.
     */
    public OpenAddListener(StockListFragment fragment) {

        hostFragment = fragment;
    }

    public void onClick(View view) {

        /**
         * Create new intent followed by new activity
         */

        Intent openIntent =new Intent( hostFragment.requireContext(), Add1.class);
        hostFragment.startActivity(openIntent);
    }
}
