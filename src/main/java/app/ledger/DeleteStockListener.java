/*
 * Dialog button handler that deletes every STOCK_TABLE_NEW row with the given model id. It then
 * shows a toast, starts MainActivity and finishes the Stocker activity it was built with.
 */
package app.ledger;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.pelrenia.accountandinventorybooklite.Home.Stocker;
import com.pelrenia.accountandinventorybooklite.MainActivity;

import java.util.Objects;

import stock.StockDatabaseHelper;

public final class DeleteStockListener implements DialogInterface.OnClickListener {
    public final Stocker stocker;
    public final int modelId;

    public DeleteStockListener(Stocker stocker, int modelId) {
        this.stocker = stocker;
        this.modelId = modelId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int choice) {
        // A null activity throws NullPointerException here, before any database work.
        Objects.requireNonNull(stocker);
        StockDatabaseHelper dbHelper = new StockDatabaseHelper(stocker);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The id is bound as a string argument to Model_Id. All matching rows are removed, and
        // zero matches is not treated as an error.
        db.delete("STOCK_TABLE_NEW", "Model_Id=?", new String[]{String.valueOf(modelId)});
        db.close();

        Toast.makeText(stocker, "Deleted successfully", Toast.LENGTH_SHORT).show();
        // MainActivity is started before this activity finishes, so the user lands on a main
        // screen that reads the table again.
        stocker.startActivity(new Intent(stocker, MainActivity.class));
        stocker.finish();
    }
}
