/*
 * Holds a bundle's detail page as read from JSON: the bundle's own title, description, image and
 * video, its student count, and two lists made of the nested CourseCard and Creator types. Apart
 * from setVideoId, every method only returns a field.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class BundleDetails {
    /**
     * Gson leaves a field at its default when the answer omits its key, so either list can be null
     * rather than empty, and callers that loop over it must check.
     */
    public ArrayList<CourseCard> courses;
    public ArrayList<Creator> creators;
    public int studentCount;
    public String description;
    public String imageUrl;
    public String videoId;
    public String title;

    public ArrayList<CourseCard> getCourses() {
        return courses;
    }

    public ArrayList<Creator> getCreators() {
        return creators;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * This is the only setter, so the video id is the one value a caller can replace after
     * parsing.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public static class Creator {
        public String name;
        public String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

    }

    public static class CourseCard {
        public String title;
        public String courseId;
        public String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

    }

}
