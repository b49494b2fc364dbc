package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CourseItem {
    public long baseCourseId;
    public long courseId;
    public long id;
    public String catId;
    public String endDate;
    public boolean isAutoRenewed;
    public String bundleId;
    public String date;
    public ArrayList<String> bundleIds;
    public boolean isActive;
    public String catName;

    public boolean isActive() {
        return isActive;
    }

    public String getCatName() {
        return catName;
    }

    public long getBaseCourseId() {
        return baseCourseId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getId() {
        return id;
    }

    public String getCatId() {
        return catId;
    }

    /** The exam a subscription row is for (its catId, under the name the documents screen reads). */
    public String getCategoryId() {
        return catId;
    }

    public String getEndDate() {
        return endDate;
    }

    /** The purchase's end (endDate), as the buy-together list checks it. */
    public String getExpiryDate() {
        return endDate;
    }

    public boolean isAutoRenewed() {
        return isAutoRenewed;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<String> getBundleIds() {
        return bundleIds;
    }

    public CourseItem() {
    }

    public CourseItem(Long courseId) {
        this.courseId = courseId == null ? 0 : courseId;
        this.id = this.courseId;
    }

}
