package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CouponResponse {
    public boolean isValid;
    public ArrayList<ViewMorePlansModel.PlanItem> subsPaymentPlans;
    public String bundleName;
    public boolean isGiftCoupon;

    public boolean isValid() {
        return isValid;
    }

    public ArrayList<ViewMorePlansModel.PlanItem> getSubsPaymentPlans() {
        return subsPaymentPlans;
    }

    public String getBundleName() {
        return bundleName;
    }

    public boolean isGiftCoupon() {
        return isGiftCoupon;
    }

}
