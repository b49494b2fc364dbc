package com.valmerix.datamodels;


/** How soon a subscription ends: within 21 or 60 days, and the time left in milliseconds. */
public class ExpiryInfo {
    /** Expired less than 60 days ago. */
    public boolean isIn60Days;
    /** Expires in less than 21 days. */
    public boolean isIn21Days;
    /** Milliseconds left until expiry (0 once expired). */
    public long timeDiff;
}
