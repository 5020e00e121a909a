/*
 * Shows a raw List of CreditEntry objects as card_2 rows, each with the party name and the amount.
 * The adapter-wide mode decides which detail screen a tap opens: 1 goes to D1 and any other value,
 * such as 0 or 2, goes to D2. Because the list is untyped, an element that is not a CreditEntry
 * fails with ClassCastException only when its row is bound.
 */
package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrenia.accountandinvertorybooklite.R;

import java.util.List;

import credit.CreditEntry;

public class AmountAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The list is held by reference, so the caller must call a notify method after changing it or
     * the row count and contents drift apart.
     */
    public final List items;
    public final int mode;


    public AmountAdapter(Context context,List items,int mode)
    {
        this.context=context;
        this.items=items;
        this.mode=mode;
    }

    @Override
    public int getItemCount()
    {
        return  items.size();
    }

    /**
     * Looks up the two TextViews once per inflated card so rebinding a recycled row does no
     * further findViewById calls.
     */
    public static class AmountViewHolder extends RecyclerView.ViewHolder
    {

        public TextView partyName,amount;

        public AmountViewHolder(@NonNull View itemView) {
            super(itemView);
            partyName= itemView.findViewById(R.id.party);
            amount=itemView.findViewById(R.id.am1);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater l= LayoutInflater.from(parent.getContext());
        View holder=l.inflate(R.layout.card_2,parent,false);
        return new AmountViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AmountViewHolder h1=(AmountViewHolder)holder;
        final CreditEntry item=(CreditEntry)items.get(position);
        h1.partyName.setText(item.partyName);
        h1.amount.setText(String.valueOf(item.amount));

        // A fresh listener is created on every bind so the click carries the item now at this
        // position, not the one a recycled holder showed before.
        h1.itemView.setOnClickListener(mode==1 ? new D1ClickListener(this, item) : new D2ClickListener(this, item));

    }

}
