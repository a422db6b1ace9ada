/*
 * Holds one bank entry read from JSON by Gson, its bankname and masterifsc strings, matched
 * through their SerializedName keys; either stays null when its key is missing.
 */
package com.calderel.divyapay.Model.Dmt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bank {

@SerializedName("bankname")
@Expose
private String bankname;
@SerializedName("masterifsc")
@Expose
private String masterifsc;

public String getBankname() {
return bankname;
}

public void setBankname(String bankname) {
this.bankname = bankname;
}

public String getMasterifsc() {
return masterifsc;
}

public void setMasterifsc(String masterifsc) {
this.masterifsc = masterifsc;
}

}
