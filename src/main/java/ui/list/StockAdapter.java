/*
 * Shows StockEntry models as card rows with the model name, stored quantity, and today's in and
 * out counts. Every bound row gets a StockClickListener holding this adapter and its item. The
 * listener reads the adapter's mode only when tapped, so mode alone decides whether a row can be
 * edited. Elements are cast from the untyped list at bind time.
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

import stock.StockEntry;

public class StockAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List items;
    /**
     * Read by StockClickListener on each tap: only the value 2 opens the Stocker screen, and every
     * other value shows a refusal toast.
     */
    public final int mode;

    public StockAdapter(Context context,List items,int mode)
    {
        this.context=context;
        this.items=items;
        this.mode = mode;
    }

    @Override
    public int getItemCount()
    {
        return  items.size();
    }

    /**
     * Inner class holding the four TextViews of one card so rebinding avoids repeated lookups.
     */
    public class StockViewHolder extends RecyclerView.ViewHolder
    {
        public TextView model,stock,inAmount,outAmount;

        public StockViewHolder(@NonNull View itemView) {
            super(itemView);
            model= itemView.findViewById(R.id.Model);
            stock=itemView.findViewById(R.id.Stock);
            inAmount=itemView.findViewById(R.id.inAmount);
            outAmount=itemView.findViewById(R.id.outAmount);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        View holder= inflater.inflate(R.layout.card,parent,false);
        return new StockViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StockViewHolder h1=(StockViewHolder)holder;
        final StockEntry item=(StockEntry)items.get(position);
        h1.model.setText(item.modelName);
        // The Stock column shows item.modelQuantity as stored, and no in/out arithmetic is done here.
        h1.stock.setText(String.valueOf(item.modelQuantity));
        // String.valueOf turns the counts into text so setText receives a CharSequence instead of
        // a number.
        h1.inAmount.setText(String.valueOf(item.modelInToday));
        h1.outAmount.setText(String.valueOf(item.modelOutToday));

        // A new listener per bind keeps the tap tied to the item now shown, since holders are
        // reused across positions.
        h1.itemView.setOnClickListener(new StockClickListener(this,item));
    }
}
