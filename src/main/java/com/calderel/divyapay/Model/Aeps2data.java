/*
 * Gson model of one AEPS history record. Every field is a string named after its JSON key.
 * AepsSettlementAdapter shows txntype, processDate, amount, transactionID and status, in that
 * order.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One AEPS record.
 */
public class Aeps2data {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("processDate")
    @Expose
    private String processDate;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("transactionID")
    @Expose
    private String transactionID;
    @SerializedName("txntype")
    @Expose
    private String txntype;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProcessDate() {
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getTxntype() {
        return txntype;
    }

    public void setTxntype(String txntype) {
        this.txntype = txntype;
    }
}
