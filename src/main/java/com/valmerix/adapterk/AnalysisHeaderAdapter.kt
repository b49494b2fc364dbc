/*
 * Binds a list of course filter entries to header rows, each with an icon and a title wrapped onto
 * two lines. onCreateViewHolder inflates a row and wires its child views into a binding.
 * onBindViewHolder then hands each item, its position and the adapter's selectedPosition to
 * HeaderViewHolder.bindData, which fills the views and attaches a FilterClickListener carrying the
 * shared listener. Position 0 gets a fixed icon, and the row whose position equals
 * selectedPosition is marked selected. ListAdapter diffs each submitted list off the main thread
 * using DIFF_CALLBACK.
 */
package com.valmerix.adapterk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.GiftActivationBinding
import com.valmerix.model.CoursesListForStatsFilterData
import com.valmerix.ui.CourseItemClickAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class AnalysisHeaderAdapter(private val listener: CourseItemClickAdapter) :
    ListAdapter<CoursesListForStatsFilterData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by title, so two entries that share a title count as the same row. Only
         * areContentsTheSame then decides whether that row must be rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CoursesListForStatsFilterData>() {
            override fun areItemsTheSame(
                oldItem: CoursesListForStatsFilterData, newItem: CoursesListForStatsFilterData
            ): Boolean {
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(
                oldItem: CoursesListForStatsFilterData, newItem: CoursesListForStatsFilterData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Read only inside onBindViewHolder, so a new value shows only on rows bound after it is set;
     * null leaves every row unselected.
     */
    var selectedPosition: Int? = null
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder { // setting the views
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.analysis_header_item, parent, false)
        // each child is looked up by id; a missing one ends in the exception below
        var id = IdRes.analysisItemTv
        val titleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
        if (titleView != null) {
            id = IdRes.iconAnalysisItem
            val iconView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as RoundedImageView?
            if (iconView != null) {
                val layout = view as ConstraintLayout
                id = IdRes.view6
                val divider = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id)
                if (divider != null) {
                    // bindData reads the icon through cancelDgTv and the title through imageView12,
                    // so the casts there depend on this argument order.
                    val binding = GiftActivationBinding(layout, titleView, iconView, layout, divider, 1)
                    return HeaderViewHolder(binding)
                }
            }
        }
        // Because id is reassigned before each lookup, the message names the first child that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) { // retrieving and binding the views
        val header = holder as HeaderViewHolder
        val item = getItem(position)
        header.bindData(item, position, listener, selectedPosition)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as HeaderViewHolder
        // Stops any animation still running on the row so it does not carry over when the view is
        // reused for another item.
        holder.itemView.clearAnimation()
    }

    inner class HeaderViewHolder(val binding: GiftActivationBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        fun bindData(
            data: CoursesListForStatsFilterData?,
            position: Int?,
            itemClickListener: CourseItemClickAdapter,
            selectedPosition: Int?
        ) {
            if (position == 0) {
                (binding.cancelDgTv as RoundedImageView).setImageResource(DrawableIds.ic_all_anaylisis)
                (binding.imageView12 as TextView).text = "All"
            } else {
                // Picasso loads the icon asynchronously; fit waits until the image view has its
                // size and scales to it, and centerCrop fills that size by cropping the overflow.
                val requestCreator = Picasso.get().load(data?.couIcon)
                requestCreator.fit()
                requestCreator.centerCrop()
                requestCreator.into(binding.cancelDgTv as RoundedImageView, null)
            }
            // The flag is set on every bind, to true or false, because a recycled holder keeps the
            // selected state of its previous item.
            if (selectedPosition==null || selectedPosition!=position)
                (binding.cancelDgTv as RoundedImageView).isSelected = false
            else binding.cancelDgTv.isSelected = true
            // For example, "Data Structures And Algorithms" splits into four words and shows as
            // "Data\nStructures And", with the rest dropped. "Data Science" shows as
            // "Data\nScience", and "Biology" as "Biology\n", so these titles always take two
            // lines.
            val subCategories = data?.title?.split(" ")?.toTypedArray()
            val sizeOfList = subCategories?.size
            if (sizeOfList!! >= 3) (binding.imageView12 as TextView).text =
                subCategories?.get(0) + "\n" + subCategories?.get(1) + " " + subCategories?.get(2)
            else if (subCategories?.size == 2) (binding.imageView12 as TextView).text =
                subCategories[0] + "\n" + subCategories[1]
            else if (subCategories?.size == 1) (binding.imageView12 as TextView).text = subCategories[0] + "\n"
            (binding.confirmCpCode as View).setOnClickListener(
                FilterClickListener(itemClickListener, data, position ?: 0)
            )

        }
    }
}
