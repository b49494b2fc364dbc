/*
 * Holds a user's learning figures: time, streaks, days, document and test counts and pending
 * items, all as text, plus three int counters. Every field is public, so it can be read directly
 * or through a getter. Only the three int counters have setters. When a figure is left unset, an
 * int reads 0 while a String stays null.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class LevelData {
    public String totalTime;
    public String longestStreak;
    public String totalDays;
    public String totalDocs;
    public String totalTests;
    public String extraStat;
    public String currentStreak;
    /**
     * These three ints read 0 when unset, unlike the String fields, which stay null.
     */
    public int count3x;
    public int count5x;
    public int count7x;
    public String docCount;
    public String testCount;
    public String otherCount;
    public String pendingCount;
    // The same figures under the names the streak sheet reads.
    public String totalReadTime;
    public String longestStreakCount;
    public String totalLearningDays;
    public String videoCount;
    public String streakCount;

    /**
     * The getters cover only the fourteen fields above the comment; the five fields below it have
     * no getters and are read as fields.
     */
    public String getTotalTime() {
        return totalTime;
    }

    public String getLongestStreak() {
        return longestStreak;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public String getTotalDocs() {
        return totalDocs;
    }

    public String getTotalTests() {
        return totalTests;
    }

    public String getExtraStat() {
        return extraStat;
    }

    public String getCurrentStreak() {
        return currentStreak;
    }

    public int getCount3x() {
        return count3x;
    }

    public void setCount3x(int count3x) {
        this.count3x = count3x;
    }

    public int getCount5x() {
        return count5x;
    }

    public void setCount5x(int count5x) {
        this.count5x = count5x;
    }

    public int getCount7x() {
        return count7x;
    }

    public void setCount7x(int count7x) {
        this.count7x = count7x;
    }

    public String getDocCount() {
        return docCount;
    }

    public String getTestCount() {
        return testCount;
    }

    public String getOtherCount() {
        return otherCount;
    }

    public String getPendingCount() {
        return pendingCount;
    }

}
