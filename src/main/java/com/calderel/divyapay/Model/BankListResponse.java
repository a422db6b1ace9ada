/*
 * Gson fills data from the getaepsbankList reply; getData hands back that same list, or null when
 * the reply has no data.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of getaepsbankList.
 */
public class BankListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<BankListExample> data;

    public ArrayList<BankListExample> getData() {
        return data;
    }
}
