/*
 * Holds a performance summary parsed by Gson from JSON: video, test and document progress,
 * question accuracy, rank, percentile, timing and a list of per-test results. Deserialisation is
 * the only thing that sets its fields, and it exposes them only through getters. Because the whole
 * object is Serializable, the Test entries in results must also be Serializable for it to
 * serialise.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class PerformanceReport implements Serializable {
    /**
     * Values arrive in mixed forms: the count keys, accuracy, correct, incorrect, percentile and
     * timing values as strings, the attempted, total, rank and question figures as ints, and
     * totalTime as a double.
     */
    @SerializedName("watchedvideocount")
    @Expose
    private String watchedvideocount;
    @SerializedName("totalvideocount")
    @Expose
    private String totalvideocount;
    @SerializedName("totaltestcount")
    @Expose
    private String totaltestcount;
    @SerializedName("totaldoccount")
    @Expose
    private String totaldoccount;
    /**
     * Numeric fields default to 0 when their key is missing, so a 0 from getTestAttempted cannot
     * be told apart from an absent value; String fields stay null instead.
     */
    @SerializedName("testAttempted")
    @Expose
    private int testAttempted;
    @SerializedName("totalTest")
    @Expose
    private int totalTest;
    @SerializedName("docRead")
    @Expose
    private int docRead;
    @SerializedName("questionAttempted")
    @Expose
    private int questionAttempted;
    @SerializedName("totalDocs")
    @Expose
    private int totalDocs;
    @SerializedName("avAccuracy")
    @Expose
    private String avAccuracy;
    @SerializedName("questions")
    @Expose
    private int questions;
    @SerializedName("correct")
    @Expose
    private String correct;
    @SerializedName("incorrect")
    @Expose
    private String incorrect;
    @SerializedName("avRank")
    @Expose
    private int avRank;
    @SerializedName("avPercentile")
    @Expose
    private String avPercentile;
    @SerializedName("timeTaken")
    @Expose
    private String timeTaken;
    @SerializedName("totalTime")
    @Expose
    private double totalTime;
    @SerializedName("avTimePerQue")
    @Expose
    private String avTimePerQue;
    /**
     * Stays null, not empty, when the JSON has no "results" key, so callers iterating getResults
     * must check for null.
     */
    @SerializedName("results")
    @Expose
    private ArrayList<Test> results = null;

    public final String getWatchedvideocount() {
        return this.watchedvideocount;
    }

    public final int getTestAttempted() {
        return this.testAttempted;
    }

    public final int getTotalTest() {
        return this.totalTest;
    }

    public final int getDocRead() {
        return this.docRead;
    }

    public final int getQuestionAttempted() {
        return this.questionAttempted;
    }

    public final int getTotalDocs() {
        return this.totalDocs;
    }

    public final String getAvAccuracy() {
        return this.avAccuracy;
    }

    public final int getQuestions() {
        return this.questions;
    }

    public final String getCorrect() {
        return this.correct;
    }

    public final String getIncorrect() {
        return this.incorrect;
    }

    public final int getAvRank() {
        return this.avRank;
    }

    public final String getAvPercentile() {
        return this.avPercentile;
    }

    public final String getTimeTaken() {
        return this.timeTaken;
    }

    public final double getTotalTime() {
        return this.totalTime;
    }

    public final String getAvTimePerQue() {
        return this.avTimePerQue;
    }

    public final ArrayList<Test> getResults() {
        return this.results;
    }
}
