package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class OtherProfileBasicCounts {
    public int learningMinutes;
    public String countText;
    public String learningTime;

    public int getLearningMinutes() {
        return learningMinutes;
    }

    public void setLearningMinutes(int learningMinutes) {
        this.learningMinutes = learningMinutes;
    }

    public String getCountText() {
        return countText;
    }

    public String getLearningTime() {
        return learningTime;
    }

}
