/*
 * Gson maps two different replies onto this one class, so each parse fills only the keys that
 * reply carries and leaves the rest null. Callers reading a recharge result must not expect data,
 * and callers reading the operator list must not expect status or txnId.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getDoopmeOperatorsList (data) and of processDoopmeRecharge (status, message, txnId).
 */
public class Operatorlist {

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
    private List<OperatorItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTxnId() {
        return txnId;
    }

    public List<OperatorItem> getData() {
        return data;
    }

    /**
     * Each operator carries an id string and its ttext, both taken as given by the reply.
     */
    public static class OperatorItem {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("ttext")
        @Expose
        private String ttext;

        public String getId() {
            return id;
        }

        public String getTtext() {
            return ttext;
        }
    }
}
