/*
 * Holds one test in a two-user comparison: the test's name, ids, total marks, both users' scores
 * and the attempted value, all kept as strings.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class CommonTest2 {
    public String testName;
    /**
     * The scores are strings, so they need parsing before they are subtracted or turned into a
     * percentage.
     */
    public String otherUserScore;
    public String totalMarks;
    public String attempted;
    public String userScore;
    /**
     * This id and courseId are the only fields here that identify the test.
     */
    public String testId;
    public String courseId;

    public String getTestName() {
        return testName;
    }

    public String getOtherUserScore() {
        return otherUserScore;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getAttempted() {
        return attempted;
    }

    public String getUserScore() {
        return userScore;
    }

    public String getTestId() {
        return testId;
    }

    public String getCourseId() {
        return courseId;
    }

}
