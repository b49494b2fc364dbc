package com.valmerix.datamodels;

/**
 * How close a subscription is to its end, as LearnFragment.getRenewalStatus works it out: ending within
 * 21 days (timeDiff = milliseconds left), or ended less than 60 days ago.
 */
public class RenewalStatus {
    public boolean isIn60Days;
    public boolean isIn21Days;
    public long timeDiff;
}
