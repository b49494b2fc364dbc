package com.valmerix.model;


/** Gson model of the server's answer: fields as the app reads them. */
public class OtherUsersTopResultsItem {
    public String quizGuid;
    public String id;
    public String title;
    public double score;
    public double totalScore;

    public String getQuizGuid() {
        return quizGuid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getScore() {
        return score;
    }

    public double getTotalScore() {
        return totalScore;
    }

}
