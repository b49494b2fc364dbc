package com.valmerix.datamodels;

/**
 * Answer of the AI helper (getSolutionAI, forumPostAi): the answer's HTML text, or the message
 * that says why there is none.
 */
public class AiResponse {
    public String answerText;
    public String errorMessage;

    public String getAnswerText() {
        return answerText;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
