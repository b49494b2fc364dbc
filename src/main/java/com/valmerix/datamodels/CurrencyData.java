/*
 * Holds the currency choices for a payment: a list of CurrencyItem options, the amount to show,
 * the current currency's type, amount and symbol, and an additional discount. The outer type,
 * symbol and discount have setters, so the app can replace what the server sent. Each CurrencyItem
 * carries its own type, amount and symbol, payment-support flags and a selection flag that the
 * pickers toggle through setSelected.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CurrencyData {
    public String extras;
    public ArrayList<CurrencyItem> currencyList;
    public String showingAmount;
    public String currencyType;
    public String currencyamount;
    public String currencySymbol;
    /**
     * An int, so the answer's value for it must be a whole number; it is 0 when the answer leaves
     * it out.
     */
    public int additionalDiscount;

    public String getExtras() {
        return extras;
    }

    public ArrayList<CurrencyItem> getCurrencyList() {
        return currencyList;
    }

    public String getShowingAmount() {
        return showingAmount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getCurrencyamount() {
        return currencyamount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public int getAdditionalDiscount() {
        return additionalDiscount;
    }

    public void setAdditionalDiscount(int additionalDiscount) {
        this.additionalDiscount = additionalDiscount;
    }

    public static class CurrencyItem {
        // The option as the currency pickers show and select it.
        public String currencyName;
        public String currencyCode;
        public String price;
        /**
         * Private, but Gson still fills it by reflection if the answer carries an isSelected key;
         * otherwise it stays false until setSelected is called.
         */
        private boolean isSelected;
        public boolean razorPaySupported;
        public boolean paypalSupported;
        public boolean gatewayReady;
        /**
         * A boxed Boolean, unlike the primitive flags: it is null, not false, when the answer
         * omits it, and unboxing that null into a boolean throws NullPointerException.
         */
        public Boolean isStripePaySupport;

        public String getCurrencyName() { return currencyName; }
        public boolean isSelected() { return isSelected; }
        public void setSelected(boolean selected) { isSelected = selected; }
        /**
         * Reads paypalSupported under another name.
         */
        public boolean isPayPalAvailable() { return paypalSupported; }
        public boolean isGatewayReady() { return gatewayReady; }
        public String currencyType;
        public String currencyamount;
        public String currencySymbol;

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getCurrencyamount() {
            return currencyamount;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

    }

}
