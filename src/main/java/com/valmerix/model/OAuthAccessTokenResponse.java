package com.valmerix.model;

import com.google.gson.annotations.SerializedName;

/** The OAuth token endpoint's answer: the access token that the profile request then sends. */
public class OAuthAccessTokenResponse {
    @SerializedName("access_token")
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
