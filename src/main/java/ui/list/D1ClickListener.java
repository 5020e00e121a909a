/*
 * Tap handler for an AmountAdapter row in mode 1: it packs the CreditEntry's id, date, amount,
 * party name and entry into extras and opens D1.
 */
package ui.list;

import android.content.Intent;
import android.view.View;

import com.pelrenia.accountandinventorybooklite.Home.D1;

import credit.CreditEntry;

public class D1ClickListener implements View.OnClickListener {
    public final AmountAdapter adapter;
    public final CreditEntry item;

    public D1ClickListener(AmountAdapter adapter, CreditEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, D1.class);
        intent.putExtra("ID", item.id);
        intent.putExtra("DATE", item.date);
        intent.putExtra("AMOUNT", item.amount);
        // The party name travels under the key "TYPE" and the entry under "ENTY", so the receiving
        // screen must use these exact keys.
        intent.putExtra("TYPE", item.partyName);
        intent.putExtra("ENTY", item.entry);
        adapter.context.startActivity(intent);
    }
}
