package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ExpiryInfo {
    /** Expired less than 60 days ago. */
    public boolean isIn60Days;
    /** Expires in less than 21 days. */
    public boolean isIn21Days;
    /** Milliseconds left until expiry (0 once expired). */
    public long timeDiff;
}
