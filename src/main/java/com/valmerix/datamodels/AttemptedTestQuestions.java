package com.valmerix.datamodels;

/** The server's answer to the call of the same name: the page of questions ForumActivity1 reads as QuestionListResponse. */
public class AttemptedTestQuestions extends QuestionListResponse {
}
