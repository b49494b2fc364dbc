/*
 * Applies the top-scorers reply to QuizScoreFragment. The stats table gets three rows (the user,
 * the topper and the average), each shown through the fragment's DecimalFormat and copied into the
 * fragment's numeric fields. For non-practice tests, the user's percentage is also added to a
 * per-course running total in SharedPreferences. The method then fills the overall leaderboard,
 * appending the user when absent, and the friends leaderboard. API errors change nothing here.
 */
package com.valmerix.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.LeaderboardItem;
import com.valmerix.datamodels.TopScorersResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.Objects;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public final class TopScorersCallback extends ResponseResolver<TopScorersResponse> {

    public final QuizScoreFragment quizFragment;
    /**
     * catId and catName are copied onto the leaderboard entry built for the current user.
     */
    public final String catId;
    public final String catName;

    /**
     * The host activity, the tag "Test_TopScorers" and the request parameter string are handed to
     * ResponseResolver.
     */
    public TopScorersCallback(QuizScoreFragment fragment, FragmentActivity activity, String paramsJson,
                              String catId, String catName) {
        super(activity, "Test_TopScorers", paramsJson);
        this.quizFragment = fragment;
        this.catId = catId;
        this.catName = catName;
    }

    @Override public void success(TopScorersResponse response) {
        Objects.toString(response);
        QuizScoreFragment f = quizFragment;
        // A fragment that is no longer added to its activity gets no updates, and nothing below
        // runs.
        if (!f.isAdded()) return;
        // This flag is set for every reply that reaches a still-added fragment, whether or not the
        // reply holds score data.
        f.retryPending = true;

        TopScorersResponse.ScoreData scoreData = response.getScoreData();
        Objects.toString(scoreData);
        if (scoreData != null) {
            f.binding.stats.emptyRow.setVisibility(View.GONE);
            f.binding.comparison.comparisonLayout.setVisibility(View.VISIBLE);
            Objects.toString(scoreData.getAverageScore());
            // emptyRow is hidden in both cases; the comparison layout is shown only for
            // non-practice tests.
            if (!f.isPractice){
                f.binding.stats.emptyRow.setVisibility(View.GONE);
                f.binding.comparison.comparisonLayout.setVisibility(View.VISIBLE);
            } else {
                f.binding.comparison.comparisonLayout.setVisibility(View.GONE);
                f.binding.stats.emptyRow.setVisibility(View.GONE);
            }
            // These thresholds read scorePercent and accuracyPercent as they stand before this
            // reply, since scorePercent is only overwritten below. For example, a held score of 40
            // hides the comparison even for a non-practice test.
            if (f.scorePercent < 50 || f.accuracyPercent < 70){
                f.binding.stats.emptyRow.setVisibility(View.GONE);
                f.binding.comparison.comparisonLayout.setVisibility(View.GONE);
            }
            TopScorersResponse.ScoreData.ScoreSection yourSection = scoreData.getYourScore();
            DecimalFormat scoreFormat = f.scoreFormat;
            if (yourSection != null) {
                TopScorersResponse.ScoreData.ScoreSection s = scoreData.getYourScore();
                s.getAccuracy();
                f.scorePercent = s.getPercentage();
                if(!f.isPractice){
                    // The key is courseTestPercentageKey followed by courseId, and the value is a
                    // running sum that starts from 0. For example, a stored 120 plus 60 this time
                    // saves 180.
                    f.prefs.edit().putFloat(AppConstants.courseTestPercentageKey+""+f.courseId,
                            f.prefs.getFloat(AppConstants.courseTestPercentageKey +""+f.courseId, 0f) + (float) f.scorePercent).apply();
                }
                f.binding.stats.correctYouText.setText("" + scoreFormat.format(s.getCorrect()));
                f.correctYou = s.getCorrect();
                f.binding.stats.incorrectYouText.setText("" + scoreFormat.format(s.getIncorrect()));
                f.incorrectYou = s.getIncorrect();
                f.binding.stats.attemptYouText.setText("" + scoreFormat.format(s.getAttempted()));
                // attemptYou is derived as correct plus incorrect (for example, 12 + 3 = 15),
                // while getAttempted() is only displayed.
                f.attemptYou = f.correctYou + f.incorrectYou;
                f.binding.stats.accuracyYouText.setText("" + scoreFormat.format(s.getAccuracy()));
                f.accuracyYou = s.getAccuracy();
                f.binding.stats.scoreYouText.setText("" + scoreFormat.format(s.getScore()));
                f.scoreYou = s.getScore();
                // With an empty time string, timeYou and its text keep their earlier values.
                if (!TextUtils.isEmpty(s.getTime())) {
                    f.timeYou = s.getTimeInMillis();
                    // Under a minute shows seconds (45000 ms gives "45s"). Under an hour shows
                    // minutes and leftover seconds (125000 ms gives "2m 5s"). Above an hour adds
                    // hours (3725000 ms gives "1h 2m 5s"). Exactly 3600000 matches no branch and
                    // leaves the text unchanged.
                    if (60000 > f.timeYou) {
                        f.binding.stats.timeYouText.setText(String.format("%ds",
                                TimeUnit.MILLISECONDS.toSeconds(f.timeYou)));
                    } else if (3600000 > f.timeYou) {
                        f.binding.stats.timeYouText.setText(String.format("%dm %ds",
                                TimeUnit.MILLISECONDS.toMinutes(f.timeYou),
                                TimeUnit.MILLISECONDS.toSeconds(f.timeYou) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(f.timeYou))));
                    } else if (3600000 < f.timeYou) {
                        f.binding.stats.timeYouText.setText(String.format("%dh %dm %ds",
                                TimeUnit.MILLISECONDS.toHours(f.timeYou),
                                TimeUnit.MILLISECONDS.toMinutes(f.timeYou) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(f.timeYou)),
                                TimeUnit.MILLISECONDS.toSeconds(f.timeYou) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(f.timeYou))));
                    }
                }
            }
            if (scoreData.getTopperScore() != null) {
                TopScorersResponse.ScoreData.ScoreSection s = scoreData.getTopperScore();
                // A topper score of 0 hides both the empty row and the comparison layout, but the
                // topper cells are still filled.
                if (0 == s.getScore()){
                    f.binding.stats.emptyRow.setVisibility(View.GONE);
                    f.binding.comparison.comparisonLayout.setVisibility(View.GONE);
                }
                s.getAccuracy();
                s.getPercentage();
                // Unlike the other cells, the correct count is shown without scoreFormat.
                f.binding.stats.correctTopperText.setText("" + s.getCorrect());
                f.correctTopper = s.getCorrect();
                f.binding.stats.incorrectTopperText.setText("" + scoreFormat.format(s.getIncorrect()));
                f.incorrectTopper = s.getIncorrect();
                f.binding.stats.attemptTopperText.setText("" + scoreFormat.format(s.getAttempted()));
                f.attemptTopper = f.correctTopper + f.incorrectTopper;
                f.binding.stats.accuracyTopperText.setText("" + scoreFormat.format(s.getAccuracy()));
                f.accuracyTopper = s.getAccuracy();
                f.binding.stats.scoreTopperText.setText("" + scoreFormat.format(s.getScore()));
                f.scoreTopper = s.getScore();
                if (!TextUtils.isEmpty(s.getTime())) {
                    f.timeTopper = s.getTimeInMillis();
                    // Only the second setTypeface in each branch lasts: the topper's time ends up
                    // regular when the user took longer, and bold otherwise.
                    if (f.timeYou > f.timeTopper) {
                        f.binding.stats.timeTopperText.setTypeface(f.typefaceBold);
                        f.binding.stats.timeTopperText.setTypeface(f.typefaceRegular);
                    } else {
                        f.binding.stats.timeTopperText.setTypeface(f.typefaceRegular);
                        f.binding.stats.timeTopperText.setTypeface(f.typefaceBold);
                    }
                    // The same minute and hour rules as the user's time are applied to timeTopper.
                    if (60000 > f.timeTopper) {
                        f.binding.stats.timeTopperText.setText(String.format("%ds",
                                TimeUnit.MILLISECONDS.toSeconds(f.timeTopper)));
                    } else if (3600000 > f.timeTopper) {
                        f.binding.stats.timeTopperText.setText(String.format("%dm %ds",
                                TimeUnit.MILLISECONDS.toMinutes(f.timeTopper),
                                TimeUnit.MILLISECONDS.toSeconds(f.timeTopper) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(f.timeTopper))));
                    }
                    else if (3600000 < f.timeTopper) {
                        f.binding.stats.timeTopperText.setText(String.format("%dh %dm %ds",
                                TimeUnit.MILLISECONDS.toHours(f.timeTopper),
                                TimeUnit.MILLISECONDS.toMinutes(f.timeTopper) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(f.timeTopper)),
                                TimeUnit.MILLISECONDS.toSeconds(f.timeTopper) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(f.timeTopper))));
                    }
                }
            }
            // The average row mirrors the user row, with attemptAverage again derived as correct
            // plus incorrect.
            if (scoreData.getAverageScore() != null) {
                TopScorersResponse.ScoreData.ScoreSection s = scoreData.getAverageScore();
                s.getAccuracy();
                s.getPercentage();
                f.binding.stats.correctAverageText.setText(String.format("" +
                        scoreFormat.format(s.getCorrect())));
                f.correctAverage = s.getCorrect();
                f.binding.stats.incorrectAverageText.setText(String.format("" +
                        scoreFormat.format(s.getIncorrect())));
                f.incorrectAverage = s.getIncorrect();
                f.binding.stats.attemptAverageText.setText(String.format("" +
                        scoreFormat.format(s.getAttempted())));
                f.attemptAverage = f.correctAverage + f.incorrectAverage;
                f.binding.stats.accuracyAverageText.setText("" + scoreFormat.format(s.getAccuracy()));
                f.accuracyAverage = s.getAccuracy();
                f.binding.stats.scoreAverageText.setText("" + scoreFormat.format(s.getScore()));
                f.scoreAverage = s.getScore();
                // The button's click listener runs as if tapped. This happens after the average
                // counts, accuracy and score are stored, but before timeAverage is updated from
                // this reply.
                f.binding.comparison.comparisonButton.performClick();
                if (!TextUtils.isEmpty(s.getTime())) {
                    f.timeAverage = s.getTimeInMillis();
                    if (60000 > f.timeAverage) {
                        f.binding.stats.timeAverageText.setText(String.format("%ds",
                                TimeUnit.MILLISECONDS.toSeconds(f.timeAverage)));
                    } else if (3600000 > f.timeAverage) {
                        f.binding.stats.timeAverageText.setText(String.format("%dm %ds",
                                TimeUnit.MILLISECONDS.toMinutes(f.timeAverage),
                                TimeUnit.MILLISECONDS.toSeconds(f.timeAverage) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(f.timeAverage))));
                    } else if (3600000 < f.timeAverage) {
                        f.binding.stats.timeAverageText.setText(String.format("%dh %dm %ds",
                                TimeUnit.MILLISECONDS.toHours(f.timeAverage),
                                TimeUnit.MILLISECONDS.toMinutes(f.timeAverage) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(f.timeAverage)),
                                TimeUnit.MILLISECONDS.toSeconds(f.timeAverage) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(f.timeAverage))));
                    }
                }
            }
        } else {
            // Without score data, both the empty row and the comparison layout are hidden.
            f.binding.stats.emptyRow.setVisibility(View.GONE);
            f.binding.comparison.comparisonLayout.setVisibility(View.GONE);
        }

        // The overall leaderboard is shown only when the reply has at least one entry, and it is
        // laid out as a vertical list.
        if (response.getLeaderboard() != null && !response.getLeaderboard().isEmpty()) {
            f.binding.leaderboardLayout.setVisibility(View.VISIBLE);
            f.binding.leaderboardRecycler.setLayoutManager(new LinearLayoutManager(f.getActivity(), RecyclerView.VERTICAL, false));
            // The entry for the current user takes its name, image and id from the cached
            // UserData. With no cached user, only catId and catName may be set.
            LeaderboardItem self = new LeaderboardItem();
            UserData user = f.userCacheManager.getUserData();
            if (user != null) {
                self.setName(user.getName());
                self.setImage(user.getImage());
                self.setUserId(String.valueOf(user.getUserId()));
            }
            if (catId != null) self.setCatId(catId);
            if (catName != null) self.setCatName(catName);

            for (LeaderboardItem item : response.getLeaderboard()) {
                // isSharing becomes true when any entry's userId matches the current user's id as
                // a string. The loop does not stop early, and nothing here resets the flag to
                // false.
                if (user != null && item.getUserId().equals(String.valueOf(user.getUserId()))) f.isSharing = true;
            }
            // The current user is appended at the end when not already among the top scorers
            if (!f.isSharing) response.getLeaderboard().add(response.getLeaderboard().size(), self);

            // LeaderboardAdapter is an inner class of QuizScoreFragment, hence f.new; its click
            // callback only logs an analytics event.
            RecyclerView.Adapter<?> leaderboardAdapter = f.new LeaderboardAdapter(response.getLeaderboard(),
                    (gridPosition, view) -> f.analytics.logEvent("TestResultScr_LeaderBoard_click", null));
            leaderboardAdapter.notifyDataSetChanged();
            f.binding.leaderboardRecycler.setAdapter(leaderboardAdapter);
        } else {
            f.binding.leaderboardLayout.setVisibility(View.GONE);
        }
        // A null or empty friends list hides that section and ends the method. Otherwise the list
        // is shown as received, with no entry appended for the user.
        if (response.getFriendsLeaderboard() == null || response.getFriendsLeaderboard().isEmpty()) {
            f.binding.friendsLayout.setVisibility(View.GONE);
            return;
        }
        f.binding.friendsLayout.setVisibility(View.VISIBLE);
        f.binding.friendsRecycler.setLayoutManager(new LinearLayoutManager(f.getActivity(), RecyclerView.VERTICAL, false));
        f.binding.friendsRecycler.setAdapter(f.new LeaderboardAdapter(response.getFriendsLeaderboard(),
                (gridPosition, view) -> f.analytics.logEvent("TestResultScr_Friend_LeaderBoard_click", null)));
    }

    /**
     * API errors leave every view and field as it was.
     */
    @Override public final void onError(APIError error) { }
}
