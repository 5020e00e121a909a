/*
 * Shows each model's stock rows for the date stored in the "DATE" preferences, carrying quantities
 * forward from the latest earlier date when the selected date has none. onCreateView first checks
 * whether that date is today. Only then is the add button shown and linked to OpenAddListener, and
 * the adapter gets selector 2 instead of 1. It loads the date's rows, scans every row of
 * STOCK_TABLE_NEW for earlier dates and picks the closest one. When the date has no rows and an
 * earlier date exists, each earlier row is copied to the selected date with its quantity and zero
 * in and out counts, then the rows are read again. Otherwise the rows are regrouped by model name.
 */
package app.ledger;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import ui.list.StockAdapter;
import com.pelrenia.accountandinvertorybooklite.R;
import stock.StockDatabaseHelper;
import stock.StockEntry;

public class StockListFragment extends Fragment {

    public Calendar calendar;
    public String date, previousDate;
    public List<StockEntry> items, previousItems;
    public List<StockEntry> stockList;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public NavigableSet<Date> dates;
    public StockDatabaseHelper dbHelper;
    public FloatingActionButton addButton;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag1, container, false);
        emptyView = view.findViewById(R.id.frag1);

        recyclerView = view.findViewById(R.id.recycle1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        addButton = view.findViewById(R.id.ADD1);
        // A click does nothing until the today check below replaces this listener; when the date
        // is not today, the button is hidden instead.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("DATE", Context.MODE_PRIVATE);
        date = sharedPreferences.getString("date", "");

        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        // Today is formatted in the same LONG style as the stored date, so plain string equality
        // means the same calendar day in the default locale.
        String today = df.format(Calendar.getInstance().getTime());

        // New stock can be added only on the current day; any other date gets a view with the add
        // button hidden.
        if(today.equals(date)){
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new OpenAddListener(this));
        }
        else{
            addButton.setVisibility(View.GONE);
        }

        // Date format to convert string to date for comaparison operations
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.LONG);
        dbHelper = new StockDatabaseHelper(requireContext());
        // This empty list stays in place if getStockByDate throws, so the isEmpty check below
        // still works.
        stockList = new ArrayList<>();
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
            stockList = dbHelper.getStockByDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dates = new TreeSet<>();
        DateFormat dformat = DateFormat.getDateInstance(DateFormat.LONG);
        // Every row of the table is read, so a date appears once per row; the TreeSet later
        // collapses these duplicates.
        SQLiteOpenHelper helper = new StockDatabaseHelper(requireContext());
        ArrayList<String> arrayList = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM STOCK_TABLE_NEW", null);

        // moveToFirst is false for an empty table; the cursor is closed, no dates are collected,
        // and no earlier date is found.
        if (!cursor.moveToFirst()) {
            cursor.close();
        } else {
            do {
                // Column 1 is read as the row's date string and parsed as a LONG date below, so
                // the table's column order must keep the date in that position.
                arrayList.add(cursor.getString(1));
            } while (cursor.moveToNext());
            cursor.close();
        }
        database.close();
        for (String datesFromArray : arrayList) {

            Date dates2 = null;
            try {
                dates2 = dformat.parse(datesFromArray);
            } catch (ParseException e) {
                e.printStackTrace();
                // A date stored in another locale's format can't be compared, so it is skipped.
                continue;
            }

            // Only rows strictly before the selected day are kept, which leaves out the selected
            // day itself and any later day.
            if (dates2.before(selectedDate)) {
                dates.add(dates2);
            }

        }
        // lower picks the latest kept date. For example, rows dated days 2, 4, 4 and 8 with day 6
        // selected give the set {2, 4}, so day 4 is chosen.
        Date closestDate = dates.lower(selectedDate);
        String previous = "";
        if (closestDate != null) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
            previous = dateFormat.format(closestDate);
        }
        // The empty string means there is no earlier date, and previousItems is then never loaded.
        previousDate = previous;
        if (!previousDate.equals("")) {
            previousItems = dbHelper.getStockByDate(previousDate);
        }
        // The regrouping branch runs when the date already has rows, or when there is no earlier
        // date to copy from; in the second case the list is empty and the empty message shows.
        if (!stockList.isEmpty() || previousDate.equals("")) {
            List<StockEntry> items2 = stockList;
            List<StockEntry> newEntries = new ArrayList<>();
            TreeSet<String> nameSet = new TreeSet<String>();
            // As on the balance pages, a sorted set of names drives a nested loop. For example,
            // models B, A, B come out as A, B, B.
            for (StockEntry modelEntry : items2) {
                nameSet.add(modelEntry.modelName);
            }
            for (String modelName : nameSet) {
                for (StockEntry stockEntry : items2) {
                    if (stockEntry.modelName.equals(modelName)) {
                        newEntries.add(stockEntry);
                    }
                }
            }
            items = newEntries;

        } else {
            // Quantity carries over while IN_today and OUT_today restart at "0". Once the earlier
            // date's rows are copied, the selected date is not empty on later views, so the copy
            // does not repeat.
            for (StockEntry entry : previousItems) {
                SQLiteDatabase database1 = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("Model_Name", entry.modelName);
                contentValues.put("Model_Quantity", entry.modelQuantity);
                contentValues.put("IN_today", "0");
                contentValues.put("OUT_today", "0");
                contentValues.put("Date", date);
                database1.insert("STOCK_TABLE_NEW", null, contentValues);
                database1.close();
            }
            // The inserted rows are read back in the helper's order rather than being regrouped by
            // name.
            items = dbHelper.getStockByDate(date);
        }
        int layoutSelector;
        // The selector follows the same today test as the add button, so the editable row variant
        // appears only when adding is allowed.
        if (today.equals(date)) {
            layoutSelector = 2;
        } else {
            layoutSelector = 1;
        }

        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The adapter is given the hosting activity as its context rather than this fragment's
        // context.
        StockAdapter adapter = new StockAdapter(requireActivity(), items, layoutSelector);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
