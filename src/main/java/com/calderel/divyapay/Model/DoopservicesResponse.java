/*
 * Gson parses the getDoopmeServices reply into a list of ServiceItem, each keeping only its name;
 * any other keys in an item are ignored during parsing.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getDoopmeServices: the recharge services by name.
 */
public class DoopservicesResponse {

    @SerializedName("data")
    @Expose
    private List<ServiceItem> data;

    public List<ServiceItem> getData() {
        return data;
    }

    public static class ServiceItem {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}
