package com.valmerix.datamodels

/**
 * One card of the course screen's "continue" row: a chapter the user viewed ("Chapter"), a practice
 * set ("PRACTICE"), or a course summary of the selected tab.
 */
class CourseSummary(
    val title: String?,
    val courseId: String?,
    val completionPercentage: Int,
    val conId: Long,
    val pagesAndDuration: String?,
    val type: String?,
    val image: String?,
    val questions: Int,
) {
    /** A chapter the user viewed and has not finished. */
    constructor(title: String?, courseId: String?, completionPercentage: Int, conId: Long, pagesAndDuration: String?) :
        this(title, courseId, completionPercentage, conId, pagesAndDuration, "Chapter", null, 0)

    /** A content item the user viewed in a course (the doc and video screens' recently viewed row). */
    constructor(title: String?, image: String?, type: String?, courseId: String?, conId: Long) :
        this(title, courseId, 0, conId, null, type, image, 0)

    /** A practice set of the given chapter id. */
    constructor(title: String?, id: Long, questions: Int) :
        this(title, id.toString(), 0, id, null, "PRACTICE", null, questions)
}
