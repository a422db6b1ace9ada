/*
 * Holds the Message and StatusCode strings that Gson reads from a JSON reply; each stays null when
 * its key is absent.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @Expose
    @SerializedName("Message")
    public String Message;
    @Expose
    @SerializedName("StatusCode")
    public String StatusCode;

    public String getMessage() {
        return Message;
    }

    public String getStatusCode() {
        return StatusCode;
    }


}
