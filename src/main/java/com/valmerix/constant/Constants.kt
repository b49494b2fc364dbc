package com.valmerix.constant

/** Course-screen state under the names the Kotlin screens use; the shared values live in AppConstants. */
object Constants {
    /** Free AI answers (the limit AppConstants.AI_ACCESS_LIMIT). */
    const val FREE_AI_CREDITS: Int = AppConstants.AI_ACCESS_LIMIT

    /** Course screens opened since start; the rating prompt waits for a few. */
    @JvmField
    var ratingPromptCounter: Int = 0

    var selectedCourseId: String
        get() = AppConstants.selectedCourseId
        set(value) { AppConstants.selectedCourseId = value }

    var courseImage: String?
        get() = AppConstants.courseImage
        set(value) { AppConstants.courseImage = value }

    var courseTitle: String?
        get() = AppConstants.courseTitle
        set(value) { AppConstants.courseTitle = value }
}
