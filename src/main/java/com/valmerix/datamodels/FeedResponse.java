package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class FeedResponse {
    public String endDate;
    public ArrayList<FeedItem> feedList;
    /** Where the next page starts (sent back as EndDate). */
    public String nextCursor;
    public ArrayList<FeedItem> items;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public ArrayList<FeedItem> getFeedList() {
        return feedList;
    }

    /** The feed's items under the name the analysis screen reads. */
    public ArrayList<FeedItem> getFeedItems() {
        return feedList;
    }

    public ArrayList<FeedItem> getItems() {
        return items;
    }

}
