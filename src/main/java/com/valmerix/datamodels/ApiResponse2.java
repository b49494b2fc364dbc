package com.valmerix.datamodels;

/** Gson model of the server's answer: status, message and a text payload (e.g. an invitation link). */
public class ApiResponse2 {
    public int statusCode;
    public String message;
    public String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
