package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class PaymentResponse2 {
    public int status;
    public int statusCode;

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
