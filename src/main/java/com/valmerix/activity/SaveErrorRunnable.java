/*
 * On the UI thread after a failed streak save, starts the activity's recommendation,
 * learning-stats and leaderboard loads, in that order.
 */
package com.valmerix.activity;

public final class SaveErrorRunnable implements Runnable {

    public final SaveStreakCallback callback;

    public SaveErrorRunnable(SaveStreakCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadRecommendations();
        callback.activity.loadLearningStats();
        callback.activity.loadLeaderboard();
    }
}
