/*
 * Saves a credit entry from the form and moves the party's balances down by its amount. After
 * checking that name, entry text and amount are filled in and that the amount is a whole number,
 * it lowers both the opening and the closing balance of the party on every stored date later than
 * the form's date, inserting a negative row where the party has none. It then stores the entry in
 * the credit table, adds a zero balance row for the form's date if the name is not among the
 * form's known names, and subtracts the amount from that date's closing balance. Working values
 * such as the date formats, helpers, count and new closing balance are kept in fields of the host
 * activity, and the flow ends with a toast, a new MainActivity and the host finished.
 */
package app.ledger;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelrenia.accountandinventorybooklite.Home.Add2;
import com.pelrenia.accountandinventorybooklite.MainActivity;

import credit.CreditDatabaseHelper;
import balance.BalanceDatabaseHelper;
import balance.BalanceEntry;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class SaveCreditEntryListener implements View.OnClickListener {

    public final Add2 form;

    public SaveCreditEntryListener(Add2 activity) {
        form = activity;
    }

    @Override
    public void onClick(View view) {

        // The trimmed name is stored on the form because every later step reads it back from
        // form.selectedName.
        form.selectedName =  form.customerNameInput.getText().toString().trim();

        String entryText =  form.hintInput.getText().toString().trim();
        String amountText =  form.amountInput.getText().toString().trim();

        // A single blank field clears all three inputs, not just the empty one, and returns before
        // any write.
        if ((TextUtils.isEmpty( form.selectedName)) || ((TextUtils.isEmpty(entryText))) || (TextUtils.isEmpty(amountText))) {

            Toast.makeText(form, "All fields required", Toast.LENGTH_SHORT).show();
             form.customerNameInput.setText("");
             form.hintInput.setText("");
             form.amountInput.setText("");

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
            // form.date has to be in the current locale's LONG date format; if it doesn't parse,
            // date1 stays null.
            date1 = form.dateFormat.parse( form.date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String partyName =  form.selectedName;


        form.dbHelper = new BalanceDatabaseHelper(form);
        form.longDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        List<String> dates =  form.dbHelper.getAllDates();
        // A TreeSet drops repeated dates, so a date held by several balance rows is adjusted only
        // once. It orders the dates as strings, which doesn't matter because each date is handled
        // on its own.
        TreeSet<String> futureDates = new TreeSet<>();

        for (final String saveDate : dates) {

            Date valueDate = null;

            try {
                valueDate = form.longDateFormat.parse(saveDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // A date stored in another locale's format can't be compared, so it is skipped.
                continue;
            }
            if (valueDate.after(date1)) {
                // Only strictly later dates are collected; the form's own date is handled after
                // the entry is stored, so including it here would apply the amount to it twice.
                futureDates.add(DateFormat.getDateInstance(DateFormat.LONG).format(valueDate));
            }
        }

        for (final String saveDate : futureDates) {

            int toReweight = 2;                                   /*  If this parties name is already in balance tab  (we need  to proceed to the next if toReweight  1)     */

            partyName =  form.selectedName;

            form.secondDbHelper = new BalanceDatabaseHelper(form);
            ArrayList<BalanceEntry> results =  form.secondDbHelper.getEntriesByDate(saveDate);

            for (BalanceEntry Balance : results) {

                String savedName =  Balance.partyName;

                if (savedName.equals( partyName)) {

                    toReweight = 1;
                    int diff = Integer.parseInt(Balance.openingBalance);
                    int newDiff = Integer.parseInt(amountText);
                    int base = Integer.parseInt(Balance.closingBalance);
                    int newBase = Integer.parseInt(amountText);
                    int id = Balance.partyId;
                    String partyNaame = Balance.partyName;

                    // Both balances drop by the amount: opening 300 and closing 500 with an amount
                    // of 200 become 100 and 300.
                    int newOpening = diff - newDiff;
                    int newClosing = base - newBase;

                    String first = String.valueOf(newOpening);
                    String second = String.valueOf(newClosing);

                    SQLiteDatabase updatePartyDB =  form.secondDbHelper.getWritableDatabase();

                    ContentValues Cvalues = new ContentValues();
                    Cvalues.put("PARTY_NAME", partyNaame);
                    Cvalues.put("OPENING_BALANCE", first);
                    Cvalues.put("CLOSING_BALANCE", second);
                    Cvalues.put("Date", saveDate);

                    String selection = "PARTY_ID=?";

                    String[] details = {String.valueOf(id)};

                    // The update is keyed by the matched row's PARTY_ID, and the break leaves any
                    // further rows with this name on the date untouched.
                    updatePartyDB.update("BALANCE_TABLE", Cvalues, selection, details);
                    updatePartyDB.close();

                    break;
                }
            }

            if (toReweight == 2) { /* toReweight == 2 means there is no previous entry for this customer in the BalanceDB */

                partyName = form.selectedName;

                // A party with no row on a later date gets one with both balances at minus the
                // amount, for example -200 for an amount of 200, which is the result of
                // subtracting from zero.
                String previousBalance = "-" + amountText;
                String currentBalance = "-" + amountText;

                SQLiteDatabase partyDatabase =  form.secondDbHelper.getWritableDatabase();

                ContentValues values0 = new ContentValues();
                values0.put("PARTY_NAME", partyName);
                values0.put("OPENING_BALANCE", previousBalance);
                values0.put("CLOSING_BALANCE", currentBalance);
                values0.put("Date", saveDate);
                partyDatabase.insert("BALANCE_TABLE", null, values0);

                partyDatabase.close();

            }
        }


        /*  Here we check if the name is already among the known customers
         *  If it is then we don't need to add it to the balancetable database */


        if ( form.customerNames.isEmpty()) {

            form.count = 2;

        } else {

            // count ends at 1 only if some known name equals selectedName. Each non-matching name
            // resets it to 2, and the break keeps a match from being overwritten; an empty list
            // goes straight to 2.
            for (final Object knownName :  form.customerNames) {

                if (knownName.equals( form.selectedName)) {

                     form.count = 1;
                    break;
                }

                 form.count = 2;
            }
        }

        CreditDatabaseHelper mDbHelper = new CreditDatabaseHelper(form);

        String theDate =  form.date;
        String theNaame =  form.selectedName;

        SQLiteDatabase creditDb = mDbHelper.getWritableDatabase();
        ContentValues passValues = new ContentValues();

        passValues.put("NAME", theNaame);
        passValues.put("Amount", amountText);
        passValues.put("Date", theDate);
        passValues.put("ENTRY_TYPE", entryText);

        // The credit entry is stored whatever the balance steps below find.
        creditDb.insert("ROKAD_TABLE_CREDIT_NEW", null, passValues);

        creditDb.close();

        if ( form.count == 2) {   /*  Checking if this is a new customer and if so adding them to the BalanceTab with a value of 0  */

            BalanceDatabaseHelper partyDbHelper = new BalanceDatabaseHelper(form);
            String partyDate =  form.date;
            String partyNaame =  form.selectedName;
            SQLiteDatabase newCustomerDB = partyDbHelper.getWritableDatabase();
            ContentValues ahead = new ContentValues();

            ahead.put("PARTY_NAME", partyNaame);
            // A new party starts at 0 on the form's date so the update below has a row to subtract
            // from. A known party with no row on this date gets no row here, and its balance is
            // then left unchanged.
            ahead.put("OPENING_BALANCE", "0");
            ahead.put("CLOSING_BALANCE", "0");
            ahead.put("Date", partyDate);
            newCustomerDB.insert("BALANCE_TABLE", null, ahead);
            newCustomerDB.close();
        }


        BalanceDatabaseHelper thisDbHelp = new BalanceDatabaseHelper(form);
        String thisPartyDate =  form.date;
        String thisPartyName =  form.selectedName;

        ArrayList<BalanceEntry> balances = thisDbHelp.getEntriesByDate(thisPartyDate);

        for (BalanceEntry Balance : balances) {

            String self = thisPartyName;

            if (!(Balance.partyName.equals(self))) {
                continue;
            }

            int rowId = Balance.partyId;
            String rowName = Balance.partyName;
            String openingBalance = Balance.openingBalance;
            // Only the closing balance of the form's date changes, and the opening balance is
            // written back as read: for a new party, a closing balance of 0 with an amount of 200
            // becomes -200.
            int oldClosing = Integer.parseInt(Balance.closingBalance);
            int amount = Integer.parseInt(amountText);

            int newClosing = oldClosing - amount;
             // form.newClosingBalance holds the new closing balance here and is read back just
             // below.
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

            // The update is keyed by PARTY_ID, and the break that follows limits it to the first
            // row matching the name.
            balanceDb.update("BALANCE_TABLE", passParty, selectMain, selectionArgs);
            balanceDb.close();

            break;
        }

        Toast.makeText(form, "Added Successfully", Toast.LENGTH_SHORT).show();

        Intent initIntent = new Intent(form, MainActivity.class);
        // Finishing the host after starting MainActivity keeps the filled form off the back stack.
        form.startActivity(initIntent);
        form.finish();

        return;
    }
}
