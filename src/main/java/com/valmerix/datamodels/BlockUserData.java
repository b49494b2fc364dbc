package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class BlockUserData {
    public boolean isBlocked;
    /** The line the chat screen shows in place of the message box while the chat is blocked. */
    public String message;

    public boolean isBlocked() {
        return isBlocked;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void markBlocked() {
        isBlocked = true;
    }

}
