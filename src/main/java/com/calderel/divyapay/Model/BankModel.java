/*
 * Gson fills data with the agent's accounts from getUserBankAccounts; getData returns that list,
 * or null when the reply lacks it.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of getUserBankAccounts.
 */
public class BankModel {

    @SerializedName("data")
    @Expose
    private ArrayList<GetBank> data;

    public ArrayList<GetBank> getData() {
        return data;
    }
}
