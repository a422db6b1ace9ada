/*
 * Holds one transfer record that Gson reads from JSON: ids, bank and account details, amount,
 * date, status and beneficiary fields, each matched by its SerializedName key. Every field carries
 * @Expose, so a Gson built to skip unexposed fields still fills all of them. The getters and
 * setters only read and write the fields.
 */
package com.calderel.divyapay.Model.Dmt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dmt2 {

@SerializedName("txnId")
@Expose
private String txnId;
/**
 * Typed Object, so Gson keeps whatever JSON shape arrives: a string stays a String, a number
 * becomes a Double (5 reads as 5.0), an object becomes a map, and null or a missing key gives
 * null; upiId, beneEmail, userNote, remarks and refundId behave the same way.
 */
@SerializedName("transferMode")
@Expose
private Object transferMode;
@SerializedName("bankIfsc")
@Expose
private String bankIfsc;
@SerializedName("accountNumber")
@Expose
private String accountNumber;
@SerializedName("upiId")
@Expose
private Object upiId;
@SerializedName("date")
@Expose
private String date;
/**
 * Kept as the raw text from the reply, so any arithmetic on the amount needs a parse first, and a
 * bad value only fails at that parse.
 */
@SerializedName("userAmount")
@Expose
private String userAmount;
/**
 * This key and bank_ref_num use underscores, unlike the camelCase keys around them, and the
 * SerializedName value must match the reply's spelling exactly.
 */
@SerializedName("txn_type")
@Expose
private String txnType;
@SerializedName("status")
@Expose
private String status;
@SerializedName("bank_ref_num")
@Expose
private String bankRefNum;
@SerializedName("beneName")
@Expose
private String beneName;
@SerializedName("beneMobile")
@Expose
private String beneMobile;
@SerializedName("beneEmail")
@Expose
private Object beneEmail;
@SerializedName("userNote")
@Expose
private Object userNote;
@SerializedName("remarks")
@Expose
private Object remarks;
@SerializedName("refundId")
@Expose
private Object refundId;

public String getTxnId() {
return txnId;
}

public void setTxnId(String txnId) {
this.txnId = txnId;
}

public Object getTransferMode() {
return transferMode;
}

public void setTransferMode(Object transferMode) {
this.transferMode = transferMode;
}

public String getBankIfsc() {
return bankIfsc;
}

public void setBankIfsc(String bankIfsc) {
this.bankIfsc = bankIfsc;
}

public String getAccountNumber() {
return accountNumber;
}

public void setAccountNumber(String accountNumber) {
this.accountNumber = accountNumber;
}

public Object getUpiId() {
return upiId;
}

public void setUpiId(Object upiId) {
this.upiId = upiId;
}

public String getDate() {
return date;
}

public void setDate(String date) {
this.date = date;
}

public String getUserAmount() {
return userAmount;
}

public void setUserAmount(String userAmount) {
this.userAmount = userAmount;
}

public String getTxnType() {
return txnType;
}

public void setTxnType(String txnType) {
this.txnType = txnType;
}

public String getStatus() {
return status;
}

public void setStatus(String status) {
this.status = status;
}

public String getBankRefNum() {
return bankRefNum;
}

public void setBankRefNum(String bankRefNum) {
this.bankRefNum = bankRefNum;
}

public String getBeneName() {
return beneName;
}

public void setBeneName(String beneName) {
this.beneName = beneName;
}

public String getBeneMobile() {
return beneMobile;
}

public void setBeneMobile(String beneMobile) {
this.beneMobile = beneMobile;
}

public Object getBeneEmail() {
return beneEmail;
}

public void setBeneEmail(Object beneEmail) {
this.beneEmail = beneEmail;
}

public Object getUserNote() {
return userNote;
}

public void setUserNote(Object userNote) {
this.userNote = userNote;
}

public Object getRemarks() {
return remarks;
}

public void setRemarks(Object remarks) {
this.remarks = remarks;
}

public Object getRefundId() {
return refundId;
}

public void setRefundId(Object refundId) {
this.refundId = refundId;
}

}
