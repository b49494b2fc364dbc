/*
 * Lists chapter titles, one row per ChapterItem, and passes each tap to a SubCourseClickListener
 * as a position. onCreateViewHolder inflates the row and builds its binding from the child views
 * it looks up. onBindViewHolder sets the title and the click handler.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.databinding.ImageTextBinding2
import com.valmerix.datamodels.ChapterItem
import java.util.ArrayList

class SubCoursesAdapter(
    activity: Activity,
    private val subCourses: ArrayList<ChapterItem>,
    val listener: SubCourseClickListener
) : RecyclerView.Adapter<SubCoursesAdapter.SubCourseViewHolder>() {

    /**
     * Receives the row's adapter position at the moment of the tap. This can be
     * RecyclerView.NO_POSITION if the row is being removed.
     */
    interface SubCourseClickListener {
        fun onItemClick(position: Int)
    }

    class SubCourseViewHolder(val binding: ImageTextBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return subCourses.size
    }

    override fun onBindViewHolder(holder: SubCourseViewHolder, position: Int) {
        // Returns early on an empty list. Otherwise the position is assumed to be a valid index
        // into subCourses.
        if (subCourses.size == 0) return
        val subCourse = subCourses[position]
        holder.binding.run {
            textView.text = subCourse.title

            root.setOnClickListener {
                // adapterPosition is read when the click happens, not captured at bind time, so
                // moves made after binding are reflected.
                listener.onItemClick(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCourseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemviewaichapter, parent, false)

        // A missing ivArrow or tvCourseName throws a NullPointerException that names the ID. The
        // root must also be a ConstraintLayout, or the cast below throws.
        val ivArrow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.ivArrow) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivArrow)))

        val tvCourseName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvCourseName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvCourseName)))

        val rootView = view as ConstraintLayout
        val binding = ImageTextBinding2(rootView, ivArrow, tvCourseName)
        return SubCourseViewHolder(binding)
    }
}
