/*
 * Gson reads minLimit and maxLimit as strings, so code comparing an amount against them must parse
 * them first; either is null when its key is absent.
 */
package com.calderel.divyapay.Model.Dmt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amount limits of one transfer mode, as text.
 */
public class TransferMode {

    @SerializedName("minLimit")
    @Expose
    private String minLimit;
    @SerializedName("maxLimit")
    @Expose
    private String maxLimit;

    public String getMinLimit() {
        return minLimit;
    }

    public String getMaxLimit() {
        return maxLimit;
    }
}
