package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class QuestionSearchResult {
    public ArrayList<ContentSearchItem> docs;
    public ArrayList<Test> tests;
    public ArrayList<Course> courses;

    public ArrayList<ContentSearchItem> getDocs() {
        return docs;
    }

    public ArrayList<Test> getTests() {
        return tests;
    }

    public ArrayList<Course> getCourses() {
        return courses;
    }

}
