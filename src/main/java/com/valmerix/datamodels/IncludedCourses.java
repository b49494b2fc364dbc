package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the courses a plan includes, as the plan screen's course list reads them. */
public class IncludedCourses {

    /** One included course: the row shows name, first description, author, learners, image and specialities. */
    public static class CourseCard {
        public int courseId;
        public String name;
        public ArrayList<String> descriptions;
        public String authorName;
        public int learnerCount;
        public String imageUrl;
        public ArrayList<String> specialities;

        public int getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }

        public ArrayList<String> getDescriptions() {
            return descriptions;
        }

        public String getAuthorName() {
            return authorName;
        }

        public int getLearnerCount() {
            return learnerCount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public ArrayList<String> getSpecialities() {
            return specialities;
        }
    }
}
