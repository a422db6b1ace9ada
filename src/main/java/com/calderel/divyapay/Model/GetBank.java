/*
 * Gson builds one of the agent's accounts from a getUserBankAccounts entry, keeping bank,
 * beneficiary, account number, branch and IFSC as text; a missing key leaves its getter returning
 * null.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the agent's own bank accounts.
 */
public class GetBank {

    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("beneName")
    @Expose
    private String beneName;
    /**
     * Kept as a String, so leading zeros and long digit runs survive parsing unchanged.
     */
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;

    public String getBankName() {
        return bankName;
    }

    public String getBeneName() {
        return beneName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}
