package com.valmerix.datamodels;

/** One attempted test offered as a discussion filter (Test_GetAttemptedQuizListId). */
public class ForumTopic {
    public long id;
    public String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
