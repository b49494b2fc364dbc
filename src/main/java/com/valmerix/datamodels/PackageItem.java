package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class PackageItem {
    public int bundleId;
    public String altImageUrl;
    public String imageUrl;
    public String title;
    public int courseCount;
    public double yearlyprice;
    public double yearlyShowingprice;
    public String preferredCourseId;
    public String courseId;
    public int id;
    public String type;

    public int getBundleId() {
        return bundleId;
    }

    public String getAltImageUrl() {
        return altImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public double getYearlyprice() {
        return yearlyprice;
    }

    public double getYearlyShowingprice() {
        return yearlyShowingprice;
    }

    public String getPreferredCourseId() {
        return preferredCourseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /** The Infinity plan's tile, put first in a list of packages. */
    public void setDefaultId() {
        bundleId = 0;
    }

    public void setDefaultTitle() {
        title = "Infinity";
    }

    public void setDefaultType() {
        type = "infinity";
    }

    /** The feed's promo tile for users without a plan (FeedAdapter): the Infinity plan, opened as bundle 0. */
    public void applyPromoTitle() {
        setDefaultTitle();
    }

    public void applyPromoSubtitle() {
        setDefaultType();
    }

    /** No picture of its own: the tile keeps its layout's image. */
    public void applyPromoImage() {
        imageUrl = null;
    }
}
