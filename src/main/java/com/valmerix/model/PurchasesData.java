/*
 * Holds one purchase as Gson fills it: the bundle or course it covers, its category and title,
 * whether and when its access ends, and whether a banner should show. Each getter returns its
 * field unchanged; purchaseId has no getter and is read from the field.
 */
package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class PurchasesData {
    public String bundleId;
    public boolean isCourse;
    public String courseId;
    public String catId;
    public String catName;
    public String title;
    /**
     * The booleans are primitives, so a missing isExpired or shouldShowBanner key reads as false.
     */
    public boolean isExpired;
    public String expiryDate;
    public boolean shouldShowBanner;
    public String id;
    public String purchaseId;

    public String getBundleId() {
        return bundleId;
    }

    public boolean isCourse() {
        return isCourse;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public boolean getShouldShowBanner() {
        return shouldShowBanner;
    }

    public String getId() {
        return id;
    }

}
