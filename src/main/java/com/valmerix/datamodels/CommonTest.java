package com.valmerix.datamodels;

/** Gson model of the server's answer: a test the class members have in common. */
public class CommonTest {
    public long id;
    public String name;
    public String title;
    public int questionCount;
    public int duration;

    public long getId() {
        return id;
    }

    /** The test's name; the server may send it as name or as title. */
    public String getName() {
        return name != null ? name : title;
    }

    public String getTitle() {
        return title != null ? title : name;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getDuration() {
        return duration;
    }
}
