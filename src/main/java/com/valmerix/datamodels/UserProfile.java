/*
 * Holds a user's public profile as Gson parses it from JSON: name, image, institution, level,
 * city, designation and two follow flags. The whole object is Serializable. Some fields can be
 * read through two getter names.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserProfile implements Serializable {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("institution")
    @Expose
    private String institution;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("levelNew")
    @Expose
    private String levelNew;
    /**
     * isFollow and isFollowing come from separate keys, and both default to false when absent.
     */
    @SerializedName("isFollow")
    @Expose
    private boolean isFollow;
    @SerializedName("isFollowing")
    @Expose
    private boolean isFollowing;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("designation")
    @Expose
    private String designation;

    public final String getUserId() {
        return this.userId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getInstitution() {
        return this.institution;
    }

    /**
     * level and levelNew are separate keys: getLevelNew reads levelNew, while getLevel below reads
     * level.
     */
    public final String getLevelNew() {
        return this.levelNew;
    }

    public final boolean isFollow() {
        return this.isFollow;
    }

    public final boolean isFollowing() {
        return this.isFollowing;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDesignation() {
        return this.designation;
    }

    // The same fields under the names the followers list reads them by.
    public final String getImageUrl() {
        return image;
    }

    public final String getInstitute() {
        return institution;
    }

    public final String getLevel() {
        return level;
    }

    public final String getUserName() {
        return name;
    }

    /**
     * Returns isFollow, not isFollowing, so it always matches isFollow() rather than
     * isFollowing().
     */
    public final boolean isFollower() {
        return isFollow;
    }
}
