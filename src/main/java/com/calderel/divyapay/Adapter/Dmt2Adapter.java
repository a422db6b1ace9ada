package com.calderel.divyapay.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Model.Dmt.Dmt2;
import com.calderel.divyapay.R;

import java.util.ArrayList;

/**
 * Rows of the transfer history: amount, date, status, beneficiary name and mobile, transaction id.
 */
public class Dmt2Adapter extends RecyclerView.Adapter<Dmt2Adapter.Holder> {
    private final Context context;
    private final ArrayList<Dmt2> list;

    public Dmt2Adapter(Context context, ArrayList<Dmt2> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Dmt2 item = list.get(position);
        holder.amount.setText(item.getUserAmount());
        holder.date.setText(item.getDate());
        holder.status.setText(item.getStatus());
        holder.name.setText(item.getBeneName() + " " + item.getBeneMobile());
        holder.txnId.setText(item.getTxnId());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView amount, date, status, name, txnId;

        Holder(View view) {
            super(view);
            amount = view.findViewById(R.id.amount);
            date = view.findViewById(R.id.mode);
            status = view.findViewById(R.id.status);
            name = view.findViewById(R.id.bName);
            txnId = view.findViewById(R.id.txnId);
        }
    }
}
