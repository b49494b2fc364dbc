package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class RecommendationsResponse {
    public ArrayList<Content> contents;
    public ArrayList<Test> tests;
    public ArrayList<Test> list;

    public ArrayList<Content> getContents() {
        return contents;
    }

    public ArrayList<Test> getTests() {
        return tests;
    }

    public ArrayList<Test> getList() {
        return list;
    }

}
