package com.calderel.divyapay.Adapter;

import android.content.Context;

import com.calderel.divyapay.Model.Aeps2data;

import java.util.List;

/**
 * Rows of the AEPS history: type, process date, amount, transaction id, status.
 */
public class AepsSettlementAdapter extends RecordAdapter<Aeps2data> {

    public AepsSettlementAdapter(Context context, List<Aeps2data> list) {
        super(context, list);
    }

    @Override
    String[] texts(Aeps2data item) {
        return new String[]{item.getTxntype(), item.getProcessDate(), item.getAmount(),
                item.getTransactionID(), item.getStatus()};
    }
}
