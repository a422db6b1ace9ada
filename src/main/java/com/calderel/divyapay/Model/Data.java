package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in agent, as the login reply gives it and PrefManager keeps it.
 */
public class Data {

    @SerializedName("uId")
    @Expose
    private String uId;
    @SerializedName("uUid")
    @Expose
    private String uUid;

    public String getUId() {
        return uId;
    }

    public String getUUid() {
        return uUid;
    }
}
