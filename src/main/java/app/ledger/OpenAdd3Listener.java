/*
 * Click handler that starts the Add3 activity from the DebitFragment it holds, using that
 * fragment's context.
 */
package app.ledger;

import android.content.Intent;
import android.view.View;

import com.pelrenia.accountandinventorybooklite.Home.Add3;

public class OpenAdd3Listener implements View.OnClickListener {
    public final DebitFragment fragment;

    public OpenAdd3Listener(DebitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireContext throws IllegalStateException if the fragment is detached by the time the
        // button is tapped.
        Intent intent3 = new Intent(fragment.requireContext(), Add3.class);
        fragment.startActivity(intent3);
    }
}
