package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class StreakData {
    public String totalDays;
    public String readTime;

    public String getTotalDays() {
        return totalDays;
    }

    public String getReadTime() {
        return readTime;
    }

}
