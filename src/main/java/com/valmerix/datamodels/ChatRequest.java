/*
 * Holds one chat request as Gson parses it from JSON: an id, name, image, block setting, date and
 * received flag, all as strings.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChatRequest {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("blockSetting")
    @Expose
    private String blockSetting;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("requestReceived")
    @Expose
    private String requestReceived;
    /**
     * groupid and profile_image are public and have no getters, so callers read the fields
     * directly; both stay null when their keys are absent.
     */
    @SerializedName("groupid")
    @Expose
    public String groupid;
    @SerializedName("profile_image")
    @Expose
    public String profile_image;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getBlockSetting() {
        return this.blockSetting;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getRequestReceived() {
        return this.requestReceived;
    }
}
