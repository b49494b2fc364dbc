/*
 * Holds one test row as the server sends it: names and ids for the test, its chapter, course and
 * content, attempt results (score, percentage, accuracy, percentile, marks), limits on attempts
 * and time, and scheduling fields. Fields are public and each getter returns its field unchanged,
 * and position is the only one with a setter. hasNoTimeLimit is the one derived answer; it
 * combines three separate untimed flags that an answer may use.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class Test {
    public String chapterName;
    public String title;
    public String subtitle;
    /**
     * testId, id, quizId and quizGuid are separate string ids, and none is derived from another.
     * Which one is filled depends on the answer that produced the row.
     */
    public String testId;
    public String courseId;
    public String id;
    public String name;
    public String percentage;
    public String accuracy;
    public String avgAccuracy;

    public String getAvgAccuracy() {
        return avgAccuracy;
    }
    public String percentile;
    public String sortKey;
    public String date;
    public String quizId;
    public String quizName;
    public String quizType;
    public int bundleId;
    /**
     * score is a boxed Double, so it is null when the answer lacks it. Unboxing that null into a
     * double throws NullPointerException. maxScore and totalMarks are primitive doubles, so they
     * default to 0 instead.
     */
    public Double score;
    public boolean isInfinity;
    public String subCourseId;
    public boolean isEnabled;
    /**
     * questionCount, duration, quizTime and durationMinutes are independent ints, and nothing here
     * converts one into another. A field the answer leaves out reads as 0 even when a sibling
     * field is set.
     */
    public int questionCount;
    public boolean isUnlimited;
    public int duration;
    public String description;
    public boolean isLocked;
    /**
     * Nothing here checks attempts against maxAttempts, and a missing maxAttempts reads as 0.
     */
    public int attempts;
    public int maxAttempts;
    public String quizGuid;
    public String testName;
    public String courseName;
    public int quizTime;
    public int contentName;
    public boolean isUnlimitedTime;
    public boolean isPaid;
    public String questionId;
    public double maxScore;
    /** An attempt's marks out of (totalMarks), when it was made ("yyyy-MM-dd HH:mm") and the test's kind (2 a scheduled exam), as the attempted list reads them. */
    public double totalMarks;
    public String attemptDate;
    public int testType;
    /** The mode the attempted list last chose for a retry (1 exam, 2 practice, 3 incorrect questions). */
    public int testMode;
    /** A scheduled exam's start and end ("yyyy-MM-dd HH:mm:ss"); no end date means it stays live. */
    public String showExamTime;
    public String showExamEndDate;

    public String getShowExamTime() { return showExamTime; }

    public String getShowExamEndDate() { return showExamEndDate; }
    public double averageScore;
    public int durationMinutes;
    public boolean isUntimed;
    public String contentId;
    public String chapterId;
    public int position;

    public String getChapterName() {
        return chapterName;
    }

    public String getTitle() {
        return title;
    }

    public String getTestId() {
        return testId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getPercentile() {
        return percentile;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getDate() {
        return date;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getQuizType() {
        return quizType;
    }

    public int getBundleId() {
        return bundleId;
    }

    public Double getScore() {
        return score;
    }

    public boolean isInfinity() {
        return isInfinity;
    }

    public String getSubCourseId() {
        return subCourseId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public int getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getAttempts() {
        return attempts;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public String getQuizGuid() {
        return quizGuid;
    }

    public String getTestName() {
        return testName;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getQuizTime() {
        return quizTime;
    }

    public int getContentName() {
        return contentName;
    }

    public boolean isUnlimitedTime() {
        return isUnlimitedTime;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public String getQuestionId() {
        return questionId;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public double getAverageScore() {
        return averageScore;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public boolean isUntimed() {
        return isUntimed;
    }

    public String getContentId() {
        return contentId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Stores the value without any bounds check, so a negative position is kept as given.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * True when any of the three flags is set. For example, isUnlimited false, isUnlimitedTime
     * false and isUntimed true still gives true. Only all three false gives false, which is also
     * the result when the answer sends none of them.
     */
    public boolean hasNoTimeLimit() {
        return isUnlimited || isUnlimitedTime || isUntimed;
    }
}
