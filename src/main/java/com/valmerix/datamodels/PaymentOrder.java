/*
 * Carries the details for starting a payment as text: amount, transaction and order ids, a key id
 * and a key, the buyer's email and contact, extras, and five udf slots. Only orderId and email can
 * be changed through setters. Each udf slot can be read two ways: through its getUdf getter and
 * through a one-letter method.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class PaymentOrder {
    public String amount;
    public String transactionId;
    public String orderId;
    public String keyId;
    public String description;
    public String email;
    public String contact;
    public String key;
    public String extras;
    public String udf1;
    public String udf2;
    public String udf3;
    public String udf4;
    public String udf5;

    public String getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContact() {
        return contact;
    }

    public String getKey() {
        return key;
    }

    public String getExtras() {
        return extras;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public String getUdf4() {
        return udf4;
    }

    public String getUdf5() {
        return udf5;
    }

    /**
     * h, i, j, k and l return udf1 to udf5 in that order, the same values as getUdf1 to getUdf5. A
     * change to either set of readers must keep the two in step.
     */
    public String h() {
        return udf1;
    }

    public String i() {
        return udf2;
    }

    public String j() {
        return udf3;
    }

    public String k() {
        return udf4;
    }

    public String l() {
        return udf5;
    }

}
