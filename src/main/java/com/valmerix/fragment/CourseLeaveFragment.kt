package com.valmerix.fragment

import androidx.fragment.app.Fragment

/**
 * The leave-course screen's fragment as the shared click listener reads it (androidx.pdf.view.SharedClickListener,
 * action 6): its "pick another course" button starts the course picker from [fragment], this fragment.
 */
class CourseLeaveFragment : Fragment() {
    val fragment: Fragment get() = this
}
