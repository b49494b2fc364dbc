package com.valmerix.datamodels

/** State of the course details load that CourseViewModeln keeps in a flow; the screen reads no member of it. */
class CourseDetailsState
