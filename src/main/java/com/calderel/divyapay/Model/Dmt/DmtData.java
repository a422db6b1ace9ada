/*
 * Groups two lists parsed from one JSON object: TransferMode entries under transferMode and Bank
 * entries under banks.
 */
package com.calderel.divyapay.Model.Dmt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DmtData {

/**
 * Both lists start null, and Gson leaves them null when a key is absent, so callers get null
 * rather than an empty list.
 */
@SerializedName("transferMode")
@Expose
private List<TransferMode> transferMode = null;
@SerializedName("banks")
@Expose
private List<Bank> banks = null;

public List<TransferMode> getTransferMode() {
return transferMode;
}

public void setTransferMode(List<TransferMode> transferMode) {
this.transferMode = transferMode;
}

public List<Bank> getBanks() {
return banks;
}

public void setBanks(List<Bank> banks) {
this.banks = banks;
}

}
