package com.calderel.divyapay.Model.Dmt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the transfer endpoints: status, message, the transfer id and, for getHypDmtParams,
 * the modes and banks in data.
 */
public class DmtBank {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("txnId")
    @Expose
    private String txnId;
    @SerializedName("data")
    @Expose
    private DmtData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTxnId() {
        return txnId;
    }

    public DmtData getData() {
        return data;
    }
}
