/*
 * Click handler for a balance row: it copies the row's party id, date, name and both balances into
 * extras and starts Add5 through the owning PartyAdapter's context.
 */
package ui.list;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelrenia.accountandinventorybooklite.Home.Add5;

import balance.BalanceEntry;

public class Add5ClickListener implements View.OnClickListener {
    public final PartyAdapter adapter;
    public final BalanceEntry item;

    public Add5ClickListener(PartyAdapter adapter, BalanceEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.d("Robin",item.partyName);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the adapter's context must be one that can start an
        // activity directly, such as an Activity.
        Intent intent = new Intent(adapter.context, Add5.class);
        intent.putExtra("ID",item.partyId);
        intent.putExtra("DATE",item.date);
        intent.putExtra("PARTY_NAME",item.partyName);
        intent.putExtra("OPENING_BALANCE",item.openingBalance);
        intent.putExtra("CLOSING_BALANCE",item.closingBalance);
        adapter.context.startActivity(intent);
    }
}
