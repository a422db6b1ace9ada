package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of aepsTransactions with a date range: the agent's AEPS records in that range.
 */
public class AepsTransaction {

    @SerializedName("data")
    @Expose
    private List<Aeps2data> data;

    public List<Aeps2data> getData() {
        return data;
    }
}
