package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CourseListResponse {
    public ArrayList<Course> courses;

    public ArrayList<Course> getCourses() {
        return courses;
    }

}
