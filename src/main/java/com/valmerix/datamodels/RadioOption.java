package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class RadioOption {
    public String title;
    public String testGuid;
    public String testName;

    public String getTitle() {
        return title;
    }

    public String getTestGuid() {
        return testGuid;
    }

    public String getTestName() {
        return testName;
    }

}
