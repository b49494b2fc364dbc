package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class StreakDay {
    public boolean isToday;
    public String minutesSpent;
    public String date;
    public String timeSpent;
    public String readTime;
    public String durationSeconds;
    /** The day as the streak sheet keys it, in its date format. */
    public String dateKey;

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public String getMinutesSpent() {
        return minutesSpent;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getDurationSeconds() {
        return durationSeconds;
    }

}
