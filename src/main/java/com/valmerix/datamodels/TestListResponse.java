package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: a list of tests (the popular tests a header row starts). */
public class TestListResponse {
    public ArrayList<Test> tests = new ArrayList<>();

    public ArrayList<Test> getTests() {
        return tests;
    }
}
