/*
 * Carries one currency's code, name, symbol, conversion rate and converted amount as plain Strings
 * that the getters return unchanged, so any rate or amount must be parsed before doing arithmetic
 * with it.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CurrencyDetails {
    public String currencyCode;
    public String conversionamount;
    public String currency;
    public String conversionRate;
    public String currencySymbol;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getConversionamount() {
        return conversionamount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getConversionRate() {
        return conversionRate;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

}
