package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class UserAnalyticsCounts {
    public int primaryCount;
    public int secondaryCount;
    public String countText;
    public int totalCount;
    public String testsAttempted;
    public int docsViewed;
    public String videosViewed;
    public String learningTime;
    public String timeSpent;

    public int getPrimaryCount() {
        return primaryCount;
    }

    public void setPrimaryCount(int primaryCount) {
        this.primaryCount = primaryCount;
    }

    public int getSecondaryCount() {
        return secondaryCount;
    }

    public void setSecondaryCount(int secondaryCount) {
        this.secondaryCount = secondaryCount;
    }

    public String getCountText() {
        return countText;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getTestsAttempted() {
        return testsAttempted;
    }

    public int getDocsViewed() {
        return docsViewed;
    }

    /** Videos viewed as a number (0 when the server sent none), added to the docs count on the courses header. */
    public int getVideosViewed() {
        return videosViewed == null || videosViewed.isEmpty() ? 0 : Integer.parseInt(videosViewed.trim());
    }

    public String getLearningTime() {
        return learningTime;
    }

    public String getTimeSpent() {
        return timeSpent;
    }


    /** Tests attempted, as a number (null when the server sent none). */
    public Integer getTestCount() {
        return testsAttempted == null || testsAttempted.isEmpty() ? null : Integer.valueOf(testsAttempted.trim());
    }

    public Integer getDocCount() {
        return docsViewed;
    }

    public Integer getVideoWatched() {
        return videosViewed == null || videosViewed.isEmpty() ? null : Integer.valueOf(videosViewed.trim());
    }
}
