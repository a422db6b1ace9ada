package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import maha.StatusResponse;

/**
 * Common reply: status and Message come from StatusResponse. Login also carries the agent in data.
 */
public class Response extends StatusResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
