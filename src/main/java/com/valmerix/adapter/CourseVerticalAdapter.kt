/*
 * Shows a vertical list of course cards, each with a title and an image loaded by Picasso.
 * onCreateViewHolder inflates the item layout and checks that five child views exist. It wraps the
 * root, image and title in an AskFilterDialogBinding and attaches a click listener to the root
 * once per holder. onBindViewHolder then fills that binding from the courses entry at the bound
 * position. The row count comes from the public itemCount field rather than from the list size, so
 * no row appears until a caller sets it, and it must not exceed the number of courses.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.android.wonderslate.appinapp.views.ActionClickListener
import com.valmerix.IdRes
import com.valmerix.Drawables
import com.valmerix.LayoutRes
import com.valmerix.databinding.AskFilterDialogBinding
import com.valmerix.datamodels.BundleDetails
import com.makeramen.roundedimageview.RoundedImageView

class CourseVerticalAdapter(
    @JvmField val activity: FragmentActivity,
    @JvmField val courses: ArrayList<BundleDetails.CourseCard?>?
) : RecyclerView.Adapter<ViewHolder>() {
    @JvmField
    var itemCount = 0
    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * Returns early when courses is null or empty, which leaves a recycled holder showing its
     * previous course. Every position in range must hold a non-null card, because the !! below
     * throws on a null entry.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder as CourseVerticalViewHolder
        if (courses == null || courses.size == 0) {
            return
        }
        val item: BundleDetails.CourseCard = courses[i]!!
        (viewHolder.binding.extraView as TextView).text = item.title
        // The image request is skipped once the activity is finishing or destroyed, so no load
        // targets a dying screen. The title above is still set in that case.
        if (!(activity.isFinishing || activity.isDestroyed)) {
            val request = com.squareup.picasso.Picasso.get().load(item.imageUrl)
            // fit() sizes the image to the target view's measured bounds, and centerCrop() fills
            // those bounds by cropping the overflow. The placeholder shows while the image loads.
            request.fit()
            request.centerCrop()
            request.placeholder(Drawables.no_image_icon)
            request.into(viewHolder.binding.contentView as RoundedImageView, null)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. The nested checks run in the
     * order image, card, course item, parent, title. missingId always holds the id currently being
     * checked, so the throw below names exactly the first absent view.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(LayoutRes.item_view_course_vertical, viewGroup, false)

        // Look up the layout's views; the first missing one is reported below
        var missingId = IdRes.ivCourseImage
        val courseImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RoundedImageView?
        if (courseImage != null) {
            missingId = IdRes.mCardView
            // The card, course item and parent layouts are only tested for presence. The binding
            // keeps just the root, the image and the title.
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as CardView?) != null) {
                missingId = IdRes.rlCourseItem
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?) != null) {
                    missingId = IdRes.rlParent
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as FrameLayout?) != null) {
                        missingId = IdRes.tvContentTitle
                        val titleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
                        if (titleView != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val rootLayout = view as LinearLayout
                            val binding = AskFilterDialogBinding(rootLayout, courseImage, titleView, 2)
                            val viewHolder = CourseVerticalViewHolder(binding)
                            // The listener is created once per holder here, not on each bind, so
                            // rebinding a holder keeps the same listener.
                            rootLayout.setOnClickListener(ActionClickListener(5, this, viewHolder))
                            return viewHolder
                        }
                    }
                }
            }
        }
        // For example, a layout without the title view fails with the resource name of
        // tvContentTitle. getResourceName itself throws Resources.NotFoundException if the id has
        // no name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the image and title without new lookups. The
     * holder's itemView is the binding root, cast to LinearLayout.
     */
    class CourseVerticalViewHolder(binding: AskFilterDialogBinding) :
        RecyclerView.ViewHolder(binding.rootView as LinearLayout) {
        val binding: AskFilterDialogBinding

        init {
            this.binding = binding
        }
    }
}
