package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class PackageItem {
    public String bundleId;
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

    public String getBundleId() {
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
        bundleId = "0";
    }

    public void setDefaultTitle() {
        title = "Infinity";
    }

    public void setDefaultType() {
        type = "infinity";
    }

}
