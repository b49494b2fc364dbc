package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class OtherProfileBasicCounts {
    public String learningMinutes;
    public String countText;
    public String learningTime;

    public String getLearningMinutes() {
        return learningMinutes;
    }

    public void setLearningMinutes(String learningMinutes) {
        this.learningMinutes = learningMinutes;
    }

    public String getCountText() {
        return countText;
    }

    public String getLearningTime() {
        return learningTime;
    }

}
