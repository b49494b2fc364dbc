/*
 * A holder for payment request values, all kept as strings, with public fields and bean-style
 * getters and setters over them. Callers can read or write each field directly or through an
 * accessor, and both reach the same storage. Nothing is parsed, checked or derived here, so each
 * getter returns exactly what was last stored, or null if nothing was.
 */
package com.valmerix.datamodels.payment;


/** Gson model of the server's answer: fields as the app reads them. */
public class PayUBizData {
    /**
     * Kept as text, so no parsing or rounding happens here: whatever format was stored is what
     * getAmount returns.
     */
    public String amount;
    public String key;
    public String productInfo;
    public String name;
    public String email;
    public String txnId;
    public String phone;
    public String surl;
    public String furl;
    /**
     * udf1 to udf5 are five generic slots with identical accessors; each value is passed through
     * unchanged.
     */
    public String udf1;
    public String udf2;
    public String udf3;
    public String udf4;
    public String udf5;
    /**
     * This field has only a getter, so it can be written only through the public field itself.
     */
    public String hashString;
    public String redirectUrl;
    public String salt;
    public String url;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Name has no setter; it can be set only by writing the public field directly.
     */
    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getUdf1() {
        return udf1;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public String getUdf4() {
        return udf4;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public String getUdf5() {
        return udf5;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public String getHashString() {
        return hashString;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSalt() {
        return salt;
    }

    public String getUrl() {
        return url;
    }

}
