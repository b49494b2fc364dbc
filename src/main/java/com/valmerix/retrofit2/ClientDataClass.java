/*
 * Gson fills this holder from the JSON keys serverKey1 to serverKey4 named by @SerializedName; a
 * key missing from the reply leaves its field null, and each getter returns its field as it was
 * set.
 */
package com.valmerix.retrofit2;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of getServerKeys: the four server keys that ServerKeyCallback stores.
 */
public class ClientDataClass {
    @SerializedName("serverKey1")
    private String serverKey1;
    @SerializedName("serverKey2")
    private String serverKey2;
    @SerializedName("serverKey3")
    private String serverKey3;
    @SerializedName("serverKey4")
    private String serverKey4;

    public String getServerKey1() {
        return serverKey1;
    }

    public String getServerKey2() {
        return serverKey2;
    }

    public String getServerKey3() {
        return serverKey3;
    }

    public String getServerKey4() {
        return serverKey4;
    }
}
