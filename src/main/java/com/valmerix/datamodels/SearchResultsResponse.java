/*
 * Holds one study-search answer: a heading and subtitle, per-kind counts of documents, videos and
 * tests, two lists of Content, a date range, a position index and a view-more flag. The fields are
 * public and each getter returns its field unchanged. Only the title, subtitle and the three
 * counts have setters, so screens can rewrite them after parsing.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class SearchResultsResponse {
    public String title;
    public String subtitle;
    public int documentCount;
    public int videoCount;
    public int testCount;
    public ArrayList<Content> contentList;
    /** The study search's matching contents (ContentAdapter2 binds each as a Content). */
    public ArrayList<Content> results;
    public String date;
    public String endDate;
    /**
     * docCount and documentCount are separate fields with their own getters, so setting one leaves
     * the other as parsed.
     */
    public int docCount;
    public int index;
    /**
     * If the answer does not send this flag, it stays false.
     */
    public boolean isViewMoreVisible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public ArrayList<Content> getContentList() {
        return contentList;
    }

    public ArrayList<Content> getResults() {
        return results;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getIndex() {
        return index;
    }

    public boolean isViewMoreVisible() {
        return isViewMoreVisible;
    }

}
