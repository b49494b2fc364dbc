package com.valmerix.datamodels;

/**
 * A teacher's profile counts (getTeacherProfileBasicCounts): courses, documents, videos, tests and
 * followers.
 */
public class ProfileCounts {
    public Integer courseCount;
    public Integer documentCount;
    public Integer videoCount;
    public Integer testCount;
    public Integer followerCount;

    public Integer getCourseCount() {
        return courseCount;
    }

    public Integer getDocumentCount() {
        return documentCount;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public Integer getTestCount() {
        return testCount;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }
}
