package com.valmerix.Course.callbacks

/** Receives the text a user typed in the course-rating feedback dialog. */
interface FeedbackCallback {
    fun onRatingMessage(message: String)

    /** Submitting the feedback sheet hands its text on as the rating message. */
    fun onSubmit(message: String) = onRatingMessage(message)
}
