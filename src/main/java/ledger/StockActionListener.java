/*
 * Handles two buttons on the Stocker screen, chosen by kind. Both read the row id from the "ID"
 * extra of the screen's launching intent, or 0 when it is absent. Kind 1 only opens a Yes/No
 * dialog, leaving the delete to DeleteStockListener. Any other kind checks the in and out fields,
 * adds them to the quantities carried in the intent, and updates that row of STOCK_TABLE_NEW. It
 * then starts MainActivity and finishes Stocker.
 */
package ledger;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ledger.DeleteStockListener;
import app.ledger.DismissDialogListener2;

import com.pelrenia.accountandinventorybooklite.Home.Stocker;
import com.pelrenia.accountandinventorybooklite.MainActivity;

import stock.StockDatabaseHelper;

/**
 * Stocker's buttons. Kind 0 adds the day's in and out quantities to the model's row; kind 1 asks,
 * then deletes the model through DeleteStockListener.
 */
public class StockActionListener implements View.OnClickListener {
    public final Stocker stocker;
    /**
     * 1 selects delete. Every other value runs the stock update.
     */
    public final int kind;

    public StockActionListener(Stocker stocker, int kind) {
        this.stocker = stocker;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = stocker.getIntent();
        int id = intent.getIntExtra("ID", 0);
        if (kind == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(stocker);
            builder.setMessage("Do you want to delete");
            builder.setPositiveButton("Yes", new DeleteStockListener(stocker, id));
            builder.setNegativeButton("No", DismissDialogListener2.DISMISS_STOCKER);
            builder.create().show();
            // Returning here keeps the update below from running while the dialog is open.
            return;
        }

        String inText = stocker.inQuantityInput.getText().toString().trim();
        String outText = stocker.outQuantityInput.getText().toString().trim();
        // An empty field, after trimming, saves nothing and clears both inputs, so the user
        // re-enters the pair.
        if (TextUtils.isEmpty(inText) || TextUtils.isEmpty(outText)) {
            Toast.makeText(stocker, "All fields required", Toast.LENGTH_SHORT).show();
            stocker.inQuantityInput.setText("");
            stocker.outQuantityInput.setText("");
            return;
        }
        // Integer.parseInt accepts a leading minus and throws NumberFormatException for text that
        // is not an int; either way nothing has been written yet.
        int in = Integer.parseInt(inText);
        int out = Integer.parseInt(outText);

        // The row's quantity, in and out arrive as the PREVIOUS, IN and OUT extras.
        ContentValues values = new ContentValues();
        // For PREVIOUS 10, in 5 and out 3, the quantity becomes 10 + 5 - 3 = 12. With IN and OUT
        // both 0, the day's totals become 5 and 3.
        values.put("Model_Quantity", String.valueOf(Integer.parseInt(intent.getStringExtra("PREVIOUS")) + in - out));
        values.put("IN_today", String.valueOf(Integer.parseInt(intent.getStringExtra("IN")) + in));
        values.put("OUT_today", String.valueOf(Integer.parseInt(intent.getStringExtra("OUT")) + out));
        SQLiteDatabase db = new StockDatabaseHelper(stocker).getWritableDatabase();
        // Only the row whose Model_Id matches is changed. An id with no row updates nothing.
        db.update("STOCK_TABLE_NEW", values, "Model_Id=?", new String[]{String.valueOf(id)});
        db.close();

        Toast.makeText(stocker, "Stock updated", Toast.LENGTH_SHORT).show();
        // The main screen is started again, so its lists are rebuilt and show the new quantities.
        stocker.startActivity(new Intent(stocker, MainActivity.class));
        stocker.finish();
    }
}
