package com.valmerix.datamodels;


/** How soon a subscription ends: within 21 or 60 days, and the time left in milliseconds. */
public class ExpiryInfo {
    public boolean isIn21Days;
    public boolean isIn60Days;
    public long timeDiff;
}
