/*
 * Builds a vertical list of category rows, each with a title and its own horizontal RecyclerView
 * of the courses in the matching GridViewCourse. onCreateViewHolder sets up the inner list once
 * per holder, adding spacing and a touch listener that keeps horizontal swipes inside it.
 * onBindViewHolder gives that inner list a fresh CourseGridAdapter and layout manager for the
 * row's courses. The row count comes from itemCount, not from the size of gridCourses.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.GridViewCourse
import com.valmerix.util.SpacingItemDecoration
import java.util.ArrayList

class CategoryAdapter3(
    private val activity: FragmentActivity,
    private val context: FragmentActivity,
    private val gridCourses: ArrayList<GridViewCourse>?,
    private val categories: ArrayList<CourseDictionary.UserCategoriesOfInterest>,
    private val isEnabled: Boolean
) : RecyclerView.Adapter<CategoryAdapter3.CategoryViewHolder>() {
    override fun getItemCount(): Int = itemCount

    /**
     * Starts at 0, so no rows show until a caller sets it. It must not exceed the size of
     * gridCourses, because onBindViewHolder indexes that list directly.
     */
    @JvmField
    var itemCount = 0
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = gridCourses!![position]
        holder.titleView.run {
            // The first row's title is hidden and every later row shows it. The text is set either
            // way.
            if (position == 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            text = item.title
        }

        val submissionsList: ArrayList<Course> = item.course
        // A new child adapter is built on every bind and receives the row position, the shared
        // categories list and isEnabled.
        val adapter = CourseGridAdapter(this.activity, context, submissionsList, item.title, categories,position, isEnabled)

        // Horizontal, not reversed
        val layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
        holder.coursesList.run {
            this.layoutManager = layoutManager
            this.adapter = adapter
            // With nested scrolling off, the inner list does not pass its scrolls on to an
            // enclosing nested-scrolling parent.
            isNestedScrollingEnabled = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.my_course_grid, parent, false)

        return CategoryViewHolder(itemView).apply {
            titleView = itemView.findViewById(R.id.tvCatName)
            coursesList = itemView.findViewById(R.id.rvHorizontalCourse)
            // The decoration and touch listener are added here rather than in onBindViewHolder,
            // because adding them on every rebind would stack duplicates on the recycled inner
            // list.
            val itemDecoration = SpacingItemDecoration()
            coursesList.addItemDecoration(itemDecoration)
            coursesList.addOnItemTouchListener(HorizontalScrollTouchListener())
        }

    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var titleView: TextView
        lateinit var coursesList: RecyclerView
    }
}
