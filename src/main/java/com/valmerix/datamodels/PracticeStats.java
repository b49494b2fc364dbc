package com.valmerix.datamodels;

/** Gson model of getUserDynamicTestCount's answer: the user's self-built tests and the free ones left. */
public class PracticeStats {
    public int practiceCount;
    public int freeTestsCount;

    public int getPracticeCount() {
        return practiceCount;
    }

    public int getFreeTestsCount() {
        return freeTestsCount;
    }
}
