/*
 * Lists CreditEntry objects as card_4 rows showing date, entry and amount, read-only with no click
 * handling. Each row is cast from the untyped list at bind time, so any other element type fails
 * there.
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

public class DateTypeAdapter extends RecyclerView.Adapter {

    /**
     * Public and reassignable; after replacing or editing it a notify call is needed before
     * RecyclerView shows the new rows.
     */
    public List items;


    public DateTypeAdapter(Context context,List items)
    {
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the three TextViews of one card_4 row so binding only sets text.
     */
    public class DateTypeViewHolder extends RecyclerView.ViewHolder
    {

        public TextView date,type,amount;

        public DateTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            date= itemView.findViewById(R.id.date2);
            type  = itemView.findViewById(R.id.type);
            amount = itemView.findViewById(R.id.amount12);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater l= LayoutInflater.from(parent.getContext());
        View holder=l.inflate(R.layout.card_4,parent,false);
        return new DateTypeAdapter.DateTypeViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateTypeViewHolder h1=(DateTypeViewHolder)holder;
        // Cast at bind time because the list is raw; the position always comes from getItemCount's
        // range.
        final CreditEntry item=(CreditEntry)items.get(position);
        h1.date.setText(item.date);
        h1.type.setText(item.entry);
        h1.amount.setText(item.amount);
    }
}
