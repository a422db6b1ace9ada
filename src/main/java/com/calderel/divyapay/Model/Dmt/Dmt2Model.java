package com.calderel.divyapay.Model.Dmt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of hyDmtTransactions: status "S" with the transfers of the range.
 */
public class Dmt2Model {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Dmt2> data;

    public String getStatus() {
        return status;
    }

    public List<Dmt2> getData() {
        return data;
    }
}
