package com.calderel.divyapay.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Model.Aeps2data;
import com.calderel.divyapay.R;

import java.util.List;

/**
 * Rows of the AEPS history: amount, process date, status, transaction id and type.
 */
public class AepsSettlementAdapter extends RecyclerView.Adapter<AepsSettlementAdapter.Holder> {
    private final Context context;
    private final List<Aeps2data> list;

    public AepsSettlementAdapter(Context context, List<Aeps2data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Aeps2data item = list.get(position);
        holder.amount.setText(item.getAmount());
        holder.date.setText(item.getProcessDate());
        holder.status.setText(item.getStatus());
        holder.txnId.setText(item.getTransactionID());
        holder.type.setText(item.getTxntype());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView amount, date, status, txnId, type;

        Holder(View view) {
            super(view);
            amount = view.findViewById(R.id.amount);
            date = view.findViewById(R.id.bName);
            status = view.findViewById(R.id.status);
            txnId = view.findViewById(R.id.txnId);
            type = view.findViewById(R.id.mode);
        }
    }
}
