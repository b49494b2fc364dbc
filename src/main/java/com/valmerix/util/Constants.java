package com.valmerix.util;

/**
 * Intent keys of the test screen (read by TestActivity) and the running test's time left.
 */
public final class Constants {
    public static final String KEY_TEST_ID = "testId";
    public static final String TEST_NUM_QUESTIONS = "count";
    public static final String TEST_NAME = "quizName";
    public static final String KEY_SUBJECT_CODE = "subjectCode";
    public static final String KEY_COURSE_CATEGORY_ID = "courseId";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_TEST_TYPE = "testType";
    public static int ACTIVE_TETS_TIME = 0;

    private Constants() {
    }
}
