package com.valmerix.datamodels;

import java.util.ArrayList;

/** One page of a category's courses, and whether another page follows. */
public class CourseResponse {
    public ArrayList<Course> courses = new ArrayList<>();
    public boolean hasMore;

    public ArrayList<Course> getCourses() {
        return courses == null ? new ArrayList<>() : courses;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
