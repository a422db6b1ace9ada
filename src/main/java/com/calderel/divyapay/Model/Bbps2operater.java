package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getbbps2OperatorsList: status "F" when the service has no operators.
 */
public class Bbps2operater {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Bbps2operaterdata> data;

    public String getStatus() {
        return status;
    }

    public List<Bbps2operaterdata> getData() {
        return data;
    }
}
