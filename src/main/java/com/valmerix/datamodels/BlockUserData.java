package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class BlockUserData {
    public boolean isBlocked;

    public boolean isBlocked() {
        return isBlocked;
    }

    public void markBlocked() {
        isBlocked = true;
    }

}
