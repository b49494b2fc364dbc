package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CommonCounts {
    public String userCounts;
    public String otherUserCounts;

    public String getUserCounts() {
        return userCounts;
    }

    public String getOtherUserCounts() {
        return otherUserCounts;
    }

}
