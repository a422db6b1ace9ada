package com.calderel.divyapay.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.R;

import java.util.List;

/**
 * Rows of a transaction history: five texts of each record in item_bank_list's views.
 */
public abstract class RecordAdapter<T> extends RecyclerView.Adapter<RecordAdapter.Holder> {
    private static final int[] VIEWS = {R.id.mode, R.id.bName, R.id.amount, R.id.txnId, R.id.status};
    private final Context context;
    private final List<T> list;

    RecordAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The texts of item for the views mode, bName, amount, txnId and status, in that order. */
    abstract String[] texts(T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String[] texts = texts(list.get(position));
        for (int i = 0; i < VIEWS.length; i++) {
            ((TextView) holder.itemView.findViewById(VIEWS[i])).setText(texts[i]);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
