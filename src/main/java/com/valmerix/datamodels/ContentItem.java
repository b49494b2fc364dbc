package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ContentItem {
    public boolean isInfinity;
    public String courseId;
    public String quizId;
    // One row of a course search (Search_SubCourse_And_Content): a chapter ("subcourse"), a test,
    // or a document or video (contentType).
    public String contentId;
    public String baseCourseId;
    public String name;
    public String subtitle;
    public String kind;
    public String contentType;
    public String link;
    public String iconLink;
    public int docCount;
    public int testCount;
    public int videoCount;
    public int questionCount;
    public int timeLimit;
    public boolean hasNoTimeLimit;
    public boolean isLocked;
    public double avgRating;

    public boolean isInfinity() {
        return isInfinity;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getQuizId() {
        return quizId;
    }

}
