package com.valmerix.datamodels;

import java.util.List;

/** Gson model of a plan's included courses: the cards the old subscription screen lists (IncludedCourseAdapter). */
public class IncludedCourses {

    public static class CourseCard {
        public String name;
        public List<String> descriptions;
        public String authorName;
        public int learnerCount;
        public String imageUrl;
        public List<String> specialities;

        public String getName() {
            return name;
        }

        public List<String> getDescriptions() {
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

        public List<String> getSpecialities() {
            return specialities;
        }
    }
}
