package com.valmerix.datamodels;

import java.util.ArrayList;

/** The answer to saving the user's Facebook contacts: a status and the friends already on the app. */
public class FacebookFriendsResponse {
    public int statusCode;
    public ArrayList<UserProfile> friends;

    public int getStatusCode() {
        return statusCode;
    }

    public ArrayList<UserProfile> getFriends() {
        return friends == null ? new ArrayList<>() : friends;
    }
}
