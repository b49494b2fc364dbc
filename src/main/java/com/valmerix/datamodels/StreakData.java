package com.valmerix.datamodels;

/**
 * One day of the user's learning streak: the server's answer, or a row of the local streak table.
 * The times are seconds, kept as the strings the server sends.
 */
public class StreakData {
    public String date;
    public String readTime;
    public String readtimeExtra;
    public String duration;
    public String durationWeb;
    public String streakCount;
    public String totalDays;

    public String getDate() {
        return date;
    }

    public String date() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadtime(String readTime) {
        this.readTime = readTime;
    }

    public void setReadtimeExtra(String readtimeExtra) {
        this.readtimeExtra = readtimeExtra;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationWeb(String durationWeb) {
        this.durationWeb = durationWeb;
    }

    /** Seconds read in the app that day. */
    public String timeSpentSeconds() {
        return duration != null ? duration : readTime;
    }

    /** Seconds read on the web that day, counted on top. */
    public String bonusSeconds() {
        return durationWeb != null ? durationWeb : readtimeExtra;
    }

    /** The names the Learn tab's streak card reads these under. */
    public String getReadtime() {
        return readTime;
    }

    public String getReadtimeExtra() {
        return readtimeExtra;
    }

    public String getStreakcount() {
        return streakCount;
    }

    public String getTotalStreak() {
        return totalDays;
    }

    public String getStreakCount() {
        return streakCount;
    }

    public String streakCount() {
        return streakCount;
    }

    public void setStreakCount(String streakCount) {
        this.streakCount = streakCount;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalLearningDays(String totalDays) {
        this.totalDays = totalDays;
    }
}
