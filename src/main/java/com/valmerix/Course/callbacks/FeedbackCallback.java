package com.valmerix.Course.callbacks;

/** The feedback text a user wrote in the course's rating dialog. */
public interface FeedbackCallback {
    void onRatingMessage(String message);

    default void onSubmit(String message) {
        onRatingMessage(message);
    }
}
