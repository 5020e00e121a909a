/*
 * Lists the debit entries stored for the selected date and shows the sum of their amounts. It
 * follows the same sequence as CreditFragment: read the date from the "DATE" preferences, query
 * DebitDatabaseHelper, sum, show or hide the empty message, and bind an AmountAdapter, here with
 * selector 2. The add button opens the Add3 screen through OpenAdd3Listener.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import ui.list.AmountAdapter;
import com.pelrenia.accountandinvertorybooklite.R;
import credit.CreditEntry;
import debit.DebitDatabaseHelper;

public class DebitFragment extends Fragment {

    public TextView emptyView, balanceView;
    /**
     * Debit rows are held as CreditEntry, the type the credit page uses, which lets both pages
     * feed the same AmountAdapter.
     */
    public List<CreditEntry> items;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public DebitDatabaseHelper dbHelper;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag4, container, false);

        emptyView = view.findViewById(R.id.frag4);
        balanceView = view.findViewById(R.id.balance2);

        recyclerView = view.findViewById(R.id.recycle3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        addButton = view.findViewById(R.id.ADD3);

        dbHelper = new DebitDatabaseHelper(requireContext());

        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("DATE", Context.MODE_PRIVATE);
        String date = sharedPreferences.getString("date", "");

        // The rows are loaded once at view creation; the list is not refreshed while the view
        // stays alive.
        items = dbHelper.getEntriesByDate(date);
        int balance = 0;

        // Each amount is parsed from a string, so a non-integer value throws NumberFormatException
        // before anything is shown.
        for (CreditEntry entry : items) {
            balance += Integer.parseInt(entry.amount);
        }

        int layoutSelector;
        TextView textView;
        TextView balanceTextView;

        if(items.isEmpty()) {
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

        // Selector 2 separates debit rows from the credit page's selector 1 within the shared
        // AmountAdapter.
        layoutSelector = 2;
        AmountAdapter adapter = new AmountAdapter(requireContext(), items, layoutSelector);
        recyclerView.setAdapter(adapter);

        // The add screen is opened from this fragment's context when the button is tapped.
        addButton.setOnClickListener(new OpenAdd3Listener(this));

        return view;

    }
}
