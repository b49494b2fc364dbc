/*
 * Holds a test-performance analysis as Gson fills it: test and question totals, attempt rate,
 * correct and incorrect counts, accuracy, percentile and its change, students ahead, a highlighted
 * value with its unit and label, and lists of good and bad insights. The getters return the fields
 * unchanged.
 */
package com.valmerix.model;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class ResponseNewAnalysis {
    /**
     * Every figure is a String, so it is shown as the server formatted it; a caller that needs
     * arithmetic must parse it first, and a missing key leaves null.
     */
    public String totalTests;
    public String totalQuestions;
    public String maxQuestions;
    public String attemptedQuestions;
    public String attemptRate;
    public String correctCount;
    public String incorrectCount;
    public String correctIncorrect;
    public String accuracy;
    public String percentile;
    public String percentileVariation;
    public String studentsAhead;
    public String highlightValue;
    public String highlightUnit;
    public String highlightLabel;
    /**
     * The insight lists stay null, not empty, when the answer lacks them, so callers should check
     * before iterating.
     */
    public ArrayList<String> goodInsights;
    public ArrayList<String> badInsights;

    public String getTotalTests() { return totalTests; }
    public String getTotalQuestions() { return totalQuestions; }
    public String getMaxQuestions() { return maxQuestions; }
    public String getAttemptedQuestions() { return attemptedQuestions; }
    public String getAttemptRate() { return attemptRate; }
    public String getCorrectCount() { return correctCount; }
    public String getIncorrectCount() { return incorrectCount; }
    public String getCorrectIncorrect() { return correctIncorrect; }
    public String getAccuracy() { return accuracy; }
    public String getPercentile() { return percentile; }
    public String getPercentileVariation() { return percentileVariation; }
    public String getStudentsAhead() { return studentsAhead; }
    public String getHighlightValue() { return highlightValue; }
    public String getHighlightUnit() { return highlightUnit; }
    public String getHighlightLabel() { return highlightLabel; }
    public ArrayList<String> getGoodInsights() { return goodInsights; }
    public ArrayList<String> getBadInsights() { return badInsights; }
}
