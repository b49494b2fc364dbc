package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class PayTmInitResponse {
    public String orderId;
    public String mid;
    public String amount;
    public String callbackUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMid() {
        return mid;
    }

    public String getAmount() {
        return amount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    /** The transaction token Paytm's initiate call answered. */
    public PaytmInitAnswer PaytmResponse;

    public static class PaytmInitAnswer {
        public Body body;
    }

    public static class Body {
        public String txnToken;

        public String getTxnToken() {
            return txnToken;
        }
    }

}
