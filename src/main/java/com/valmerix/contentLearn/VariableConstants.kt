package com.valmerix.contentLearn

/** Extra keys of the doc viewer's "updatePlan" broadcast. */
object VariableConstants {
    const val COURSE_ID = "courseId"
    const val CHAPTER_NAME = "chapterName"
    const val CHAPTER_NUM = "chapterNum"
    const val CONTENT_NAME = "contentName"
    const val DATA = "data"
}
