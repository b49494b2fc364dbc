/*
 * Forwards a click to tvCourse in a GroupsViewHolder's optionsBinding, which must be a
 * CourseInfoBinding or the cast throws.
 */
package com.valmerix.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.CourseInfoBinding

public class PerformClickOnTextViewListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = (holder as FeedAdapter.GroupsViewHolder).binding
        (binding.optionsBinding as CourseInfoBinding).tvCourse.performClick()
    }
}
