/*
 * Tap handler for stock rows. It checks the owning StockAdapter's mode and then either opens
 * Stocker with the row's fields or refuses with a short toast.
 */
package ui.list;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelrenia.accountandinventorybooklite.Home.Stocker;

import stock.StockEntry;

public class StockClickListener implements View.OnClickListener {
    public final StockAdapter adapter;
    public final StockEntry item;

    public StockClickListener(StockAdapter adapter, StockEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // For example, a mode of 2 sends id, model, quantity, in, out and date to Stocker, while a
        // mode of 1 only shows "Stock cant be changed".
        if(adapter.mode==2)
        {
            Intent intent = new Intent(adapter.context, Stocker.class);
            intent.putExtra("ID",item.id);
            intent.putExtra("MODEL12",item.modelName);
            // The stored quantity is sent under the key "PREVIOUS", beside today's in and out
            // counts.
            intent.putExtra("PREVIOUS",item.modelQuantity);
            intent.putExtra("IN",item.modelInToday);
            intent.putExtra("OUT",item.modelOutToday);
            intent.putExtra("DATE",item.date);
            adapter.context.startActivity(intent);
        }
        else {
            Toast.makeText(adapter.context,"Stock cant be changed",Toast.LENGTH_SHORT).show();
        }
    }
}
