package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ContentItem {
    public boolean isInfinity;
    public String courseId;
    public String quizId;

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
