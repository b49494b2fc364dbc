/*
 * Holds a page of practice chapters with a token for the next page, plus tests, chapter details, a
 * success flag with data and message, the current bundle id and a warning flag.
 */
package com.valmerix.datamodels;

import com.valmerix.model.ChapterModel;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class PracticeChaptersResponse {
    public ArrayList<ChapterModel> chapters;
    public String nextPageToken;
    public ArrayList<Test> tests;
    public String chapterDetails;
    /**
     * success is a primitive, so it reads false when unset, unlike showWarning.
     */
    public boolean success;
    public String data;
    public String message;
    public String currentBundleId;
    /** True when the practice-incorrect section is to be shown (HeaderSingleViewActivity). */
    public Boolean showWarning;

    /**
     * Returns the Boolean object, which is null when unset; a caller that unboxes it to a boolean
     * without a null check gets a NullPointerException.
     */
    public Boolean showWarning() {
        return showWarning;
    }

    public ArrayList<ChapterModel> getChapters() {
        return chapters;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public ArrayList<Test> getTests() {
        return tests;
    }

    public String getChapterDetails() {
        return chapterDetails;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getCurrentBundleId() {
        return currentBundleId;
    }

}
