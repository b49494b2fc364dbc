/*
 * Holds one coupon from the server's answer: its code, how its discount is stated (discountType,
 * amount as text, isPercent), a numeric discount and extra text to show, each returned unchanged
 * by its getter.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class Coupon {
    public String code;
    public String discountType;
    public String amount;
    public boolean isPercent;
    public String extraText;
    public double discount;

    public String getCode() {
        return code;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isPercent() {
        return isPercent;
    }

    public String getExtraText() {
        return extraText;
    }

    public double getDiscount() {
        return discount;
    }

}
