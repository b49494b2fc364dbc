package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class PhonePeTransactionData {
    public String transactionId;
    public String transactionDetail;
    public String url;

    public String getTransactionDetail() {
        return transactionDetail;
    }

}
