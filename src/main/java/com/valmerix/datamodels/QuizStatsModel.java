/*
 * Holds a user's points and activity figures as ints: points per upvote and per correct answer,
 * upvotes required, learning minutes, counts of correct answers, content and tests, a level, an
 * upvote count and a joining bonus, plus a learning level as text. Several figures appear under
 * two or three names (content and contentCount; tests, test and testCount). Nothing here links
 * them, so each is read on its own and reads 0 when unset.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class QuizStatsModel {
    public int upvotesRequired;
    public int upvotePoints;
    public int correctAnswerPoints;
    public int learningMinutes;
    public int correctAnswers;
    public int content;
    public int tests;
    public int level;
    public int test;
    public int upvoteCount;
    public int joiningBonus;
    public int contentCount;
    public int testCount;
    /**
     * learningLevel is text and separate from the int level; nothing here keeps the two in
     * agreement.
     */
    public String learningLevel;

    public int getUpvotesRequired() {
        return upvotesRequired;
    }

    public int getUpvotePoints() {
        return upvotePoints;
    }

    public int getCorrectAnswerPoints() {
        return correctAnswerPoints;
    }

    public int getLearningMinutes() {
        return learningMinutes;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getContent() {
        return content;
    }

    public int getTests() {
        return tests;
    }

    public int getLevel() {
        return level;
    }

    public int getTest() {
        return test;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public int getJoiningBonus() {
        return joiningBonus;
    }

    public int getContentCount() {
        return contentCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public String getLearningLevel() {
        return learningLevel;
    }

}
