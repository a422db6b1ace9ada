/*
 * Holds the StatusCode, Message and status strings from a JSON reply; StatusCode and status differ
 * only in case, and Gson matches keys exactly, so each fills its own field.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @Expose
    @SerializedName("StatusCode")
    public String StatusCode;
    @Expose
    @SerializedName("Message")
    public String Message;
    @Expose
    @SerializedName("status")
    public String status;

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

}
