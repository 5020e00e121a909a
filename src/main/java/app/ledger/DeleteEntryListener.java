/*
 * Removes a party once the user confirms: first its balance row by id, then its credit and debit
 * entries on one date, matched by name. ID, PARTY_NAME and DATE are read from the intent that
 * started the host activity. After the deletions the user sees a toast, and the app returns to a
 * new MainActivity with the host finished.
 */
package app.ledger;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.pelrenia.accountandinventorybooklite.Home.Add5;
import com.pelrenia.accountandinventorybooklite.MainActivity;

import credit.CreditDatabaseHelper;
import credit.CreditEntry;
import debit.DebitDatabaseHelper;
import balance.BalanceDatabaseHelper;

import java.util.ArrayList;

/**
 * Deletes a party together with its credit and debit entries of the given date
 */

public class DeleteEntryListener implements DialogInterface.OnClickListener {

    /**
     * The activity showing the party to delete
     */

    public final Add5 form;

    public DeleteEntryListener(Add5 activity) {
        form = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        /**
         * Read the party id, name and date from the intent
         */

        Intent knownIntent =  form.getIntent();
        // A missing ID extra gives 0, and the balance delete below then targets PARTY_ID 0.
        int partyId = knownIntent.getIntExtra("ID", 0);
        String partyName = knownIntent.getStringExtra("PARTY_NAME");

        String clearDate = knownIntent.getStringExtra("DATE");

        BalanceDatabaseHelper mainDatabase = new BalanceDatabaseHelper(form);
        SQLiteDatabase balanceDb = mainDatabase.getWritableDatabase();


        /**
         * Use the value of the ID in order to delete the corresponding balance row
         */

        String selection = "PARTY_ID=?";
        String[] selectionArgs = {String.valueOf(partyId)};

        // The balance delete goes by id alone, while the entry deletes below go by party name and
        // date.
        balanceDb.delete("BALANCE_TABLE", selection, selectionArgs);
        balanceDb.close();


        CreditDatabaseHelper credit = new CreditDatabaseHelper(form);
        ArrayList<CreditEntry> results = credit.getEntriesByDate(clearDate);

        for (CreditEntry creditEntry : results) {

            // The match uses String.equals, so it is exact and case-sensitive, and other parties'
            // entries on the same date are kept.
            if (creditEntry.partyName.equals(partyName)) {

                credit.deleteEntry(creditEntry.id);
            }
        }


        DebitDatabaseHelper debit = new DebitDatabaseHelper(form);
        // The debit helper's date query also yields CreditEntry objects, so this loop uses the
        // same id and partyName fields as the credit loop.
        ArrayList<CreditEntry> results1 = debit.getEntriesByDate(clearDate);

        for (CreditEntry creditEntry : results1) {

            if (creditEntry.partyName.equals(partyName)) {

                debit.deleteEntry(creditEntry.id);
            }
        }

        Toast.makeText(form, "Deleted Successfully", Toast.LENGTH_SHORT).show();

        Intent initIntent = new Intent(form, MainActivity.class);
        form.startActivity(initIntent);
        form.finish();
    }
}
