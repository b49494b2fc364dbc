/*
 * Holds one item of user information as public fields with getters. The two-argument constructor
 * builds a titled figure, and the no-argument one leaves every field at its default for later
 * filling.
 */
package com.valmerix.datamodels.userInfo;


/** Gson model of the server's answer: fields as the app reads them. */
public class UserInfoItem {
    public String fragments;
    public String text;
    public String graphics;
    public String title;
    public String value;
    /**
     * A missing value stays false, so an unset item reads as not verified.
     */
    public boolean isNumberVerified;
    public String label;
    public String category;

    /**
     * Leaves every string null and the flag false, so each getter may return null until the fields
     * are filled.
     */
    public UserInfoItem() {
    }

    /** One titled figure, e.g. ("Tests attempted", "12"). */
    public UserInfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getFragments() {
        return fragments;
    }

    public String getText() {
        return text;
    }

    public String getGraphics() {
        return graphics;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * The getter takes the field's own name, so both read the same flag.
     */
    public boolean isNumberVerified() {
        return isNumberVerified;
    }

    public String getLabel() {
        return label;
    }

}
