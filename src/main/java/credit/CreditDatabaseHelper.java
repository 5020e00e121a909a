/*
 * Stores dated entries in a SQLite table whose database file, table name and two column names are
 * set per instance. The public constructor picks the credit table, and a subclass can pass its own
 * names to reuse the same code for a table with this layout. onCreate builds the table from those
 * names. getEntriesByDate maps matching rows to CreditEntry by position, and deleteEntry removes
 * one row by ID.
 */
package credit;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Credit entries per date. Column order is the one the backup reads by index: ID, Date, NAME,
 * ENTRY_TYPE, Amount. The debit table has the same layout under other names.
 */
public class CreditDatabaseHelper extends SQLiteOpenHelper {
    /**
     * These names are joined into SQL text rather than bound as parameters, so each must be a
     * valid SQL identifier.
     */
    public final String table, nameColumn, entryColumn;

    public CreditDatabaseHelper(Context context) {
        this(context, "Credit.db", "ROKAD_TABLE_CREDIT_NEW", "NAME", "ENTRY_TYPE");
    }

    /**
     * All three fields are set here, before any getReadableDatabase or getWritableDatabase call
     * can run onCreate with them.
     */
    protected CreditDatabaseHelper(Context context, String databaseName, String table, String nameColumn, String entryColumn) {
        super(context, databaseName, null, 1);
        this.table = table;
        this.nameColumn = nameColumn;
        this.entryColumn = entryColumn;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT, "
                + nameColumn + " TEXT, " + entryColumn + " TEXT, Amount TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<CreditEntry> getEntriesByDate(String date) {
        ArrayList<CreditEntry> entries = new ArrayList<>();
        // Only the date is bound as a parameter. Reading by position at 0 to 4 below works
        // whatever nameColumn and entryColumn are called.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + table + " WHERE Date=?", new String[]{date});
        while (cursor.moveToNext()) {
            CreditEntry entry = new CreditEntry();
            entry.id = cursor.getInt(0);
            entry.date = cursor.getString(1);
            entry.partyName = cursor.getString(2);
            entry.entry = cursor.getString(3);
            entry.amount = cursor.getString(4);
            entries.add(entry);
        }
        cursor.close();
        return entries;
    }

    public void deleteEntry(int id) {
        // An ID with no row deletes nothing and raises no error.
        getWritableDatabase().delete(table, "ID=?", new String[]{String.valueOf(id)});
    }
}
