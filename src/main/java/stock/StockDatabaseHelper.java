/*
 * Creates and reads a SQLite table of inventory models keyed by a date string. Quantity, in and
 * out are stored as text. getStockByDate maps each row whose date text matches exactly to a
 * StockEntry by column position.
 */
package stock;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Inventory models per date. Column order is the one the backup reads by index: Model_Id, Date,
 * Model_Name, Model_Quantity, IN_today, OUT_today.
 */
public class StockDatabaseHelper extends SQLiteOpenHelper {

    public StockDatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version changes no schema.
        super(context, "Stock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The order of these six columns fixes the positions 0 to 5 read in getStockByDate.
        db.execSQL("CREATE TABLE STOCK_TABLE_NEW (Model_Id INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT, "
                + "Model_Name TEXT, Model_Quantity TEXT, IN_today TEXT, OUT_today TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<StockEntry> getStockByDate(String date) {
        ArrayList<StockEntry> entries = new ArrayList<>();
        // A date written in another format or language does not match here.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM STOCK_TABLE_NEW WHERE Date=?", new String[]{date});
        while (cursor.moveToNext()) {
            StockEntry entry = new StockEntry();
            entry.id = cursor.getInt(0);
            entry.date = cursor.getString(1);
            entry.modelName = cursor.getString(2);
            entry.modelQuantity = cursor.getString(3);
            entry.modelInToday = cursor.getString(4);
            entry.modelOutToday = cursor.getString(5);
            entries.add(entry);
        }
        cursor.close();
        return entries;
    }
}
