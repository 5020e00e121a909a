/*
 * Shows the closing balance of each party recorded for the date stored under "date" in the "DATE"
 * shared preferences, along with their total. onCreateView reads that date and loads its balance
 * rows. It reorders the rows so that rows with the same party name sit together in ascending name
 * order. It then sums their closing balances into the balance text, shows or hides the empty
 * message, and hands the list to a PartyAdapter.
 */
package app.ledger;

import android.content.Context;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ui.list.PartyAdapter;
import balance.BalanceDatabaseHelper;
import balance.BalanceEntry;
import com.pelrenia.accountandinvertorybooklite.R;

public class ClosingBalanceFragment extends Fragment {

    public String date;
    public RecyclerView recyclerView;
    public TextView balanceView, emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag6, container, false);

        emptyView = view.findViewById(R.id.frag6);
        balanceView = view.findViewById(R.id.balance4);

        recyclerView = view.findViewById(R.id.recycle7);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        // The same "DATE" preference key is read by every report page, so they all show one date;
        // when nothing is stored, the empty string is used as the date.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("DATE", Context.MODE_PRIVATE);
        date = sharedPreferences.getString("date", "");

        BalanceDatabaseHelper dbHelper = new BalanceDatabaseHelper(requireContext());
        List<BalanceEntry> entries = dbHelper.getEntriesByDate(date);

        List<BalanceEntry> newEntries = new ArrayList<>();
        // The TreeSet makes names unique and sorted, and the nested loop then emits each name's
        // rows in their original order. For example, rows Bob, Ann, Bob become Ann, Bob, Bob.
        TreeSet<String> nameSet = new TreeSet<String>();
        for (BalanceEntry entry : entries) {
            nameSet.add(entry.partyName);
        }
        for (String partyName : nameSet) {
            for (BalanceEntry balanceEntry : entries) {
                if (balanceEntry.partyName.equals(partyName)) {
                    newEntries.add(balanceEntry);
                }
            }
        }
        entries = newEntries;

        int balance = 0;
        int layoutSelector;
        TextView textView;
        TextView balanceTextView;

        // Each closingBalance is stored as a string and parsed as an int, so a non-integer value
        // throws NumberFormatException here.
        for (BalanceEntry entry : entries) {
            balance += Integer.parseInt(entry.closingBalance);
        }

        // The empty message appears only when there are no rows, and the total still shows 0 in
        // that case.
        if(entries.isEmpty()) {
            textView = emptyView;
            textView.setVisibility(View.VISIBLE);
        }
        else{
            textView = emptyView;
            textView.setVisibility(View.GONE);
        }

        balanceTextView = balanceView;
        String balanceString = String.valueOf(balance);
        balanceTextView.setText(balanceString);

        // The same PartyAdapter gets selector 1 from OpeningBalanceFragment, so this value is what
        // separates the two pages' row handling.
        layoutSelector = 2;
        PartyAdapter adapter = new PartyAdapter(requireContext(), entries, layoutSelector);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
