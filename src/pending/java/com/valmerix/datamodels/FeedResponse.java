package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class FeedResponse {
    public String endDate;
    public ArrayList feedList;
    public ArrayList<FeedItem> items;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public ArrayList getFeedList() {
        return feedList;
    }

    public ArrayList<FeedItem> getItems() {
        return items;
    }

}
