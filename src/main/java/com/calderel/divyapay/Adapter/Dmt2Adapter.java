package com.calderel.divyapay.Adapter;

import android.content.Context;

import com.calderel.divyapay.Model.Dmt.Dmt2;

import java.util.ArrayList;

/**
 * Rows of the transfer history: date, beneficiary name and mobile, amount, transaction id, status.
 */
public class Dmt2Adapter extends RecordAdapter<Dmt2> {

    public Dmt2Adapter(Context context, ArrayList<Dmt2> list) {
        super(context, list);
    }

    @Override
    String[] texts(Dmt2 item) {
        return new String[]{item.getDate(), item.getBeneName() + " " + item.getBeneMobile(),
                item.getUserAmount(), item.getTxnId(), item.getStatus()};
    }
}
