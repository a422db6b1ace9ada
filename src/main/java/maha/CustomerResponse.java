/*
 * Holds a JSON reply's Message, CustName and StatusCode as strings; Gson fills the public fields
 * by their SerializedName keys, and the getters just return them.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerResponse {

    @Expose

    @SerializedName("Message")
    public String Message;
    @Expose
    @SerializedName("CustName")
    public String CustName;
    @Expose
    @SerializedName("StatusCode")
    public String StatusCode;

    public String getCustName() {
        return CustName;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatusCode() {
        return StatusCode;
    }
}
