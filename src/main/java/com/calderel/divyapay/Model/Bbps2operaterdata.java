/*
 * One entry of the getbbps2OperatorsList data array; Gson fills operator and operatorName from the
 * keys of the same names, and with only getters they stay fixed after parsing.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bbps2operaterdata {

    @SerializedName("operator")
    @Expose
    private String operator;
    @SerializedName("operatorName")
    @Expose
    private String operatorName;

    public String getOperator() {
        return operator;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
