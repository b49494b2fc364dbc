package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class DiscussResponse {
    public ArrayList filters;
    public boolean isSuccess;
    public ArrayList<FeedItem> feeds;
    public boolean nextPage;

    public ArrayList getFilters() {
        return filters;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ArrayList<FeedItem> getFeeds() {
        return feeds;
    }

    public boolean getNextPage() {
        return nextPage;
    }

    public boolean hasNextPage() {
        return nextPage;
    }

}
