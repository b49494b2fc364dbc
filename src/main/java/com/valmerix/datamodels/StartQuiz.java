/*
 * Carries what the app needs to open a quiz: its names, question and mark counts, timings, the ids
 * of its bundle, course and sub-course, and flags for purchase, access, attempt and its
 * availability window. Every field is public and its getter returns it unchanged, and only
 * isInfinity and bundleId have setters. canAttempt is the one derived value, while canStart passes
 * the server's flag through.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class StartQuiz {
    public int totalQuestions;
    public String title;
    /**
     * totalMarks is text, while totalQuestions and questionCount are ints. The two counts are
     * independent fields, and neither is checked against the other.
     */
    public String totalMarks;
    public int quizTime;
    /**
     * Any boolean missing from the answer stays false, so the quiz reads as not purchased, not
     * unlocked and not resumable until the server sends true.
     */
    public boolean isInfinity;
    public int bundleId;
    public boolean isPurchased;
    public boolean isPaid;
    public String quizGuid;
    public String courseId;
    public String subCourseId;
    public int quizId;
    public boolean isAttempted;
    public String quizName;
    public boolean isUnlocked;
    public boolean isStarted;
    public boolean isAlwaysAvailable;
    public boolean isExpired;
    public int questionCount;
    public int duration;
    public String startDate;
    public String endDate;
    public boolean isResumable;
    public String testName;
    public boolean isAccessible;
    public boolean canStart;

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public int getQuizTime() {
        return quizTime;
    }

    public boolean isInfinity() {
        return isInfinity;
    }

    public void setInfinity(boolean isInfinity) {
        this.isInfinity = isInfinity;
    }

    public int getBundleId() {
        return bundleId;
    }

    public void setBundleId(int bundleId) {
        this.bundleId = bundleId;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public String getQuizGuid() {
        return quizGuid;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getSubCourseId() {
        return subCourseId;
    }

    public int getQuizId() {
        return quizId;
    }

    public boolean isAttempted() {
        return isAttempted;
    }

    public String getQuizName() {
        return quizName;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public boolean isAlwaysAvailable() {
        return isAlwaysAvailable;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getDuration() {
        return duration;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isResumable() {
        return isResumable;
    }

    public String getTestName() {
        return testName;
    }

    public boolean isAccessible() {
        return isAccessible;
    }

    /** The server's word that the quiz starts without its instructions (to payment first when paid and not bought). */
    public boolean canStart() {
        return canStart;
    }

    /** Not yet attempted, or a quiz that may be taken again. */
    public boolean canAttempt() {
        // Depends on isAttempted alone. A parsed isAttempted of true gives false even when
        // isResumable or isAlwaysAvailable is true, and an answer without the flag gives true.
        return !isAttempted;
    }

}
