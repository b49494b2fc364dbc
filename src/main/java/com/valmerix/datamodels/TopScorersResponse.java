/*
 * Holds a test's ranking answer: the overall and friends' leaderboards, and a ScoreData with three
 * ScoreSection columns for the user, the topper and the average. Every field is private and read
 * through getters. The only computation is getTimeInMillis, which turns the time text into a
 * number.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/** getTestTopScorers: the leaderboard, the friends' leaderboard and the user's score beside the topper's and the average. */
public class TopScorersResponse {
    private ArrayList<LeaderboardItem> leaderboard;
    private ArrayList<LeaderboardItem> friendsLeaderboard;
    private ScoreData scoreData;

    public ArrayList<LeaderboardItem> getLeaderboard() {
        return leaderboard;
    }

    public ArrayList<LeaderboardItem> getFriendsLeaderboard() {
        return friendsLeaderboard;
    }

    public ScoreData getScoreData() {
        return scoreData;
    }

    public static class ScoreData {
        private ScoreSection yourScore;
        private ScoreSection topperScore;
        private ScoreSection averageScore;

        public ScoreSection getYourScore() {
            return yourScore;
        }

        public ScoreSection getTopperScore() {
            return topperScore;
        }

        public ScoreSection getAverageScore() {
            return averageScore;
        }

        /** One column of the comparison; time is the time taken in milliseconds, as text. */
        public static class ScoreSection {
            /**
             * Counts such as correct and attempted are doubles, so they keep any fraction the
             * answer sends, and missing ones read as 0.
             */
            private double score;
            private double correct;
            private double incorrect;
            private double attempted;
            private double accuracy;
            private double percentage;
            private String time;

            public double getScore() {
                return score;
            }

            public double getCorrect() {
                return correct;
            }

            public double getIncorrect() {
                return incorrect;
            }

            public double getAttempted() {
                return attempted;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public double getPercentage() {
                return percentage;
            }

            public String getTime() {
                return time;
            }

            public long getTimeInMillis() {
                // Trims the text, parses it as a double and truncates toward zero, so " 1234.9 "
                // gives 1234. A null time throws NullPointerException at trim, and non-numeric
                // text throws NumberFormatException, so check getTime before calling.
                return (long) Double.parseDouble(time.trim());
            }
        }
    }
}
