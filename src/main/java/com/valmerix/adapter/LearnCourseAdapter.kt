package com.valmerix.adapter

/**
 * The Learn tab's course list adapter slot (LearnFragmentNew.learnCourseAdapter). The first commit
 * only declares the field; the courses are shown by CourseListAdapter2 and CourseCategoryAdapter2.
 */
class LearnCourseAdapter
