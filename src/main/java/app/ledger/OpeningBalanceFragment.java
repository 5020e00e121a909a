/*
 * Shows each party's opening balance for the date stored in the "DATE" preferences, along with
 * their total, and carries balances forward when that date has no rows yet. onCreateView parses
 * the date and collects every earlier date found in the balance table. The latest of those becomes
 * the previous date. If the selected date has no rows and a previous date exists, each previous
 * row's closing balance is inserted as both the opening and the closing balance for the selected
 * date, and the rows are read back. Otherwise the existing rows are regrouped by party name. The
 * opening balances are then summed and the list is bound to a PartyAdapter with selector 1.
 */
package app.ledger;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import ui.list.PartyAdapter;
import balance.BalanceDatabaseHelper;
import balance.BalanceEntry;
import com.pelrenia.accountandinvertorybooklite.R;

public class OpeningBalanceFragment extends Fragment {

    public String date, previousDate;

    public RecyclerView recyclerView;
    public TextView emptyView, balanceView;
    public List<BalanceEntry> allItems, items, previousItems;
    public BalanceDatabaseHelper dbHelper;
    public NavigableSet<Date> dates;
    public Calendar calendar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag5, container, false);

        emptyView = view.findViewById(R.id.frag5);
        balanceView = view.findViewById(R.id.balance3);

        recyclerView = view.findViewById(R.id.recycle4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("DATE", Context.MODE_PRIVATE);
        date = sharedPreferences.getString("date", "");

        dbHelper = new BalanceDatabaseHelper(requireContext());

        // Every date string here is parsed and formatted with the default locale's LONG style, so
        // a stored date only matches if it was written in that same style.
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.LONG);
        Date currentDate = null;
        try {
            currentDate = dateInstance.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        Date selectedDate = calendar.getTime();

        try {
            allItems = dbHelper.getEntriesByDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only dates strictly before the selected one are kept, and the TreeSet sorts them and
        // drops duplicates.
        dates = new TreeSet<>();
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        BalanceDatabaseHelper dbHelper2 = new BalanceDatabaseHelper(requireContext());
        List<String> array_list = dbHelper2.getAllDates();
        for (String arrayDate : array_list) {
            Date parsedDate = null;
            try {
                parsedDate = df.parse(arrayDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // A date stored in another locale's format can't be compared, so it is skipped.
                continue;
            }
            if (parsedDate.before(selectedDate)) {
                dates.add(parsedDate);
            }
        }
        // lower returns the greatest element strictly below the selected date, which is the latest
        // earlier date. For example, stored days 1, 5 and 9 with day 7 selected give the set {1,
        // 5}, so day 5 is chosen.
        Date closestDate = dates.lower(selectedDate);
        // The empty string stands for "no earlier date", and both branches below test for it.
        previousDate = "";
        if (closestDate != null) {
            DateFormat df1 = DateFormat.getDateInstance(DateFormat.LONG);
            previousDate = df1.format(closestDate);
        }
        if (!previousDate.equals("")) {
            // previousItems is only filled when an earlier date exists; the carry-forward branch
            // requires the same condition before it reads the list.
            previousItems = dbHelper.getEntriesByDate(previousDate);
        }
        // Carry-forward runs only when the selected date has no rows. Once the previous date's
        // rows are copied, the date is no longer empty, so later views take the regrouping branch
        // instead of inserting again.
        if(allItems.isEmpty() && !(previousDate.equals(""))) {
            for (BalanceEntry entry: previousItems) {
                String openingBalance = entry.closingBalance;

                //Add new entries into database to handle carry forward of entries
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                // Each row opens and closes its own writable handle from the helper before the
                // rows are read back.
                ContentValues contentValues = new ContentValues();
                contentValues.put("PARTY_NAME", entry.partyName);
                contentValues.put("OPENING_BALANCE",openingBalance);
                // Closing starts equal to opening. For example, a party that closed at 250 on the
                // previous date opens and closes at 250 on this date until credits or debits
                // change it.
                contentValues.put("CLOSING_BALANCE",openingBalance);
                contentValues.put("Date",date);
                database.insert("BALANCE_TABLE", null, contentValues);
                database.close();
            }
            // The copied rows are read back from the database in the helper's order; this branch
            // does not regroup them by name.
            items = dbHelper.getEntriesByDate(date);
        }

        else {
            // As on the closing page, a sorted set of party names drives a nested loop, so each
            // party's rows end up adjacent in ascending name order.
            List<BalanceEntry> items2 = allItems;
            List<BalanceEntry> newEntries = new ArrayList<>();
            TreeSet<String> nameSet = new TreeSet<String>();
            for (BalanceEntry balanceEntry : items2) {
                nameSet.add(balanceEntry.partyName);
            }
            for (String partyName : nameSet) {
                for (BalanceEntry balanceEntry : items2) {
                    if (balanceEntry.partyName.equals(partyName)) {
                        newEntries.add(balanceEntry);
                    }
                }
            }

            items = newEntries;
        }

        int balance = 0;
        int layoutSelector;

        // Opening balances are parsed from strings, so a non-integer value throws
        // NumberFormatException.
        for (BalanceEntry entry : items) {
            balance += Integer.parseInt(entry.openingBalance);
        }
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        balanceView.setText(String.valueOf(balance));
        // ClosingBalanceFragment passes 2 to the same PartyAdapter, so selector 1 marks these as
        // opening-balance rows.
        layoutSelector = 1;
        PartyAdapter adapter = new PartyAdapter(requireContext(), items, layoutSelector);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
