/*
 * Confirms a deletion and, on Yes, removes a debit entry and then takes its amount back out of the
 * party's balance for that date. It reads ID, DATE, AMOUNT and TYPE from the intent that started
 * the host activity and deletes the debit row by that ID. It then lowers the closing balance of
 * the first balance row whose date and party name match. A confirmed delete ends with a toast, a
 * new MainActivity and the host finished, and No just closes the dialog.
 */
package app.ledger;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelrenia.accountandinventorybooklite.Home.D2;
import com.pelrenia.accountandinventorybooklite.MainActivity;

import debit.DebitDatabaseHelper;
import balance.BalanceDatabaseHelper;
import balance.BalanceEntry;

import java.util.ArrayList;

/**
 * The listener holds only the host activity, which is used as the dialog context, the database
 * context and the source of the extras.
 */
public class ConfirmDeleteTransactionListener implements View.OnClickListener {

    /**
     * The activity showing the entry to delete
     */

    public final D2 form;

    public ConfirmDeleteTransactionListener(D2 activity) {
        form = activity;
    }

    public void onClick(View view) {

        /**
         * Prompts confirmation alert
         */

        AlertDialog.Builder goAhead = new AlertDialog.Builder(form);

        goAhead.setMessage("Do you want to delete");
        // Turning off cancel leaves Yes and No as the only ways to close the dialog, so a stray
        // back press neither deletes nor quietly dismisses it.
        goAhead.setCancelable(false);

        goAhead.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                Intent knownIntent =  form.getIntent();
                // Without an ID extra this is 0, and deleteEntry receives 0.
                int theRowID = knownIntent.getIntExtra("ID", 0);


                /**
                 * Use the value of the ID in order to delete
                 * the corresponding entry in Rokad table
                 */

                DebitDatabaseHelper mDbHelper = new DebitDatabaseHelper( form);
                mDbHelper.deleteEntry(theRowID);
                mDbHelper.close();


                /**
                 * Get Data from current entry in order to
                 * Update Balance
                 */

                String entryDate = knownIntent.getStringExtra("DATE");
                String amountText = knownIntent.getStringExtra("AMOUNT");
                String partyName = knownIntent.getStringExtra("TYPE");

                BalanceDatabaseHelper balanceDbHelper = new BalanceDatabaseHelper( form);
                ArrayList<BalanceEntry> results = balanceDbHelper.getEntriesByDate(entryDate);

                // The loop breaks after the first row with the same party name, so at most one
                // balance row is updated, and none if the date has no such row.
                for (BalanceEntry Balance : results) {

                    if (!(Balance.partyName.equals(partyName))) {
                        continue;
                    }

                    // Both the stored closing balance and the AMOUNT extra must parse as whole
                    // ints, or parseInt throws NumberFormatException out of the dialog callback.
                    int originalTotal = Integer.parseInt(Balance.closingBalance);
                    int currentEntry = Integer.parseInt(amountText);

                    int id = Balance.partyId;
                    String oldAmount = Balance.openingBalance;
                    // Saving a debit entry adds its amount to the closing balance, so subtracting
                    // reverses it: a closing balance of 700 with an amount of 200 becomes 500.
                    String newTotal = String.valueOf(originalTotal - currentEntry);
                    String date = Balance.date;

                    SQLiteDatabase balanceDb = balanceDbHelper.getWritableDatabase();

                    ContentValues values0 = new ContentValues();
                    values0.put("PARTY_NAME", partyName);
                    // Opening balance, name and date are put back unchanged, so only the closing
                    // balance differs after the update.
                    values0.put("OPENING_BALANCE", oldAmount);
                    values0.put("CLOSING_BALANCE", newTotal);
                    values0.put("Date", date);

                    String selectDebit = "PARTY_ID=?";
                    String[] selectionArgs = {String.valueOf(id)};

                    // The row is selected by the matched entry's PARTY_ID rather than by name and
                    // date.
                    balanceDb.update("BALANCE_TABLE", values0, selectDebit, selectionArgs);

                    break;
                }
                balanceDbHelper.close();

                Toast.makeText( form, "Deleted Successfully", Toast.LENGTH_SHORT).show();

                // The host is finished once MainActivity starts, which keeps the deleted entry's
                // screen off the back stack.
                Intent initIntent = new Intent( form, MainActivity.class);
                 form.startActivity(initIntent);
                 form.finish();
            }
        });

        goAhead.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog finalCheck = goAhead.create();
        finalCheck.setTitle("Delete");
        finalCheck.show();
    }
}
