package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class Chapter {
    public int id;
    public String name;
    public int questions;
    public String courseId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestions() {
        return questions;
    }

    public String getCourseId() {
        return courseId;
    }

}
