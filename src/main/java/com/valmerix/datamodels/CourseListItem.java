/*
 * Holds one list entry from the server that can describe a category or a course. It has generic
 * fields (name, count, id, icon, url), course fields (name, image, id, type and counts of enrolled
 * users, tests, videos and documents), category fields (name, id, image, description) and a
 * statusCode. Each getter returns its field unchanged; text fields are null and numbers are 0 when
 * the answer leaves them out.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CourseListItem {
    public String name;
    /**
     * Kept apart from the per-kind counts below; nothing here adds them together.
     */
    public int count;
    public String id;
    public String icon;
    public String courseName;
    public String courseImage;
    public String courseId;
    public String courseType;
    public int enrolledCount;
    public int testCount;
    public int videoCount;
    public int docCount;
    public String categoryName;
    public String categoryId;
    public String categoryImage;
    public String categoryDescription;
    public String url;
    public int statusCode;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public int getEnrolledCount() {
        return enrolledCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getDocCount() {
        return docCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
