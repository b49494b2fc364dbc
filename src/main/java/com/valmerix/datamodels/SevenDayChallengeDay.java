package com.valmerix.datamodels;

/** Gson model: one day of the seven-day challenge with the user's score that day ("0" or empty when not done). */
public class SevenDayChallengeDay {
    public String score;

    public String getScore() {
        return score;
    }
}
