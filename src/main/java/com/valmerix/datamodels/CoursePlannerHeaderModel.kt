/*
 * Holds one course's header data; the ids, names, dates and content counts are read-only, while
 * the two percentages, the completed flag and the done count are vars that can change in place.
 */
package com.valmerix.datamodels

data class CoursePlannerHeaderModel(
    val courseId: String,
    val courseName: String,
    val startDate: String,
    val endDate: String,
    val baseCourseName: String?,
    var readPercentage: Float,
    var scorePercentage: Float,
    //for count of topics
    val docs: Int,
    val videos: Int,
    val tests: Int,
    val subtopics: Int,
    val baseCourseId: String?,
    var markedAsCompleted:Boolean,
    var doneCount: Int,
    val flashCardCount: Int,
)
