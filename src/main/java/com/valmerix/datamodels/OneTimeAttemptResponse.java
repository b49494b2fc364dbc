package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class OneTimeAttemptResponse {
    public boolean isFirstAttempt;
    public boolean isAttempted;

    public boolean isFirstAttempt() {
        return isFirstAttempt;
    }

    public boolean isAttempted() {
        return isAttempted;
    }

    public boolean canAttempt() {
        return isFirstAttempt || !isAttempted;
    }

}
