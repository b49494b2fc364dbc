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
    public ArrayList<SearchResultsResponse> results;
    public String date;
    public String endDate;
    public int docCount;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public ArrayList<Content> getContentList() {
        return contentList;
    }

    public ArrayList<SearchResultsResponse> getResults() {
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

}
