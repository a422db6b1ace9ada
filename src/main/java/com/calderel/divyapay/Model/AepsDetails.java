/*
 * Gson model of the aeps2Outlet reply: the outlet under "data" and its keys under "authKey", each
 * a nested static class of string fields. There are only getters, so values come solely from
 * deserialization, and a key absent from the JSON leaves its field null.
 */
package com.calderel.divyapay.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of aeps2Outlet: the outlet (data) and its keys (authKey), under the same JSON keys that
 * Operatoradapter reads from that endpoint.
 */
public class AepsDetails {

    @SerializedName("data")
    @Expose
    private Outlet data;
    @SerializedName("authKey")
    @Expose
    private AuthKey authKey;

    public Outlet getData() {
        return data;
    }

    public AuthKey getAuthKey() {
        return authKey;
    }

    /**
     * Outlet identity read from the reply's data object: bc_id, emailid and phone1.
     */
    public static class Outlet {
        @SerializedName("bc_id")
        @Expose
        private String bcId;
        @SerializedName("emailid")
        @Expose
        private String emailid;
        @SerializedName("phone1")
        @Expose
        private String phone1;

        public String getBcId() {
            return bcId;
        }

        public String getEmailid() {
            return emailid;
        }

        public String getPhone1() {
            return phone1;
        }
    }

    /**
     * Credentials object of the reply: saltkey, secretkey, userId and clientRefId, all kept as
     * strings exactly as received.
     */
    public static class AuthKey {
        @SerializedName("saltkey")
        @Expose
        private String saltkey;
        @SerializedName("secretkey")
        @Expose
        private String secretkey;
        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("clientRefId")
        @Expose
        private String clientRefId;

        public String getSaltkey() {
            return saltkey;
        }

        public String getSecretkey() {
            return secretkey;
        }

        public String getUserId() {
            return userId;
        }

        public String getClientRefId() {
            return clientRefId;
        }
    }
}
