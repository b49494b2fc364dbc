/*
 * Holds questions in three separate lists, plus test info and test details as text. Nothing here
 * merges or checks the lists, so any list left unset is null.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class MarkedForReviewResponse {
    public ArrayList<Question> questions;
    public ArrayList<Question> questionList;
    public ArrayList<Question> markedQuestions;
    public String testInfo;
    public String testDetails;

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public ArrayList<Question> getQuestionList() {
        return questionList;
    }

    public ArrayList<Question> getMarkedQuestions() {
        return markedQuestions;
    }

    public String getTestInfo() {
        return testInfo;
    }

    /**
     * testInfo and testDetails are the only fields with setters; a list changes only by assigning
     * its public field.
     */
    public void setTestInfo(String testInfo) {
        this.testInfo = testInfo;
    }

    public String getTestDetails() {
        return testDetails;
    }

    public void setTestDetails(String testDetails) {
        this.testDetails = testDetails;
    }

}
