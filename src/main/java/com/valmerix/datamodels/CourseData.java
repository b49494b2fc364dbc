/*
 * Holds a list of courses from the server's answer, each nested CourseItem carrying a course's id,
 * name, image and category as text. courses is null when the answer omits it.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CourseData {
    public ArrayList<CourseItem> courses;

    public ArrayList<CourseItem> getCourses() {
        return courses;
    }

    public static class CourseItem {
        public String name;
        public String image;
        public String id;
        public String category;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

    }

}
