/*
 * Holds a list of top courses and a private, untyped list of recommended content.
 */
package com.valmerix.datamodels

data class QuestionPageContentDataResponse(
    val topCourseslist:ArrayList<TopCourseListModel>,
    private val recomendedcontent:ArrayList<Any?>

)
