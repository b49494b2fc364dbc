package com.valmerix.fragment

import android.view.View

/** A click on a course card of LearnFragment's plan-course grid (LearnFragment.CourseAdapter). */
interface CourseClickListener {
    fun onItemClick(position: Int, view: View)
}
