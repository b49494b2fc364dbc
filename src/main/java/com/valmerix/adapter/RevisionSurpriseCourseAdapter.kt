/*
 * Shows course rows for the surprise-test sheet from a flat list where each row uses two entries:
 * the id at 2*position and the label at 2*position + 1. With showTicks, each row's icon reflects
 * whether the planner cache holds a schedule for that id. Every row click goes through
 * AdapterClickListener with kind 2, with the preferences attached.
 */
package com.valmerix.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.IconLabelBinding
import kotlin.jvm.internal.Ref

// items hold pairs of course id and course name
class RevisionSurpriseCourseAdapter(
    val context: FragmentActivity,
    val items: ArrayList<String>,
    val listener: ItemClickCallback,
    val showTicks: Boolean
) :
    RecyclerView.Adapter<RevisionSurpriseCourseAdapter.CourseViewHolder>() {

    override fun getItemCount(): Int {
        // Integer division: 6 entries give 3 rows, and with 5 entries the last one is never shown.
        return items.size/2
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val binding = holder.binding
        val data = context.getSharedPreferences( "course_scheduler_cache", Context.MODE_PRIVATE)

        // Without ticks the icon keeps whatever the layout or an earlier bind of this recycled
        // view left in it.
        if(showTicks){
            val dataString = data.getString("courseSchedule" + items[2*position], "")
            if (dataString != "")
                binding.ivIcon.setImageDrawable(context.getDrawable( DrawableIds.green_tick))
            else
                binding.ivIcon.setImageDrawable(context.getDrawable(DrawableIds.ic_arrow_next_grey_2))
        }
        binding.tvLabel.text = items[2*position + 1]
        binding.root.setOnClickListener(AdapterClickListener(this, Ref.ObjectRef<SharedPreferences>().apply { element = data }, position, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val v = context.layoutInflater.inflate(LayoutRes.item_revision_surprise_course, parent, false)
        // missingId tracks the lookup in progress, so the exception below names the view that was
        // absent.
        var missingId = IdRes.ivImage
        val ivImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, missingId) as ImageView?
        if (ivImage != null) {
            missingId = IdRes.tvCourseName
            val tvCourseName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, missingId) as TextView?
            if (tvCourseName != null) {
                val layout = v as ConstraintLayout
                val binding = IconLabelBinding(layout, ivImage, tvCourseName, 1)
                val viewHolder = CourseViewHolder(layout)
                viewHolder.binding = binding
                return viewHolder
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * binding is lateinit and is set in onCreateViewHolder before the holder is returned, so it is
     * ready when onBindViewHolder runs.
     */
    class CourseViewHolder(v: View) : RecyclerView.ViewHolder(v) { lateinit var binding: IconLabelBinding }
}
