package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class SearchResponse {
    public ArrayList<CourseListItem> categoryList;
    public ArrayList<CourseListItem> resultList;
    /** The explore screen's course cards (ExploreCourseAdapter rows). */
    public ArrayList<Course2> courses;
    public boolean isFirstLoad;
    public ArrayList<CourseListItem> subCategories;

    public ArrayList<CourseListItem> getCategoryList() {
        return categoryList;
    }

    public ArrayList<CourseListItem> getResultList() {
        return resultList;
    }

    public ArrayList<Course2> getCourses() {
        return courses;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public void setFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    public ArrayList<CourseListItem> getSubCategories() {
        return subCategories;
    }

}
