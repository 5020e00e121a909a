/*
 * Tap handler for AmountAdapter rows in any mode other than 1. It sends the same five CreditEntry
 * extras under the same keys as D1ClickListener and differs only in starting D2.
 */
package ui.list;

import android.content.Intent;
import android.view.View;

import com.pelrenia.accountandinventorybooklite.Home.D2;

import credit.CreditEntry;

public class D2ClickListener implements View.OnClickListener {
    public final AmountAdapter adapter;
    public final CreditEntry item;

    public D2ClickListener(AmountAdapter adapter, CreditEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, D2.class);
        intent.putExtra("ID", item.id);
        intent.putExtra("DATE", item.date);
        intent.putExtra("AMOUNT", item.amount);
        intent.putExtra("TYPE", item.partyName);
        intent.putExtra("ENTY", item.entry);
        adapter.context.startActivity(intent);
    }
}
