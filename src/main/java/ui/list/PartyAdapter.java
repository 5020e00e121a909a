/*
 * Shows BalanceEntry parties as card_3 rows with a name and one balance. The mode field picks what
 * is shown and whether a row reacts to taps. Add5ClickListener reads the public context field to
 * start its screen, so that field must stay set while rows can be tapped.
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

import balance.BalanceEntry;

public class PartyAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public int mode;


    public PartyAdapter(Context context,List items,int mode)
    {
        this.context=context;
        this.items=items;
        this.mode=mode;
    }

    @Override
    public int getItemCount()
    {
        // An empty list yields no rows; a null list throws NullPointerException here before size
        // is reached.
        if (items.isEmpty())
        {
            return 0;
        }
        else {
            return  items.size();
        }
    }

    public static class PartyViewHolder extends RecyclerView.ViewHolder
    {

        public TextView partyName,amount;

        public PartyViewHolder(@NonNull View itemView) {
            super(itemView);
            partyName= itemView.findViewById(R.id.party2);
            amount=itemView.findViewById(R.id.am2);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater l= LayoutInflater.from(parent.getContext());
        View holder=l.inflate(R.layout.card_3,parent,false);
        return new PartyAdapter.PartyViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PartyViewHolder h1=(PartyViewHolder)holder;
        final BalanceEntry item=(BalanceEntry)items.get(position);
        h1.partyName.setText(item.partyName);

        // Mode 1 shows the opening balance and makes the row open Add5; any other mode, for
        // example 2, shows the closing balance and attaches no listener.
        if(mode==1) {
            h1.amount.setText(item.openingBalance);
            h1.itemView.setOnClickListener(new Add5ClickListener(this,item));
        }
        else h1.amount.setText(item.closingBalance);

    }

}
