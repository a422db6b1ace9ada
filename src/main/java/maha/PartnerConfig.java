/*
 * Holds a partner configuration reply read by Gson: status fields, identifiers, amount limits,
 * contact and branding details for existing and new cp entries, per-bank live flags, pipe flags
 * and key strings. Every field is public, carries @Expose and a SerializedName key, and has a
 * getter that only returns it. Nothing is computed or checked here.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerConfig {
    @Expose
    @SerializedName("AP")
    public String AP;
    @Expose
    @SerializedName("StatusCode")
    public String StatusCode;
    @Expose
    @SerializedName("Message")
    public String Message;
    @Expose
    @SerializedName("bc_id")
    public String bc_id;

    /**
     * Declared above their fields; the EmailidBc value is returned under the shorter name
     * getEmailBc.
     */
    public String getPhoneBc() {
        return PhoneBc;
    }

    public String getEmailBc() {
        return EmailidBc;
    }

    @Expose
    @SerializedName("PhoneBc")
    public String PhoneBc;
    /**
     * This field, isicicilive, iskotaklive and pipe1 to pipe3 are boxed Booleans, so a missing key
     * leaves null, and unboxing that null to boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("isequitaslive")
    public Boolean isequitaslive;
    @Expose
    @SerializedName("EmailidBc")
    public String EmailidBc;
    /**
     * The limits arrive as strings; compare them only after parsing, since string order puts
     * "1000" before "200".
     */
    @Expose
    @SerializedName("miniamt")
    public String miniamt;
    @Expose
    @SerializedName("maxamt")
    public String maxamt;
    @Expose
    @SerializedName("isicicilive")
    public Boolean isicicilive;
    /**
     * Several field names here drop an i that their JSON keys keep, e.g. exstingcpemail reads key
     * existingcpemail, while exstingcpid reads key exstingcpid as spelled. Gson matches only the
     * SerializedName value, so change that value, not the field name, to follow the reply.
     */
    @Expose
    @SerializedName("existingcpcompanyname")
    public String exstingcpcompanyname;
    @Expose
    @SerializedName("existingcpemail")
    public String exstingcpemail;
    @Expose
    @SerializedName("exstingcpid")
    public String exstingcpid;
    @Expose
    @SerializedName("iskotaklive")
    public Boolean iskotaklive;
    @Expose
    @SerializedName("existingcplogourl")
    public String exstingcplogourl;

    @Expose
    @SerializedName("existingcpphone")
    public String exstingcpphone;
    @Expose
    @SerializedName("newcplogourl")
    public String newcplogourl;
    @Expose
    @SerializedName("newcpphone")
    public String newcpphone;

    @Expose
    @SerializedName("newcpid")
    public String newcpid;
    @Expose
    @SerializedName("newcpemail")
    public String newcpemail;
    @Expose
    @SerializedName("newcpcompanyname")
    public String newcpcompanyname;
    @Expose
    @SerializedName("androidlogourl")
    public String androidlogourl;

    /**
     * saltKey reads the all-lower-case key saltkey; SerializedName matching is case-sensitive, so
     * the capital K in the field name doesn't affect parsing.
     */
    public String getSaltKey() {
        return saltKey;
    }

    @Expose
    @SerializedName("saltkey")
    public String saltKey;
    @Expose
    @SerializedName("secretkey")
    public String secretkey;
    @Expose
    @SerializedName("UserId")
    public String UserId;

    public String getUserId() {
        return UserId;
    }

    public Boolean getIciciLive() {
        return isicicilive;
    }
    public String getAndroidLogoUrl() {
        return androidlogourl;
    }
    public Boolean getKotakLive() {
        return iskotaklive;
    }

    public Boolean getEquitasLive() {
        return isequitaslive;
    }

    public String getAp() {
        return AP;
    }

    public String getBcId() {
        return bc_id;
    }

    @Expose
    @SerializedName("deviceid")
    public String deviceid;

    public String getDeviceId() {
        return deviceid;
    }

    public Boolean getPipe1Enabled() {
        return pipe1;
    }
    public String getSecretKey() {
        return secretkey;
    }

    @Expose
    @SerializedName("pipe1")
    public Boolean pipe1;

    public String getExistingCpId() {
        return exstingcpid;
    }

    public String getExistingCpPhone() {
        return exstingcpphone;
    }

    public String getExistingCpEmail() {
        return exstingcpemail;
    }

    public String getExistingCpLogoUrl() {
        return exstingcplogourl;
    }

    public String getExistingCpCompanyName() {
        return exstingcpcompanyname;
    }

    public String getNewCpPhone() {
        return newcpphone;
    }

    public String getNewCpEmail() {
        return newcpemail;
    }

    public String getNewCpLogoUrl() {
        return newcplogourl;
    }

    public String getNewCpCompanyName() {
        return newcpcompanyname;
    }

    public String getNewCpId() {
        return newcpid;
    }

    public Boolean getPipe2Enabled() {
        return pipe2;
    }

    @Expose
    @SerializedName("pipe2")
    public Boolean pipe2;

    public String getBranding() {
        return Branding;
    }

    @Expose
    @SerializedName("branding")
    public String Branding;

    public Boolean getPipe3Enabled() {
        return pipe3;
    }

    @Expose
    @SerializedName("pipe3")
    public Boolean pipe3;

    public String getMinAmount() {
        return miniamt;
    }

    public String getMaxAmount() {
        return maxamt;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * device_sno and deviceid come from separate keys, and neither value is derived from the
     * other.
     */
    @Expose
    @SerializedName("device_sno")
    public String device_sno;

    public String getDeviceSno() {
        return device_sno;
    }

    public String getStatusCode() {
        return StatusCode;
    }
}
