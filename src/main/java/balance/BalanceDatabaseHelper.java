/*
 * Creates and reads a SQLite table of each party's opening and closing balance, keyed by a date
 * string. onCreate builds the table the first time the database file is opened. getEntriesByDate
 * turns each row whose date text matches into a BalanceEntry by column position, and getAllDates
 * lists each distinct date text. Balances are stored as text, so readers must parse them.
 */
package balance;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Each party's opening and closing balance per date. Column order is the one the backup reads by
 * index: PARTY_ID, Date, PARTY_NAME, OPENING_BALANCE, CLOSING_BALANCE.
 */
public class BalanceDatabaseHelper extends SQLiteOpenHelper {

    public BalanceDatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising this number would run onUpgrade and change
        // no schema.
        super(context, "Balance.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the positions 0 to 4 that getEntriesByDate reads.
        // AUTOINCREMENT keeps PARTY_ID values from being reused after rows are deleted.
        db.execSQL("CREATE TABLE BALANCE_TABLE (PARTY_ID INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT, "
                + "PARTY_NAME TEXT, OPENING_BALANCE TEXT, CLOSING_BALANCE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<BalanceEntry> getEntriesByDate(String date) {
        ArrayList<BalanceEntry> entries = new ArrayList<>();
        // Date is compared as exact text, so the same day written in another format or language
        // matches nothing.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM BALANCE_TABLE WHERE Date=?", new String[]{date});
        while (cursor.moveToNext()) {
            BalanceEntry entry = new BalanceEntry();
            entry.partyId = cursor.getInt(0);
            entry.date = cursor.getString(1);
            entry.partyName = cursor.getString(2);
            entry.openingBalance = cursor.getString(3);
            entry.closingBalance = cursor.getString(4);
            entries.add(entry);
        }
        cursor.close();
        return entries;
    }

    public ArrayList<String> getAllDates() {
        ArrayList<String> dates = new ArrayList<>();
        // With no ORDER BY, the dates come back in whatever order SQLite yields them.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT Date FROM BALANCE_TABLE", null);
        while (cursor.moveToNext()) {
            dates.add(cursor.getString(0));
        }
        cursor.close();
        return dates;
    }
}
