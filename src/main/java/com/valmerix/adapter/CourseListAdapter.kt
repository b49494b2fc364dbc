/*
 * Shows a list of courses as cards, each with a thumbnail and a title, and reports a card tap to
 * the supplied ItemClickCallback by row position. The row count is held apart from the list size
 * so a caller can show fewer rows than the list holds.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.util.CommonUtil

class CourseListAdapter(
    private val context: Activity,
    private val clickable: Boolean,
    private val courses: ArrayList<Course>?,
    val listener: ItemClickCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at the full list size. The !! throws when the list is null, so a non-null list is
     * required. Any value later set through visibleCount must stay within 0..courses.size, because
     * binding indexes courses directly.
     */
    private var itemCount: Int = courses?.size!!

    /** The row count under the name the course lists' view-more click (CourseViewListener) sets. */
    var visibleCount: Int get() = itemCount; set(value) { itemCount = value }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(c: RecyclerView.ViewHolder, i: Int) {
        val holder = c as CourseViewHolder
        // An empty list binds nothing, and with itemCount also 0 no row is requested anyway.
        if (courses != null && courses.size == 0)
            return

        val course = courses!![i]
        val cardView: CardView = holder.cardView
        // Clickability is set again on every bind, since a reused holder keeps the state from the
        // row it showed before.
        if (clickable) {
            cardView.isClickable = true
            cardView.isEnabled = true
        } else {
            cardView.isClickable = false
            cardView.isEnabled = false
        }
        val v: ImageView = holder.imageView
        CommonUtil.loadThumbnail(context, v, course.image, course.image, "c", true)
        // The callback gets the position i captured at bind time, not the course itself.
        cardView.setOnClickListener { listener?.onClick(i) }
        holder.titleView.text = course.title
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(
            LayoutRes.item_view_course_vertical,
            group, false
        )
        val viewHolder = CourseViewHolder(view)
        viewHolder.titleView = view.findViewById<TextView>(IdRes.tvContentTitle)
        viewHolder.cardView = view.findViewById<CardView>(IdRes.mCardView)
        viewHolder.imageView = view.findViewById<ImageView>(IdRes.ivCourseImage)
        return viewHolder
    }

    class CourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var titleView: TextView
        lateinit var imageView: ImageView
        lateinit var cardView: CardView
    }
}
