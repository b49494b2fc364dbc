package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class ContentGroup {
    public ArrayList<CourseBundle> courses;

    public ArrayList<CourseBundle> getCourses() {
        return courses;
    }

    public static class CourseBundle {
        public String imageUrl;
        public int bundleId;

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getBundleId() {
            return bundleId;
        }

    }

}
