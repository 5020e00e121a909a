/*
 * Shows the credit entry form: a hint, an amount and a customer name. The name field suggests
 * party names taken from the balance entries of the stored working date. Saving is handed to
 * SaveCreditEntryListener, which receives this activity, so these public fields are what it can
 * reach.
 */
package com.pelrenia.accountandinventorybooklite.Home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import app.ledger.SaveCreditEntryListener;

import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class Add2 extends HomeFragment {
    public EditText hintInput, amountInput;
    public AutoCompleteTextView customerNameInput;
    public Button addButton;
    public List transactions, customerNames;
    public balance.BalanceDatabaseHelper dbHelper, secondDbHelper;
    public int count;
    public String newClosingBalance, selectedName, date;
    public DateFormat dateFormat, longDateFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add2);

        getSupportActionBar().setTitle("Credit");

        hintInput = findViewById(R.id.hint);
        amountInput = findViewById(R.id.amount1);
        addButton = findViewById(R.id.add2);
        customerNameInput = findViewById(R.id.customerName);

        SharedPreferences prefs = getSharedPreferences("DATE", MODE_PRIVATE);
        // The working date is read from the DATE preferences under the key date. If it was never
        // set, an empty string is passed on as the date filter.
        date = prefs.getString("date", "");

        transactions = new balance.BalanceDatabaseHelper(this).getEntriesByDate(date);

        // One suggestion is added per entry, in the order returned. A party with several entries
        // that day is suggested more than once, and no entries leaves the suggestions empty.
        customerNames = new ArrayList();
        for (balance.BalanceEntry t : (Iterable<balance.BalanceEntry>) transactions) {
            customerNames.add(t.partyName);
        }

        ArrayAdapter<String> nameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, customerNames);
        customerNameInput.setAdapter(nameAdapter);

        addButton.setOnClickListener(new SaveCreditEntryListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
