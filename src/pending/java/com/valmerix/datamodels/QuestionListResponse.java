package com.valmerix.datamodels;

import java.util.ArrayList;

/** A page of a test's questions for discussion (Test_GetAllQuestionsList). */
public class QuestionListResponse {
    public ArrayList<Question> data;
    public boolean hasMore;

    public ArrayList<Question> getData() {
        return data;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
