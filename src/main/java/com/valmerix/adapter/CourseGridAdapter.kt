/*
 * Binds a grid of up to eleven cells: the first ten courses in the list each show an image and a
 * title, and when the list holds ten or more, an eleventh cell shows a separate container instead.
 * onCreateViewHolder inflates the cell layout, checks that four required views exist and wraps
 * them in a SubCategoryItemBinding stored on the holder. onBindViewHolder then picks which part of
 * that binding is visible by position and attaches click listeners that receive this adapter.
 */
package com.valmerix.adapter

import android.content.SharedPreferences
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.activity.ActivityClickListener
import com.valmerix.databinding.SubCategoryItemBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.util.CommonUtil
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

class CourseGridAdapter(
    private val lifecycleOwner: FragmentActivity,
    @JvmField
    val activity: FragmentActivity,
    private val courseHashMap: ArrayList<Course>,
    val filterCategory: String,
    val categories: ArrayList<CourseDictionary.UserCategoriesOfInterest>,
    val visibleLimit: Int,
    val showAllCourses: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        courseHashMap.size
    }

    val preferences: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
    override fun getItemCount(): Int {
        // Ten or more courses give 11 cells, ten courses plus the container cell; with 4 courses
        // the count is 4, so positions stay below 10 and the container cell never appears.
        return if (courseHashMap.size >= 10) 11 else (courseHashMap.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder either returns this adapter's
        // ViewHolder or throws.
        holder as ViewHolder
        position.toString()
        println("yeee" + Gson().toJson(categories))
        val binding = holder.binding
        // Positions 0 to 9 index the course list directly; since getItemCount caps the count at
        // 11, only position 10 can reach the else branch.
        if (position <= 9) {
            val course = courseHashMap[position]
            binding.subCategoryLayout.visibility = View.VISIBLE
            binding.containerLayout.visibility = View.GONE

            val cornerRadiusDp = 5f
            val density = Resources.getSystem().displayMetrics.density
            // Converts 5 dp with the system display density, so a density of 2.75 gives a radius
            // of 13.75 px.
            val cornerRadiusPx = cornerRadiusDp * density
            val ivImage = binding.subCategoryImage as RoundedImageView
            ivImage.setCornerRadius(cornerRadiusPx)
            ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
            // Image loading is skipped once the hosting activity is finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                CommonUtil.loadThumbnail(
                    activity,
                    ivImage,
                    course.image,
                    course.image,
                    "c",
                    true
                )
            }
            if (!TextUtils.isEmpty(course.title)) {
                binding.subCategoryName.text = course.title
            }
            // A new listener is built on every bind, so it carries this position's course and
            // holder.
            binding.subCategoryLayout.setOnClickListener(
                MultiActionClickListener(
                    holder, this, course, 0
                )
            )
        } else {
            binding.subCategoryLayout.visibility = View.GONE
            binding.containerLayout.visibility = View.VISIBLE
        }
        // This listener is set on every cell, including course cells where the container is
        // hidden.
        binding.containerLayout.setOnClickListener(ActivityClickListener(this@CourseGridAdapter, 7))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = activity.getLayoutInflater().inflate(
            LayoutRes.course_gridview_item,
            parent,
            false
        )

        // missingId always holds the ID of the latest lookup, so the exception at the end names
        // the first view that was not found.
        var missingId = IdRes.ivCourseImage
        val ivCourseImage: RoundedImageView? = view.findViewById(missingId)
        if (ivCourseImage != null) {
            missingId = IdRes.rlCourseItem
            val rlCourseItem: RelativeLayout? = view.findViewById(missingId)
            if (rlCourseItem != null) {
                missingId = IdRes.rlViewAll
                val rlViewAll: RelativeLayout? = view.findViewById(missingId)
                if (rlViewAll != null) {
                    missingId = IdRes.tvTitle
                    val tvTitle: TextView? = view.findViewById(missingId)
                    if (tvTitle != null) {
                        // The root and the four found views go into the binding in lookup order;
                        // the cast requires the layout's root to be a RelativeLayout.
                        val binding = SubCategoryItemBinding(
                            view as RelativeLayout, ivCourseImage, rlCourseItem, rlViewAll, tvTitle
                        )

                        val holder = ViewHolder(view)
                        holder.binding = binding
                        return holder
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in onCreateViewHolder before the holder is returned, so it is set by the time
         * onBindViewHolder reads it.
         */
        lateinit var binding: SubCategoryItemBinding

    }
}
