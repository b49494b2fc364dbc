@file:JvmName("CourseClickCallbackKt")

package com.valmerix.Course.ui

import com.valmerix.Course.callbacks.SubCourseCallback

/**
 * The course screen's click handler (the activity's CourseEventHandler). The screen's composables set it
 * when they start, and the click lambdas of this package report through it by action name.
 */
lateinit var clickCallback: SubCourseCallback
