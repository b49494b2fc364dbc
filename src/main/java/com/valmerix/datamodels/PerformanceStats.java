/*
 * Every field is private with a getter and no setter, so code using this class can only read it.
 * Every number except bundleId is a String, so a reader must parse it and cope with null or text
 * that is not a number. The four flags read false and bundleId reads 0 when unset. SectionResult
 * follows the same read-only pattern for each section.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * A submitted test's result: the user's score, rank, percentile, time and accuracy beside the
 * averages, the course it belongs to, and one SectionResult a section. Counts and scores arrive as text.
 */
public class PerformanceStats {
    /**
     * The question counts are text: for example, "10" correct and "5" incorrect out of "20" must
     * be parsed before any sum is made, and nothing here checks that they add up.
     */
    private String totalQuestions;
    private String correctCount;
    private String incorrectCount;
    private String totalScore;
    private String maxScore;
    /**
     * The user's figure and the average figure come in pairs: scorePercentage with
     * averagePercentage here, and below it timeTaken with averageTime and accuracy with
     * averageAccuracy.
     */
    private String scorePercentage;
    private String averagePercentage;
    /**
     * rank is read against totalStudents; both are text, so comparing them needs parsing first.
     */
    private String rank;
    private String totalStudents;
    private String percentile;
    private String timeTaken;
    private String averageTime;
    private String accuracy;
    private String averageAccuracy;
    private String cutOff;
    private String catId;
    private String emptyText;
    private String courseName;
    private String courseImageUrl;
    private String subCourseName;
    private String topicName;
    private String examName;
    /**
     * The result's date and time are kept as two separate strings, not one timestamp.
     */
    private String resultDate;
    private String resultTime;
    /**
     * bundleId is the only primitive number, so an unset value reads 0, not null.
     */
    private int bundleId;
    private boolean infinity;
    private boolean rated;
    private boolean resultDeclared;
    private boolean resultPending;
    /**
     * The list is null if it was never set.
     */
    private ArrayList<SectionResult> sections;

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public String getCorrectCount() {
        return correctCount;
    }

    public String getIncorrectCount() {
        return incorrectCount;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getScorePercentage() {
        return scorePercentage;
    }

    public String getAveragePercentage() {
        return averagePercentage;
    }

    public String getRank() {
        return rank;
    }

    public String getTotalStudents() {
        return totalStudents;
    }

    public String getPercentile() {
        return percentile;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getAverageTime() {
        return averageTime;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getAverageAccuracy() {
        return averageAccuracy;
    }

    public String getCutOff() {
        return cutOff;
    }

    public String getCatId() {
        return catId;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public String getSubCourseName() {
        return subCourseName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getExamName() {
        return examName;
    }

    public String getResultDate() {
        return resultDate;
    }

    public String getResultTime() {
        return resultTime;
    }

    public int getBundleId() {
        return bundleId;
    }

    public boolean isInfinity() {
        return infinity;
    }

    public boolean isRated() {
        return rated;
    }

    public boolean isResultDeclared() {
        return resultDeclared;
    }

    public boolean isResultPending() {
        return resultPending;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this object.
     */
    public ArrayList<SectionResult> getSections() {
        return sections;
    }

    /** One section of the test. Times are in milliseconds, as text. */
    public static class SectionResult {
        private String sectionName;
        private String accuracy;
        private String percentage;
        private String correctCount;
        private String incorrectCount;
        /**
         * Correct, incorrect and unattempted counts are separate strings; nothing here checks that
         * they agree with the section's total.
         */
        private String unattemptedCount;
        private String score;
        private String totalMarks;
        private String timeTaken;
        /**
         * correctTime and incorrectTime are text, in the unit the class comment gives, so a reader
         * must parse them before adding or formatting.
         */
        private String correctTime;
        private String incorrectTime;

        public String getSectionName() {
            return sectionName;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getCorrectCount() {
            return correctCount;
        }

        public String getIncorrectCount() {
            return incorrectCount;
        }

        public String getUnattemptedCount() {
            return unattemptedCount;
        }

        public String getScore() {
            return score;
        }

        public String getTotalMarks() {
            return totalMarks;
        }

        public String getTimeTaken() {
            return timeTaken;
        }

        public String getCorrectTime() {
            return correctTime;
        }

        public String getIncorrectTime() {
            return incorrectTime;
        }
    }
}
