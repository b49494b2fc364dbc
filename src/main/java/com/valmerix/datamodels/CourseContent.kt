package com.valmerix.datamodels

/** One entry of a course's content list (CourseDetailsObject.contentList); type 2 is a sub course. */
class CourseContent {
    var type: Int = 0
}
