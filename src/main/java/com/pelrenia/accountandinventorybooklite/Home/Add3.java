/*
 * Shows the debit entry form with a hint, an amount and a name field. The name field offers
 * suggestions built from the party names of the balance entries recorded for the stored working
 * date. The button's clicks go to SaveDebitEntryListener, which gets this activity and so can
 * reach its public fields.
 */
package com.pelrenia.accountandinventorybooklite.Home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import app.ledger.SaveDebitEntryListener;

import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class Add3 extends HomeFragment {
    public EditText hintInput, amountInput;
    public AutoCompleteTextView nameInput;
    public Button addButton;
    public List transactions, names;
    public balance.BalanceDatabaseHelper dbHelper;
    public int count;
    public String selectedCustomer, newClosingBalance, date;
    public DateFormat dateFormat, longDateFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add3);
        getSupportActionBar().setTitle("Debit");

        hintInput = findViewById(R.id.hint2);
        amountInput = findViewById(R.id.amount2);
        addButton = findViewById(R.id.add3);
        nameInput = findViewById(R.id.name);

        SharedPreferences prefs = getSharedPreferences("DATE", MODE_PRIVATE);
        // An unset date key yields an empty string, which is then used as the date to look up
        // entries.
        date = prefs.getString("date", "");

        transactions = new balance.BalanceDatabaseHelper(this).getEntriesByDate(date);

        // Names are copied in entry order without removing repeats, so a party with two entries on
        // that date appears twice among the suggestions.
        names = new ArrayList();
        for (balance.BalanceEntry t : (Iterable<balance.BalanceEntry>) transactions) {
            names.add(t.partyName);
        }

        ArrayAdapter<String> nameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        nameInput.setAdapter(nameAdapter);
        addButton.setOnClickListener(new SaveDebitEntryListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
