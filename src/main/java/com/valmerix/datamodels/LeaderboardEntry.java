package com.valmerix.datamodels;

/** One row of the streak leaderboard (getStreakLeaderBoard): the user, their streak in days and their minutes learned. */
public class LeaderboardEntry {
    public String userName;
    public String imageUrl;
    public String streakCount;
    public String totalMinutes;

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStreakCount() {
        return streakCount;
    }

    public String getTotalMinutes() {
        return totalMinutes;
    }
}
