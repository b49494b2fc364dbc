package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CreateClassResponse {
    public int status;
    public String message;
    public String classId;
    public String inviteLink;
    public int statusCode;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getClassId() {
        return classId;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
