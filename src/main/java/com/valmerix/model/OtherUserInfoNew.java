package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class OtherUserInfoNew {
    public String unblocked;

    public String getUnblocked() {
        return unblocked;
    }

    public void setUnblocked(String unblocked) {
        this.unblocked = unblocked;
    }

}
