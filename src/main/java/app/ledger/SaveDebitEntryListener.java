/*
 * Saves a debit entry from the form and raises the party's balances by its amount. Once name,
 * entry text and amount are present and the amount is a whole number, it adds the amount to both
 * balances of the party on every stored date after the form's date, inserting a row holding the
 * amount where the party has none. The entry then goes into the debit table, a zero balance row is
 * added for the form's date when the name is not among the form's known names, and the amount is
 * added to that date's closing balance. Date formats, helpers, count and the new closing balance
 * are kept in fields of the host activity, and the flow ends with a toast, a new MainActivity and
 * the host finished.
 */
package app.ledger;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelrenia.accountandinventorybooklite.Home.Add3;
import com.pelrenia.accountandinventorybooklite.MainActivity;

import debit.DebitDatabaseHelper;
import balance.BalanceDatabaseHelper;
import balance.BalanceEntry;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class SaveDebitEntryListener implements View.OnClickListener {

    /**
     * The activity holding the input fields
     */

    public final Add3 form;

    public SaveDebitEntryListener(Add3 activity) {
        form = activity;
    }

    public void onClick(View view) {

        /**
         * Gets data from the fields
         */

        form.selectedCustomer =  form.nameInput.getText().toString().trim();

        String entryText =  form.hintInput.getText().toString().trim();
        String amountText =  form.amountInput.getText().toString().trim();

        // One blank field empties all three inputs and returns before any database write.
        if ((TextUtils.isEmpty( form.selectedCustomer)) || ((TextUtils.isEmpty(entryText))) || (TextUtils.isEmpty(amountText))) {

            Toast.makeText(form, "All fields required", Toast.LENGTH_SHORT).show();
            form.nameInput.setText("");
            form.amountInput.setText("");
            form.hintInput.setText("");

            return;
        }

        // The amount is parsed before any write, so one that is not a whole int saves nothing.
        try {
            Integer.parseInt(amountText);
        } catch (NumberFormatException e) {
            Toast.makeText(form, "Amount must be a whole number", Toast.LENGTH_SHORT).show();
            return;
        }

        form.dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        Date date1 = null;
        try {
            // form.date must parse in the current locale's LONG date format; on failure, date1 is
            // left null.
            date1 = form.dateFormat.parse( form.date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String partyName =  form.selectedCustomer;


        List<String> dates = new BalanceDatabaseHelper(form).getAllDates();

        form.longDateFormat = DateFormat.getDateInstance(DateFormat.LONG);

        // The TreeSet makes each later date unique, so a date shared by several balance rows is
        // adjusted only once. Its string ordering is harmless because the dates are handled
        // independently.
        TreeSet<String> futureDates = new TreeSet<>();


        for (final String sSaveDate : dates) {

            Date valueDate = null;

            try {
                valueDate = form.longDateFormat.parse(sSaveDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // A date stored in another locale's format can't be compared, so it is skipped.
                continue;
            }

            // Only dates strictly after the form's date are taken, because the form's own date
            // gets its own closing-balance update at the end, and including it here would add the
            // amount twice.
            if (valueDate.after(date1)) {
                futureDates.add(DateFormat.getDateInstance(DateFormat.LONG).format(valueDate));
            }
        }

        for (final String saveDate : futureDates) {

            int toReweight = 2;                                   /*  If this parties name is already in balance tab
                                                                      toReweight = 1 we need to proceed to the next if statement        */

            partyName =  form.selectedCustomer;

            form.dbHelper = new BalanceDatabaseHelper(form);
            ArrayList<BalanceEntry> removeBalanceEntry =  form.dbHelper.getEntriesByDate(saveDate);

            for (BalanceEntry Balance : removeBalanceEntry) {

                String name = Balance.partyName;

                if (name.equals(partyName)) {

                    toReweight = 1;
                    int oldBalance = Integer.parseInt(Balance.openingBalance);
                    int newBalance = Integer.parseInt(amountText);
                    int oldRemaining = Integer.parseInt(Balance.closingBalance);
                    int newRemaining = Integer.parseInt(amountText);
                    int rowId = Balance.partyId;
                    String partyNaame = Balance.partyName;

                    // Both balances rise by the amount: opening 300 and closing 500 with an amount
                    // of 200 become 500 and 700.
                    int sum = oldBalance + newBalance;
                    int remaining = oldRemaining + newRemaining;

                    String opening = String.valueOf(sum);
                    String closing = String.valueOf(remaining);

                    SQLiteDatabase balanceDb =  form.dbHelper.getWritableDatabase();

                    ContentValues anothervalues = new ContentValues();
                    anothervalues.put("PARTY_NAME", partyNaame);
                    anothervalues.put("OPENING_BALANCE", opening);
                    anothervalues.put("CLOSING_BALANCE", closing);
                    anothervalues.put("Date", saveDate);

                    String selection = "PARTY_ID=?";

                    String[] details = {String.valueOf(rowId)};

                    // The update selects the matched row by PARTY_ID, and the break stops at the
                    // first row with this name on the date.
                    balanceDb.update("BALANCE_TABLE", anothervalues, selection, details);
                    balanceDb.close();

                    break;
                }
            }

            if (toReweight == 2) { /* toReweight == 2 means there is no previous entry for this customer in the BalanceDatabase */

                partyName =  form.selectedCustomer;

                SQLiteDatabase partyDatabase =  form.dbHelper.getWritableDatabase();

                ContentValues values0 = new ContentValues();
                values0.put("PARTY_NAME", partyName);
                // A party missing from a later date gets a row whose opening and closing balances
                // both equal the amount, for example 200 and 200, the result of adding it to zero.
                values0.put("OPENING_BALANCE", amountText);
                values0.put("CLOSING_BALANCE", amountText);
                values0.put("Date", saveDate);
                partyDatabase.insert("BALANCE_TABLE", null, values0);

                partyDatabase.close();
            }
        }


        if ( form.names.isEmpty()) {

             form.count = 2;

        } else {

            // count is 1 only when some known name equals selectedCustomer. Every non-matching
            // name sets it to 2 again, and the break keeps a match from being overwritten; an
            // empty list gives 2 directly.
            for (final Object knownName :  form.names) {

                if (knownName.equals( form.selectedCustomer)) {

                     form.count = 1;
                    break;
                }

                 form.count = 2;
            }
        }

        DebitDatabaseHelper mDbHelper = new DebitDatabaseHelper(form);
        String theDate =  form.date;
        String theName =  form.selectedCustomer;

        SQLiteDatabase debitDb = mDbHelper.getWritableDatabase();
        ContentValues passValues = new ContentValues();

        passValues.put("type", theName);
        passValues.put("Amount", amountText);
        passValues.put("Date", theDate);
        passValues.put("entry", entryText);

        // The debit table stores the party name under type and the entry text under entry, unlike
        // the credit table's NAME and ENTRY_TYPE.
        debitDb.insert("ROKAD_TABLE_NEWWW_nw", null, passValues);
        debitDb.close();

        if ( form.count == 2) {

            BalanceDatabaseHelper partyDbHelper = new BalanceDatabaseHelper(form);
            String partyDate =  form.date;
            String partyNaame =  form.selectedCustomer;
            SQLiteDatabase newCustomerDB = partyDbHelper.getWritableDatabase();
            ContentValues ahead = new ContentValues();

            ahead.put("PARTY_NAME", partyNaame);
            // A new party gets a zero row on the form's date so the update below has something to
            // add to. A known party without a row on this date gets none, and its balance stays as
            // it was.
            ahead.put("OPENING_BALANCE", "0");
            ahead.put("CLOSING_BALANCE", "0");
            ahead.put("Date", partyDate);
            newCustomerDB.insert("BALANCE_TABLE", null, ahead);

            newCustomerDB.close();
        }


        BalanceDatabaseHelper thisDbHelp = new BalanceDatabaseHelper(form);
        String thisPartyDate =  form.date;
        String thisPartyName =  form.selectedCustomer;

        ArrayList<BalanceEntry> balances = thisDbHelp.getEntriesByDate(thisPartyDate);

        for (BalanceEntry Balance : balances) {

            String self = thisPartyName;

            if (!(Balance.partyName.equals(self))) {
                continue;
            }

            int rowId = Balance.partyId;
            String rowName = Balance.partyName;
            String openingBalance = Balance.openingBalance;
            int oldClosing = Integer.parseInt(Balance.closingBalance);
            int amount = Integer.parseInt(amountText);

            // Only the closing balance moves, and the opening balance is written back unchanged: a
            // new party with closing 0 and an amount of 200 ends at 200, and a closing balance of
            // 500 goes to 700.
            int newClosing = oldClosing + amount;
            // form.newClosingBalance holds the new closing balance here and is read back just below.
            form.newClosingBalance = String.valueOf(newClosing);

            BalanceDatabaseHelper updateDbHelper = new BalanceDatabaseHelper( form);
            String closingBalance = form.newClosingBalance;
            String entryDate = form.date;

            SQLiteDatabase balanceDb = updateDbHelper.getWritableDatabase();
            ContentValues passParty = new ContentValues();

            passParty.put("PARTY_NAME", rowName);
            passParty.put("OPENING_BALANCE", openingBalance);
            passParty.put("CLOSING_BALANCE", closingBalance);
            passParty.put("Date", entryDate);

            String selectMain = "PARTY_ID=?";
            String[] selectionArgs = {String.valueOf(rowId)};

            // PARTY_ID selects the row, and the break limits the change to the first row with this
            // name on the form's date.
            balanceDb.update("BALANCE_TABLE", passParty, selectMain, selectionArgs);
            balanceDb.close();

            break;
        }

        Toast.makeText(form, "Added Successfully", Toast.LENGTH_SHORT).show();

        Intent initIntent = new Intent(form, MainActivity.class);
        form.startActivity(initIntent);
        form.finish();
    }
}
