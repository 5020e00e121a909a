/*
 * Click handler that starts the Add2 activity from the CreditFragment it holds, using that
 * fragment's context.
 */
package app.ledger;

import android.content.Intent;
import android.view.View;

import com.pelrenia.accountandinventorybooklite.Home.Add2;

public class OpenAdd2Listener implements View.OnClickListener {
    public final CreditFragment fragment;

    public OpenAdd2Listener(CreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        Intent intent2 = new Intent(fragment.requireContext(), Add2.class);
        fragment.startActivity(intent2);
    }
}
