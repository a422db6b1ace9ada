/*
 * Gson reads the bill-fetch reply through three nested levels: the outer object carries status and
 * message, FetchData wraps the inner data object, and Bill holds the bill's fields. Reaching the
 * bill takes getData().getData(). Either step returns null when its level is missing, as on a
 * failed fetch, so status should be checked before descending.
 */
package com.calderel.divyapay.Model.fetchbill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of bbps2BillFetch: the bill lies two levels down, in data.data.
 */
public class Bbps2fetchbill {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private FetchData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FetchData getData() {
        return data;
    }

    /**
     * Exists only because the bill sits one object deeper, under a second data key.
     */
    public static class FetchData {
        @SerializedName("data")
        @Expose
        private Bill data;

        public Bill getData() {
            return data;
        }
    }

    public static class Bill {
        @SerializedName("customername")
        @Expose
        private String customername;
        @SerializedName("duedate")
        @Expose
        private String duedate;
        /**
         * Kept as the string received; code that subtracts or compares it has to parse it first.
         */
        @SerializedName("dueamount")
        @Expose
        private String dueamount;
        @SerializedName("provider")
        @Expose
        private String provider;
        @SerializedName("number")
        @Expose
        private String number;
        @SerializedName("mobile")
        @Expose
        private String mobile;

        public String getCustomername() {
            return customername;
        }

        public String getDuedate() {
            return duedate;
        }

        public String getDueamount() {
            return dueamount;
        }

        public String getProvider() {
            return provider;
        }

        public String getNumber() {
            return number;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
