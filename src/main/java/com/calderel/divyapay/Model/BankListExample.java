/*
 * Gson builds one AEPS bank entry from the bankName and iinno keys; either getter returns null
 * when its key is absent.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One AEPS bank with its IIN.
 */
public class BankListExample {

    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("iinno")
    @Expose
    private String iinno;

    public String getBankName() {
        return bankName;
    }

    public String getIinno() {
        return iinno;
    }
}
