/*
 * Shows the history of one party: every credit and debit entry for that party on the date passed
 * in and on each stored earlier date, newest date first. The party name and date arrive as intent
 * extras. Dates are parsed and reformatted with the LONG style, so the strings handed to the
 * helpers match the stored form. The options menu adds a delete action guarded by a confirmation
 * dialog.
 */
package com.pelrenia.accountandinventorybooklite.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ledger.DeleteEntryListener;
import app.ledger.DismissDialogListener;

import com.pelrenia.accountandinvertorybooklite.R;

import base.HomeFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;

import ui.list.DateTypeAdapter;

public class Add5 extends HomeFragment {
    public String partyName, date;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add5);

        Intent intent = getIntent();
        partyName = intent.getStringExtra("PARTY_NAME");
        getSupportActionBar().setTitle(partyName);

        date = intent.getStringExtra("DATE");

        recyclerView = findViewById(R.id.recycleView5);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        ArrayList<credit.CreditEntry> list = new ArrayList();
        Date selectedDate = null;
        // Parsing, comparing and formatting below all use the LONG style.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        try {
            selectedDate = dateFormat.parse(date);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        // All stored dates come from the balance helper. Only those strictly before the selected
        // date are kept, so later dates and the selected date itself are left out at this step.
        // The TreeSet sorts the kept dates and drops duplicates.
        ArrayList<String> ds = new balance.BalanceDatabaseHelper(this).getAllDates();
        TreeSet<Date> dates = new TreeSet<>();
        DateFormat getDateForm = DateFormat.getDateInstance(DateFormat.LONG);
        Iterator<String> it = ds.iterator();
        while (it.hasNext()) {
            Date dateDb = null;
            try {
                dateDb = getDateForm.parse(it.next());
            } catch (ParseException e) {
                e.printStackTrace();
                // A date stored in another locale's format can't be compared, so it is skipped.
                continue;
            }
            if (dateDb.before(selectedDate)) {
                dates.add(dateDb);
            }
        }
        // Walk the selected date and all earlier ones, newest first
        NavigableSet<Date> descendingSet = dates.descendingSet();
        // The descending view is backed by the TreeSet, so adding the selected date puts it in its
        // sorted place. Since every other member is earlier, it becomes the head of the walk.
        // Example: stored dates A < B < C with B selected give the set {A}, then the walk order B,
        // A.
        descendingSet.add(selectedDate);

        DateFormat getDateString = DateFormat.getDateInstance(DateFormat.LONG);
        // Each date is turned back into text to query the helpers by date. Within a date, the
        // party's credit entries are appended before its debit entries. The list therefore runs by
        // date descending, then credit before debit.
        for (Date date3 : descendingSet) {
            String str2 = getDateString.format(date3);

            Iterator<credit.CreditEntry> it2 = new credit.CreditDatabaseHelper(this).getEntriesByDate(str2).iterator();
            while (it2.hasNext()) {
                credit.CreditEntry creditEntry = it2.next();
                if (creditEntry.partyName.equals(partyName)) {
                    list.add(creditEntry);
                }
            }

            // The debit helper returns the same entry type as the credit helper, which lets both
            // kinds share one list and one adapter.
            Iterator<credit.CreditEntry> it3 = new debit.DebitDatabaseHelper(this).getEntriesByDate(str2).iterator();
            while (it3.hasNext()) {
                credit.CreditEntry debitEntry = it3.next();
                if (debitEntry.partyName.equals(partyName)) {
                    list.add(debitEntry);
                }
            }
        }

        DateTypeAdapter adapter = new DateTypeAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.second_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.delete) {
            Intent intent = getIntent();
            String partyName = intent.getStringExtra("PARTY_NAME");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you Really Want To Delete");
            // The dialog cannot be dismissed with back or an outside tap. The user must choose
            // Yes, handled by DeleteEntryListener, or No, handled by DismissDialogListener; both
            // listeners receive this activity.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new DeleteEntryListener(this));

            builder.setNegativeButton("No", new DismissDialogListener(this));

            AlertDialog dialog = builder.create();
            dialog.setTitle("Delete " + partyName);
            dialog.show();
            result = true;
        } else {
            // Any other menu item falls through to the base class, which decides whether it was
            // handled.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
